/*
 * Opens MyCourseTabActivity for the tapped course when a row of the course list is clicked, first
 * reporting an event through the activity's tracker when one is set.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {

	final MyFavoriteCoursesListActivity		activity;
	
	CourseItemClickListener(MyFavoriteCoursesListActivity parentActivity) {
		this.activity = parentActivity;
	}
	
	public void onItemClick(
			final AdapterView<?> inParent,
			final View inView ,
			final int inPosition ,
			final long inId ) {
		if (activity.tracker != null)
			activity.tracker.sendEvent(activity.className, "itemClick", "MyCourse-View-Course", 1L);

		// The course name comes from the tapped row's textCourseName view, not from inPosition or
		// inId, and is passed on under the COURSE_NAME key.
		final TextView courseNameText = ((TextView) inView.findViewById(R.id.textCourseName));
		final String courseName = courseNameText.getText().toString();

		final Bundle bundle = new Bundle();
		bundle.putString("COURSE_NAME", courseName);
		final Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity.getApplicationContext(), MyCourseTabActivity.class);
		activity.startActivity(intent);

	}	// end-of-onItemClick

}
