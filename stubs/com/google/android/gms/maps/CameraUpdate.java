// Stand-in for a Google Maps v2 camera update: made by CameraUpdateFactory.newCameraPosition, given to GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate
{
	public final CameraPosition position;

	CameraUpdate(CameraPosition position)
	{
		this.position = position;
	}
}
