/*
 * Switches the course map to sub-course B on click: vibrates, makes viewCourseB the only visible
 * course view, saves B under SUB_COURSE_ABC, and gives the selected shape to the B tab alone.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class SelectCourseBListener implements View.OnClickListener {

	SelectCourseBListener( CourseMapFragment2 courseFragment ) {
		this.courseFragment = courseFragment;
	}

	@Override
	public void onClick(View v)
	{
		AppUtils.vibrate(this.courseFragment.getActivity());

		CourseMapFragment2.rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
        CourseMapFragment2.rootView.findViewById(R.id.viewCourseB).setVisibility(View.VISIBLE);
        CourseMapFragment2.rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);

		// The A and C listeners write their letter under this same key, so the stored value is
		// always the last sub-course tab clicked.
		SharedPreferences.Editor editor = CourseMapFragment2.prefs.edit();
		editor.putString("SUB_COURSE_ABC", "B");
		editor.commit();

		// background bar
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		// Only the B tab gets v2_custom_tab_shape_selected, so the tab bar shows the same choice
		// as the visible view and the saved key.
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape);
        
	}

	private CourseMapFragment2 courseFragment;
}
