/*
 * Pans the owning activity's map to the overlay's current location once the first fix arrives, as
 * passed to runOnFirstFix; it does nothing while no location is known.
 */
package com.meldadex.scorecard.bet.map;

import com.google.android.maps.GeoPoint;

final class CenterOnFirstFixRunnable implements Runnable {
	final MyMapActivity activity;
	
	CenterOnFirstFixRunnable(MyMapActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		GeoPoint myLocation = activity.myLocationOverlay.getMyLocation();
		if (myLocation != null) 
			activity.mapView.getController().animateTo(myLocation);
	}
}
