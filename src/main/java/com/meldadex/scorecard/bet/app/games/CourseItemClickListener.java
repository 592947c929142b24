/*
 * Records the course a user taps in MyNewGameActivity's course list and shows it in the
 * selected-course label.
 */
package com.meldadex.scorecard.bet.app.games;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final MyNewGameActivity activity;
	CourseItemClickListener(MyNewGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (activity.analyticsTracker != null) {
			// Google Analytics
			activity.analyticsTracker.sendEvent(activity.className, "itemClick", "MyNewGame-Select-Course", 1L);
		}
		
		// The name is taken from the tapped row's own text view, so the selection is whatever text
		// CourseListAdapter put on screen for that row.
		activity.selectedCourse = ((TextView)view.findViewById(R.id.textCourseName)).getText().toString();
		activity.selectedCourseText.setText(activity.selectedCourse);
	}
}
