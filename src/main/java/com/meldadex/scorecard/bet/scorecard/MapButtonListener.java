/*
 * Button handler that builds an explicit intent for the map screen with the application context.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.content.Intent;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.map.MyMapActivity;

/**
 * Opens the legacy MyMapActivity, then clicks the header icon.
 */
final class MapButtonListener implements View.OnClickListener {
	// === INSTANCE VARIABLES ===
	final MyScorecardActivity activity;

	// === CONSTRUCTORS ===
	MapButtonListener(MyScorecardActivity myScorecardActivity) {
		this.activity = myScorecardActivity;
	}

	// === CALLBACKS ===

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), MyMapActivity.class);
		activity.startActivity(intent);
		// startActivity only queues the launch, so this click runs the header icon's handler right
		// away in the current screen.
		activity.mainLayout.findViewById(R.id.iconHeader).performClick();
	}
}
