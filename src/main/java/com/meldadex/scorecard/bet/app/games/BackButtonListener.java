/*
 * Back-button handler for MyNewGameActivity that vibrates, closes the screen and fades it out.
 */
package com.meldadex.scorecard.bet.app.games;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class BackButtonListener implements View.OnClickListener {
	final MyNewGameActivity activity;
	BackButtonListener(MyNewGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		AppUtils.vibrate(activity.context);
		activity.finish();
		// Called straight after finish so the exit uses the fade-in and fade-out animations
		// instead of the default transition.
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
