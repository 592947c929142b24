/*
 * Opens the historical game list. MyMainActivity attaches this listener to its historical game
 * button, and it logs an event first when analytics is active.
 */
package com.meldadex.scorecard.bet.app;

import android.content.Intent;
import android.view.View;

import com.meldadex.scorecard.bet.app.games.MyHistoryGameListActivity;
import com.meldadex.scorecard.bet.util.AppUtils;

final class MyBagClickListener implements View.OnClickListener
{

	final MyMainActivity activity;

	MyBagClickListener(MyMainActivity activity)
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
					"Main-My bag", 1L);
		}
		// The vibration comes before the screen change, so the tap is felt even while the next
		// activity is loading.
		AppUtils.vibrate(activity.activity);
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				MyHistoryGameListActivity.class);
		activity.startActivity(intent);
	}
}
