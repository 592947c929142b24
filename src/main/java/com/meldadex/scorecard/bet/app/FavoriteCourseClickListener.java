/*
 * Opens the favourite courses list when the main screen's favourite course button is tapped, after
 * an optional analytics event and a short vibration.
 */
package com.meldadex.scorecard.bet.app;

import android.content.Intent;
import android.view.View;

import com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivity;
import com.meldadex.scorecard.bet.util.AppUtils;

final class FavoriteCourseClickListener implements View.OnClickListener
{

	final MyMainActivity activity;

	FavoriteCourseClickListener(MyMainActivity activity)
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
					"Main-Favorite-Course", 1L);
		}
		AppUtils.vibrate(activity.activity);
		Intent intent = new Intent();
		// The application context only names the target class. The launch goes through the
		// activity, so no new-task flag is needed.
		intent.setClass(activity.getApplicationContext(),
				MyFavoriteCoursesListActivity.class);
		activity.startActivity(intent);
	}
}
