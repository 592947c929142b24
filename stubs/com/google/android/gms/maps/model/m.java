// Stand-in for a Google Maps v2 line on the map, returned by maps.c.a(PolylineOptions).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class m
{
	private final List<m> map;
	public List<LatLng> points;
	public final float width;

	public m(List<m> map, List<LatLng> points, float width)
	{
		this.map = map;
		this.points = new ArrayList<LatLng>(points);
		this.width = width;
	}

	/** Removes the line from the map. */
	public void a()
	{
		map.remove(this);
	}

	public List<LatLng> b()
	{
		return points;
	}

	/** Keeps a copy, since the caller refills its list for the next fix. */
	public void a(List<LatLng> points)
	{
		this.points = new ArrayList<LatLng>(points);
	}
}
