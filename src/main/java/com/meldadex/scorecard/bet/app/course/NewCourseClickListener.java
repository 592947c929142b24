/*
 * Opens MyCourseTabActivity with an empty COURSE_NAME, where CourseItemClickListener passes the
 * tapped row's name. It first vibrates and reports an event through the tracker when one is set.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldadex.scorecard.bet.util.AppUtils;

final class NewCourseClickListener implements View.OnClickListener {

	final MyFavoriteCoursesListActivity		activity;
	
	NewCourseClickListener(MyFavoriteCoursesListActivity parentActivity) {
		this.activity = parentActivity;
	}

	public void onClick(
			final View inView ) {
		if (activity.tracker != null)
			activity.tracker.sendEvent(activity.className, "buttonClick", "MyCourse-New-Course", 1L);

		AppUtils.vibrate(activity.activity);
		final Bundle bundle = new Bundle();
		bundle.putString("COURSE_NAME", "");
		final Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity.getApplicationContext(), MyCourseTabActivity.class);
		activity.startActivity(intent);

	}	// end-of-onClick

}
