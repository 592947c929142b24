// Stand-in for a Google Maps v2 ground overlay, returned by maps.c.a(GroundOverlayOptions).
package com.google.android.gms.maps.model;

import java.util.List;

public class f
{
	private final List<f> map;
	public final GroundOverlayOptions options;

	public f(List<f> map, GroundOverlayOptions options)
	{
		this.map = map;
		this.options = options;
	}

	/** Removes the overlay from the map. */
	public void a()
	{
		map.remove(this);
	}
}
