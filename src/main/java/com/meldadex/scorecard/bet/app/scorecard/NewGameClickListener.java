/*
 * Starts MyNewGameActivity with an empty extras bundle, after logging an event when analytics is
 * active and vibrating. It then finishes the scorecard activity with a fade transition.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * New game button listener. Opens the new game activity.
 * 
 */
final class NewGameClickListener implements View.OnClickListener {
	final MyScorecardTabActivity activity;
	
	NewGameClickListener(final MyScorecardTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		if (activity.tracker != null) {
			activity.tracker.sendEvent(activity.screenName, "buttonClick", "MyScorecard-New-Game", 1L);
		}
		
		AppUtils.vibrate(activity.self);

		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity.getApplicationContext(), MyNewGameActivity.class);
		activity.startActivity(intent);
		// Finishing after startActivity takes the scorecard off the back stack, so Back from the
		// new game screen does not return here.
		activity.finish();
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
