/*
 * Handles the back control: a short vibration, then it closes the settings screen with the same
 * fade transition that onKeyDown uses for the back key.
 */
package com.meldadex.scorecard.bet.app.setting;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class BackClickListener implements View.OnClickListener {
	final MySettingActivity activity;

	BackClickListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.vibrate(activity.activity);
		activity.finish();
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
