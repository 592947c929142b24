// Stand-in for the Google Maps v2 ground overlay options.
package com.google.android.gms.maps.model;

public class GroundOverlayOptions
{
	public BitmapDescriptor image = null;
	public float bearing = 0;
	public LatLng position = null;
	public float size = 0;

	public GroundOverlayOptions image(BitmapDescriptor image)
	{
		this.image = image;
		return this;
	}

	// what b() switches is not known from the callers; nothing is kept.
	public GroundOverlayOptions b()
	{
		return this;
	}

	public GroundOverlayOptions bearing(float bearing)
	{
		this.bearing = bearing;
		return this;
	}

	public GroundOverlayOptions position(LatLng position, float size)
	{
		this.position = position;
		this.size = size;
		return this;
	}
}
