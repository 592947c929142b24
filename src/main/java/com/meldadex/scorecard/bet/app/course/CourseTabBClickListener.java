/*
 * Switches the course editor to sub-course B. It vibrates, shows only the viewCourseB panel and
 * hides A and C. It then saves "B" under SUB_COURSE_ABC and marks only the B tab with the selected
 * background.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class CourseTabBClickListener implements View.OnClickListener {

	final CreateCourseFragment		fragment;
	
	CourseTabBClickListener(CreateCourseFragment parentFragment) {
		this.fragment = parentFragment;
	}
	
	public void onClick(final View inView) {
		AppUtils.vibrate(fragment.getActivity());

		fragment.rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
		fragment.rootView.findViewById(R.id.viewCourseB).setVisibility(View.VISIBLE);
		fragment.rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);

		// preferences is a static field of CreateCourseFragment; commit writes synchronously, so
		// the choice is stored before the tab backgrounds change.
		SharedPreferences.Editor editor = CreateCourseFragment.preferences.edit();
		editor.putString("SUB_COURSE_ABC", "B");
		editor.commit();

		fragment.rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		fragment.rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
		fragment.rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape);
	
	}	// end-of-onClick

}
