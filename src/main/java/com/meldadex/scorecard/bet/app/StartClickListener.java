/*
 * Routes the main screen's start button. It checks the scorecard database for a game saved today
 * and resumes it in the scorecard tab screen, or opens the new game screen when none exists. An
 * analytics event and a vibration come first.
 */
package com.meldadex.scorecard.bet.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;
import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class StartClickListener implements View.OnClickListener
{

	final MyMainActivity activity;

	StartClickListener(MyMainActivity activity)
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
					"Main-Start", 1L);
		}
		AppUtils.vibrate(activity.activity);
		// Check to resume current game or start a new game
		if (ScorecardDatabase.loadTodaysGame(activity.activity) != null)
		{
			// The bundle is empty, so the target activity gets no extras and must find today's
			// game on its own.
			Bundle data = new Bundle();
			Intent intent = new Intent();
			intent.putExtras(data);
			intent.setClass(activity.getApplicationContext(),
					MyScorecardTabActivity.class);
			activity.startActivity(intent);
		}
		else
		{
			// This branch matches the first one except for the target class, MyNewGameActivity.
			Bundle data = new Bundle();
			Intent intent = new Intent();
			intent.putExtras(data);
			intent.setClass(activity.getApplicationContext(),
					MyNewGameActivity.class);
			activity.startActivity(intent);
		}
	}
}
