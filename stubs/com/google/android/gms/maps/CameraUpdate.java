// Stand-in for a Google Maps v2 camera update: made by b.a(CameraPosition), given to c.a(CameraUpdate).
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
