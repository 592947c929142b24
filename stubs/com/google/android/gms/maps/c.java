// Stand-in for the Google Maps v2 map: it draws nothing and keeps what it is given.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.f;
import com.google.android.gms.maps.model.m;

import java.util.ArrayList;
import java.util.List;

public class c implements j
{
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public final List<m> polylines = new ArrayList<m>();
	public final List<f> groundOverlays = new ArrayList<f>();
	public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
	public i locationSource = null;
	public boolean myLocationEnabled = false;
	public Location lastLocation = null;
	public g clickListener = null;
	public final UiSettings settings = new UiSettings();
	View view = null;	// made by SupportMapFragment

	/** Removes the markers, lines and ground overlays. */
	public void c()
	{
		markers.clear();
		polylines.clear();
		groundOverlays.clear();
	}

	public CameraPosition b()
	{
		return camera;
	}

	/** Keeps a copy, since the callers reuse the options for the next marker. */
	public void a(MarkerOptions options)
	{
		markers.add(new MarkerOptions().position(options.position).icon(options.icon));
	}

	public m a(PolylineOptions options)
	{
		m line = new m(polylines, options.points, options.width);
		polylines.add(line);
		return line;
	}

	public f a(GroundOverlayOptions options)
	{
		f overlay = new f(groundOverlays, options);
		groundOverlays.add(overlay);
		return overlay;
	}

	public void a(CameraUpdate update)
	{
		camera = update.position;
	}

	public void a(i source)
	{
		locationSource = source;
		activate();
	}

	public void a(g listener)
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

	/** Turns my location on (called only where a location source is set). */
	public void f()
	{
		myLocationEnabled = true;
		activate();
	}

	/** The last location the location source handed over, or null. */
	public Location getLastLocation()
	{
		return lastLocation;
	}

	public UiSettings h()
	{
		return settings;
	}

	public Projection i()
	{
		return new Projection(this);
	}

	// the location source hands each fix to the map through j
	private void activate()
	{
		if (locationSource != null && myLocationEnabled) locationSource.a(this);
	}

	@Override
	public void a(Location location)
	{
		lastLocation = location;
	}
}
