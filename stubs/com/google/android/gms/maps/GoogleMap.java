// Stand-in for the Google Maps v2 map: it draws nothing and keeps what it is given.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap
{
	/** Stand-in for the map-click listener, set by setOnMapClickListener. */
	public interface OnMapClickListener
	{
		void onMapClick(LatLng latLng);
	}

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public final List<Polyline> polylines = new ArrayList<Polyline>();
	public final List<GroundOverlay> groundOverlays = new ArrayList<GroundOverlay>();
	public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
	public LocationSource locationSource = null;
	public boolean myLocationEnabled = false;
	public Location myLocation = null;
	public OnMapClickListener clickListener = null;
	public final UiSettings settings = new UiSettings();
	View view = null;	// made by SupportMapFragment

	// the location source hands each fix to the map through this listener
	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener()
	{
		@Override
		public void onLocationChanged(Location location)
		{
			myLocation = location;
		}
	};

	/** Removes the markers, lines and ground overlays. */
	public void clear()
	{
		markers.clear();
		polylines.clear();
		groundOverlays.clear();
	}

	public CameraPosition getCameraPosition()
	{
		return camera;
	}

	/** Keeps a copy, since the callers reuse the options for the next marker. */
	public void addMarker(MarkerOptions options)
	{
		markers.add(new MarkerOptions().position(options.position).icon(options.icon));
	}

	public Polyline addPolyline(PolylineOptions options)
	{
		Polyline line = new Polyline(polylines, options.points, options.width);
		polylines.add(line);
		return line;
	}

	public GroundOverlay addGroundOverlay(GroundOverlayOptions options)
	{
		GroundOverlay overlay = new GroundOverlay(groundOverlays, options);
		groundOverlays.add(overlay);
		return overlay;
	}

	public void moveCamera(CameraUpdate update)
	{
		camera = update.position;
	}

	public void setLocationSource(LocationSource source)
	{
		locationSource = source;
		activate();
	}

	public void setOnMapClickListener(OnMapClickListener listener)
	{
		clickListener = listener;
	}

	// d() and e(): what they switch is not known from the callers; nothing is kept.
	public void d()
	{
	}

	public void e()
	{
	}

	/** Turns my location on; the location source hands over fixes only while it is on. */
	public void setMyLocationEnabled(boolean enabled)
	{
		myLocationEnabled = enabled;
		activate();
	}

	/** The last location the location source handed over, or null. */
	public Location getMyLocation()
	{
		return myLocation;
	}

	public UiSettings getUiSettings()
	{
		return settings;
	}

	public Projection getProjection()
	{
		return new Projection(this);
	}

	private void activate()
	{
		if (locationSource != null && myLocationEnabled) locationSource.activate(myLocationListener);
	}
}
