/*
 * On-screen back button for MyActivity: vibrates using the activity's self-reference, then
 * finishes with the same fade transition that the back key uses.
 */
package com.meldadex.scorecard.bet.app.about;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class MyActivityBackListener implements View.OnClickListener {

	MyActivityBackListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.vibrate(activity.activity);
		activity.finish();
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	final MyActivity activity;
}
