// Stand-in for the Google Maps add-on's Projection: a linear scale around the map centre, the
// world 256 pixels wide at zoom 0 and twice as wide at each further level.
package com.google.android.maps;

import android.graphics.Point;

public class Projection
{
	private final MapView mapView;

	Projection(MapView mapView)
	{
		this.mapView = mapView;
	}

	/** Pixels per millionth of a degree. */
	private double scale()
	{
		return 256.0 * Math.pow(2, mapView.getController().zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out)
	{
		if (out == null)
			out = new Point();
		GeoPoint center = mapView.getController().center;
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) * scale());
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) * scale());
		return out;
	}

	public GeoPoint fromPixels(int x, int y)
	{
		GeoPoint center = mapView.getController().center;
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale()),
				(int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale()));
	}
}
