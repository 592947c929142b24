/*
 * Recenters the map on the overlay's last known location when the my-location button is tapped;
 * with no fix yet, the tap does nothing.
 */
package com.meldadex.scorecard.bet.map;

import android.view.View;

import com.google.android.maps.GeoPoint;

final class MyLocationClickListener implements View.OnClickListener {
	final MyMapActivity activity;
	
	MyLocationClickListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		GeoPoint myLocation = activity.myLocationOverlay.getMyLocation();
		if (myLocation != null)
			activity.mapView.getController().animateTo(myLocation);
	}
}
