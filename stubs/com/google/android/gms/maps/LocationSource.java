// Stand-in for the Google Maps v2 location source, set by GoogleMap.setLocationSource:
// activate(OnLocationChangedListener) starts it, deactivate() stops it.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource
{
	/** Stand-in for the location source's listener: it takes each new location. */
	interface OnLocationChangedListener
	{
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
