/*
 * Switches the course map to sub-course A on click: vibrates, shows viewCourseA and hides the B
 * and C views, saves A under SUB_COURSE_ABC, then marks only the A tab selected.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class SelectCourseAListener implements View.OnClickListener {

	SelectCourseAListener( CourseMapFragment2 courseFragment ) {
		this.courseFragment = courseFragment;
	}

	@Override
	public void onClick(View v)
	{
		AppUtils.vibrate(this.courseFragment.getActivity());
		
		// rootView and prefs are static fields of CourseMapFragment2, so both must be set before a
		// click, and the lookups act on whichever layout rootView last held.
		CourseMapFragment2.rootView.findViewById(R.id.viewCourseA).setVisibility(View.VISIBLE);
		CourseMapFragment2.rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
		CourseMapFragment2.rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);

		SharedPreferences.Editor editor = CourseMapFragment2.prefs.edit();
		editor.putString("SUB_COURSE_ABC", "A");
		editor.commit();
		

	    // The A tab takes the selected shape and B and C the plain one, matching which of the
	    // three views was just made visible.
	    CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
        CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape);
        CourseMapFragment2.rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape);
        
	}

	private CourseMapFragment2 courseFragment;
}
