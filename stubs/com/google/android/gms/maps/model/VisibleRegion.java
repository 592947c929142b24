// Stand-in for the region a Google Maps v2 map shows, returned by Projection.getVisibleRegion().
package com.google.android.gms.maps.model;

public class VisibleRegion
{
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds)
	{
		this.latLngBounds = latLngBounds;
	}
}
