package com.meldadex.scorecard.bet.app.course;

import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.view.View;

import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

/**
 * The Class GreenLocationClickListener handle "green location click" events.
 */
final class GreenLocationClickListener implements View.OnClickListener {

  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  /**
   * Keeps the fragment that provides the course name, the selected hole, the map and the tracker.
   */
  GreenLocationClickListener(final CourseMapFragment courseFragment) {
    this.courseFragment = courseFragment;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(final View v) {
    
    // Send analytics tracking (if available).
    if (this.courseFragment.tracker != null) {
      // The click is counted even when one of the checks below rejects it.
      this.courseFragment.tracker.sendEvent(this.courseFragment.getActivity().getComponentName().getClassName(), "buttonClick", "MyCourseTab2-Identify-GREEN", 1L);
    }

    // Verify if course defined.
    if ("".equals(this.courseFragment.courseName)) {
      // The course is checked before the hole, so with neither set only the course message
      // appears. Only an empty string counts as unset here.
      CustomToast.makeText(this.courseFragment.getActivity(), "No course defined !", CustomToast.lengthShort)
          .show();

      // Verify if hole selected.
    } else if ("".equals(this.courseFragment.selectedHole)) {
      CustomToast.makeText(this.courseFragment.getActivity(), "No hole selected !", CustomToast.lengthShort)
          .show();

    } else {
      // getMyLocation() can return null until the map has a fix, so the user is asked to wait
      // and tap again.
      Location loc = null;

      // Get last location available; there is none without a map.
      if (this.courseFragment.map != null) loc = this.courseFragment.map.getMyLocation();

      // Verify if any location available
      if (loc == null) {
        CustomToast.makeText(this.courseFragment.getActivity(), "No location, please wait...", CustomToast.lengthShort).show();

      } else {

        // Update database...
        try {
          // The green is stored under the current course name and hole code. Only SQLiteException
          // is caught here.
          ScorecardDatabase.updateGreenLocation(this.courseFragment.getActivity(), this.courseFragment.courseName, this.courseFragment.selectedHole, loc);
        } catch (SQLiteException e) {
          CustomToast.makeText(this.courseFragment.getActivity(), "Update green location error !!!", CustomToast.lengthShort)
          .show();
          return;
        }
        
        CustomToast.makeText(this.courseFragment.getActivity(), "Green location OK !", CustomToast.lengthShort)
        .show();

        // Redraw map markers.
        this.courseFragment.updateMapMarkers();

      }
    }
    
  }

}
