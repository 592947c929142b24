// Stand-in for the Google Maps v2 location source's listener: it takes each new location.
package com.google.android.gms.maps;

import android.location.Location;

public interface j
{
	void a(Location location);
}
