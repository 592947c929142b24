package com.meldadex.scorecard.bet.app.map;

import android.content.DialogInterface;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.CustomToast;

/**
 * Listener for the "Cancel" button of the location settings dialog.
 * 
 */
final class CancelServiceClickListener implements DialogInterface.OnClickListener {
	final MyMapActivityV2 activity;
	
	CancelServiceClickListener(final MyMapActivityV2 activity) {
		this.activity = activity;
	}
	
	/**
	 * Only shows a short toast over this activity; no setting or activity state is
	 * changed here.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Simply notify users
		CustomToast.makeText(activity, activity.getString(R.string.map_cancel_service), CustomToast.lengthShort).show();
	}
}
