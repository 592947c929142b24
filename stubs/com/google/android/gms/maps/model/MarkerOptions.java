// Stand-in for the Google Maps v2 marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions
{
	public LatLng position = null;
	public BitmapDescriptor icon = null;

	public MarkerOptions position(LatLng position)
	{
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon)
	{
		this.icon = icon;
		return this;
	}
}
