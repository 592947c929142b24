/*
 * Switches the course map screen to sub-course C when the C tab is tapped. It vibrates, shows the
 * C view and hides the A and B views, stores "C" under SUB_COURSE_ABC and marks only the C tab as
 * selected. Views and preferences come from CourseMapFragment's static rootView and prefs, so both
 * must be set before a click arrives.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * The Class CourseTabCClickListener2 handle "course tab 'c'" click events.
 */
final class CourseTabCClickListener2 implements View.OnClickListener {

  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  /**
   * The fragment is kept only to reach its activity for the vibration.
   */
  CourseTabCClickListener2(final CourseMapFragment courseFragment) {
    this.courseFragment = courseFragment;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(final View v) {

    // Vibrate.
    AppUtils.vibrate(this.courseFragment.getActivity());

    // Show only relevant items.
    CourseMapFragment.rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
    CourseMapFragment.rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
    // GONE rather than INVISIBLE, so the hidden sub-course views take no layout space.
    CourseMapFragment.rootView.findViewById(R.id.viewCourseC).setVisibility(View.VISIBLE);

    // Update sub course value.
    SharedPreferences.Editor editor = CourseMapFragment.prefs.edit();
    // The A and B tab listeners write their own letter to this same key.
    editor.putString("SUB_COURSE_ABC", "C");
    editor.commit();

    // Set background to selected state.
    CourseMapFragment.rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
    CourseMapFragment.rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape);
    // Every tab is reset, so the result does not depend on which tab was selected before.
    CourseMapFragment.rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
    
  }
  
}
