/*
 * Shows a short toast from the owning activity's string resource when the user declines the GPS
 * dialog; it takes no other action, so the activity stays open without GPS.
 */
package com.meldadex.scorecard.bet.map;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

final class CancelServiceClickListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	
	CancelServiceClickListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.map_cancel_service), Toast.LENGTH_SHORT).show();
	}
}
