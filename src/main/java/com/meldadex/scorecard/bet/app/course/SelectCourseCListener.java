/*
 * Switches the course map to sub-course C on click: vibrates, shows viewCourseC while hiding A and
 * B, stores C under SUB_COURSE_ABC, and marks the C tab alone as selected.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class SelectCourseCListener implements View.OnClickListener {

	SelectCourseCListener( CourseMapFragment2 courseFragment ) {
		this.courseFragment = courseFragment;
	}

	@Override
	public void onClick(View v)
	{
		AppUtils.vibrate(this.courseFragment.getActivity());
		
		// The three views are found on the static rootView of CourseMapFragment2, which must
		// already hold the inflated layout or these lookups fail.
		CourseMapFragment2.rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
        CourseMapFragment2.rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
        CourseMapFragment2.rootView.findViewById(R.id.viewCourseC).setVisibility(View.VISIBLE);

		SharedPreferences.Editor editor = CourseMapFragment2.prefs.edit();
		editor.putString("SUB_COURSE_ABC", "C");
		editor.commit();
        
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		// Setting all three tab backgrounds, not just the C tab, clears whichever tab was selected
		// before without needing to know which one it was.
		CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
        
	}

	private CourseMapFragment2 courseFragment;
}
