// Stand-in for a Google Maps v2 line on the map, returned by GoogleMap.addPolyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline
{
	private final List<Polyline> map;
	public List<LatLng> points;
	public final float width;

	public Polyline(List<Polyline> map, List<LatLng> points, float width)
	{
		this.map = map;
		this.points = new ArrayList<LatLng>(points);
		this.width = width;
	}

	/** Removes the line from the map. */
	public void remove()
	{
		map.remove(this);
	}

	public List<LatLng> getPoints()
	{
		return points;
	}

	/** Keeps a copy, since the caller refills its list for the next fix. */
	public void setPoints(List<LatLng> points)
	{
		this.points = new ArrayList<LatLng>(points);
	}
}
