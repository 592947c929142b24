/*
 * Opens the settings screen when the main screen's setting button is tapped. It first logs an
 * analytics event when a tracker exists and vibrates for feedback.
 */
package com.meldadex.scorecard.bet.app;

import android.content.Intent;
import android.view.View;

import com.meldadex.scorecard.bet.app.setting.MySettingActivity;
import com.meldadex.scorecard.bet.util.AppUtils;

final class SettingClickListener implements View.OnClickListener
{

	final MyMainActivity activity;

	SettingClickListener(MyMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// custom event tracker
		if (activity.tracker != null)
		{
			activity.tracker.sendEvent(activity.className, "buttonClick",
					"Main-Setting", 1L);
		}
		AppUtils.vibrate(activity.activity);
		Intent intent = new Intent();
		// The target class is named through the application context. The activity performs the
		// start, so the settings screen stacks above the main screen.
		intent.setClass(activity.getApplicationContext(),
				MySettingActivity.class);
		activity.startActivity(intent);
	}
}
