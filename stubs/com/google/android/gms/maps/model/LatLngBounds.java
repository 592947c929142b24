// Stand-in for Google Maps v2 bounds: the box between two corners.
package com.google.android.gms.maps.model;

public class LatLngBounds
{
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast)
	{
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** Whether the point lies in the box. */
	public boolean contains(LatLng point)
	{
		return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
				&& point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
	}
}
