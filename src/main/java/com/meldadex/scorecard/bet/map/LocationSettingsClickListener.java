/*
 * Opens the system location-source settings screen from the GPS dialog's positive button so the
 * user can switch GPS on; the dialog and button index are ignored.
 */
package com.meldadex.scorecard.bet.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	
	LocationSettingsClickListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
