/*
 * Opens the system location source settings screen when the dialog button is pressed. It starts
 * that settings activity from the map activity passed in at construction.
 */
package com.meldadex.scorecard.bet.app.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Location settings alert dialog listener.
 * 
 */
final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final MyMapActivityV2 activity;
	
	LocationSettingsClickListener(final MyMapActivityV2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Go to GPS settings
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
	}
}
