// Stand-in for the Google Maps v2 map-click listener, set by c.a(g).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface g
{
	void a(LatLng latLng);
}
