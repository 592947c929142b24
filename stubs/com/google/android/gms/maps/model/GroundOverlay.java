// Stand-in for a Google Maps v2 ground overlay, returned by GoogleMap.addGroundOverlay.
package com.google.android.gms.maps.model;

import java.util.List;

public class GroundOverlay
{
	private final List<GroundOverlay> map;
	public final GroundOverlayOptions options;

	public GroundOverlay(List<GroundOverlay> map, GroundOverlayOptions options)
	{
		this.map = map;
		this.options = options;
	}

	/** Removes the overlay from the map. */
	public void remove()
	{
		map.remove(this);
	}
}
