// Stand-in for the Google Maps v2 line options.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions
{
	public final List<LatLng> points = new ArrayList<LatLng>();
	public float width = 0;

	public PolylineOptions width(float width)
	{
		this.width = width;
		return this;
	}

	// b() and c(): what they switch is not known from the callers; nothing is kept.
	public PolylineOptions b()
	{
		return this;
	}

	public PolylineOptions c()
	{
		return this;
	}

	/** Adds a point. */
	public PolylineOptions add(LatLng point)
	{
		points.add(point);
		return this;
	}
}
