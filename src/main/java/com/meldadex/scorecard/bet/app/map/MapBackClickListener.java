/*
 * On a click it vibrates through the activity's own reference, finishes the map activity and
 * applies a fade-in/fade-out transition.
 */
package com.meldadex.scorecard.bet.app.map;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * Back button listener. Closes the map with a fade animation.
 * 
 */
final class MapBackClickListener implements View.OnClickListener {
	final MyMapActivityV2 activity;
	
	MapBackClickListener(final MyMapActivityV2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		AppUtils.vibrate(activity.self);
		activity.finish();
		// Called after finish() so that the fade animations replace the default exit animation.
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
