/*
 * On a click it vibrates through the activity's own reference, finishes the scorecard activity and
 * applies a fade-in/fade-out transition.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * Back button listener. Closes the scorecard with a fade animation.
 * 
 */
final class ScorecardBackClickListener implements View.OnClickListener {
	final MyScorecardTabActivity activity;
	
	ScorecardBackClickListener(final MyScorecardTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		AppUtils.vibrate(activity.self);
		activity.finish();
		// Must come after finish() so that the fade animations replace the default exit animation.
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
