/*
 * Handles a tap on the main screen's about button. It logs a click event when analytics is active,
 * gives haptic feedback through AppUtils, and then opens MyAboutActivity.
 */
package com.meldadex.scorecard.bet.app;

import android.content.Intent;
import android.view.View;

import com.meldadex.scorecard.bet.app.about.MyAboutActivity;
import com.meldadex.scorecard.bet.util.AppUtils;

final class AboutClickListener implements View.OnClickListener
{

	final MyMainActivity activity;

	AboutClickListener(MyMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// custom event tracker
		if (activity.tracker != null)
		{
			// tracker is null while analytics is off or after onStop, so the event is skipped and
			// the tap still works.
			activity.tracker.sendEvent(activity.className, "buttonClick", "Main-About",
					1L);
		}
		AppUtils.vibrate(activity.activity);
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), MyAboutActivity.class);
		activity.startActivity(intent);
	}
}
