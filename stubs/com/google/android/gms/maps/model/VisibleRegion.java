// Stand-in for the region a Google Maps v2 map shows, returned by Projection.a().
package com.google.android.gms.maps.model;

public class VisibleRegion
{
	public final LatLngBounds f;

	public VisibleRegion(LatLngBounds f)
	{
		this.f = f;
	}
}
