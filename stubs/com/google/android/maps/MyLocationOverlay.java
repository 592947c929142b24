// Stand-in for the Google Maps add-on's MyLocationOverlay: takes GPS fixes from the
// LocationManager and draws a dot at the last one. It has no compass.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;

public class MyLocationOverlay extends Overlay implements LocationListener
{
	private final Context context;
	private final MapView mapView;
	private final ArrayList<Runnable> firstFixRunnables = new ArrayList<Runnable>();
	private Location lastFix;
	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView)
	{
		this.context = context;
		this.mapView = mapView;
	}

	public void enableCompass()
	{
	}

	public void disableCompass()
	{
	}

	public void enableMyLocation()
	{
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	public void disableMyLocation()
	{
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		lastFix = location;
		myLocation = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
		for (Runnable runnable : firstFixRunnables)
			runnable.run();
		firstFixRunnables.clear();
		mapView.invalidate();
	}

	/** Runs the runnable at the first fix, or at once if there is one already. */
	public void runOnFirstFix(Runnable runnable)
	{
		if (myLocation != null)
			runnable.run();
		else
			firstFixRunnables.add(runnable);
	}

	/** Null until the first fix. */
	public GeoPoint getMyLocation()
	{
		return myLocation;
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when)
	{
		Point point = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(point.x, point.y, 10, paint);
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when)
	{
		if (!shadow && lastFix != null)
			drawMyLocation(canvas, mapView, lastFix, myLocation, when);
		return false;
	}
}
