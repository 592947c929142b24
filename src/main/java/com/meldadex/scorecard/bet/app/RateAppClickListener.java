/*
 * Asks the user whether to rate the app. It logs a click event, then shows a dialog whose OK
 * button goes to RateAppOkListener and whose cancel button goes to RateAppCancelListener. Both
 * listeners receive this instance so they can reach mainActivity.
 */
package com.meldadex.scorecard.bet.app;

import android.app.AlertDialog;
import android.view.View;

import com.meldadex.scorecard.bet.R;

final class RateAppClickListener implements View.OnClickListener
{

	final MyMainActivity mainActivity;

	RateAppClickListener(MyMainActivity activity)
	{
		this.mainActivity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// custom event tracker
		if (mainActivity.tracker != null)
		{
			mainActivity.tracker.sendEvent(mainActivity.className, "buttonClick",
					"Main-Rate-app", 1L);
		}

		// A dialog needs an activity context, not the application context, so the activity field
		// is used.
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity.activity);
		builder.setTitle(mainActivity.getString(R.string.app_name_pref));
		builder.setMessage(mainActivity.getString(R.string.main_rate_desc));
		builder.setPositiveButton(mainActivity.getString(R.string.ok), new RateAppOkListener(this));
		builder.setNegativeButton(mainActivity.getString(R.string.cancel), new RateAppCancelListener(this));
		builder.show();
	}
}
