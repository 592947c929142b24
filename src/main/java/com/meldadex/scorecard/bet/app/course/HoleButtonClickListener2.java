/*
 * Click handler for the hole buttons of CourseMapFragment2, reading and writing state held on that
 * fragment. A click logs an analytics event when a tracker exists, then either warns that no
 * course is set or moves the selection. The old hole button gets its plain background back, and
 * the clicked button gets the highlighted one. The two-character hole code taken from the end of
 * its resource name becomes selectedHole. That code picks the par value the par label shows and is
 * saved under PRESS_HOLE_TAB2 in the fragment's shared preferences, and finally the map markers
 * are refreshed.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

final class HoleButtonClickListener2 implements View.OnClickListener {

	/**
	 * The fragment is kept under the field name checkChangeIsApply; every view, course and
	 * selection field this listener touches is read through it.
	 */
	HoleButtonClickListener2(CourseMapFragment2 courseFragment) { checkChangeIsApply = courseFragment; }

	@Override
	public void onClick(View v) {
	    // The tracker may be absent, and the event is skipped in that case; the click is still
	    // handled in full.
	    if (this.checkChangeIsApply.tracker != null) {
	    	// Logs the click with the hosting activity's class name as category, buttonClick as
	    	// action, a fixed label and a value of 1.
	    	this.checkChangeIsApply.tracker.sendEvent(this.checkChangeIsApply.getActivity().getComponentName().getClassName(), "buttonClick", "MyCourseTab3-View-Hole", 1L);
	    }
		// Only an empty courseName stops the selection; a null courseName fails this equals check
		// and falls through to the else branch like any set name.
		if ("".equals(this.checkChangeIsApply.courseName)) {
			// Nothing else happens on this path: selectedHole, the button backgrounds, the par
			// label and the saved preference keep their old values.
			Toast.makeText(this.checkChangeIsApply.getActivity(), "No course defined !", Toast.LENGTH_SHORT).show();
		} else {
			// reset the previously selected hole first
			if ("A1".equals(checkChangeIsApply.selectedHole)) {
				// Codes A1 to C9 map one to one onto the 27 holeXNText fields, so at most one old
				// button is reset; a null or unknown selectedHole, as before the first click,
				// matches nothing and resets no button.
				checkChangeIsApply.holeA1Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA2Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA3Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA4Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA5Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA6Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA7Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA8Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("A9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeA9Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B1".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB1Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB2Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB3Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB4Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB5Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB6Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB7Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB8Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("B9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeB9Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C1".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC1Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC2Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC3Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC4Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC5Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC6Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC7Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC8Text.setBackgroundResource( R.drawable.custom_button_hole );
			} else if ("C9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.holeC9Text.setBackgroundResource( R.drawable.custom_button_hole );
			}
			
			// set the selected button
			String intId = v.getResources().getResourceName(v.getId());
			// getResourceName returns the full package:type/entry form of the clicked view's id
			// and throws Resources.NotFoundException for a view without a valid id, so each view
			// this listener is attached to needs an id whose name ends in a hole code.
			int len = intId.length();

			// The hole code is the last two characters of that name; for example an entry name
			// ending in C4 gives selectedHole C4, and the par chain below then shows
			// courseC.holePar4. A name ending in anything else still becomes selectedHole but
			// matches no branch.
			checkChangeIsApply.selectedHole = intId.substring(len - 2, len);
			// The clicked view gets the custom_button_bogey drawable; on the next click the reset
			// chain returns it to custom_button_hole through the holeXNText field matching its
			// code.
			v.setBackgroundResource( R.drawable.custom_button_bogey );
			// set par text
			if ("A1".equals(checkChangeIsApply.selectedHole)) {
				// The letter picks courseA, courseB or courseC, and the digit picks holePar1 to holePar9.
				// A code outside A1 to C9 matches no branch and leaves the previous par text
				// showing.
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar1 );
			} else if ("A2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar2 );
			} else if ("A3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar3 );
			} else if ("A4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar4 );
			} else if ("A5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar5 );
			} else if ("A6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar6 );
			} else if ("A7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar7 );
			} else if ("A8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar8 );
			} else if ("A9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseA.holePar9 );
			} else if ("B1".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar1 );
			} else if ("B2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar2 );
			} else if ("B3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar3 );
			} else if ("B4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar4 );
			} else if ("B5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar5 );
			} else if ("B6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar6 );
			} else if ("B7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar7 );
			} else if ("B8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar8 );
			} else if ("B9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseB.holePar9 );
			} 
			  else if ("C1".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar1 );
			} else if ("C2".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar2 );
			} else if ("C3".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar3 );
			} else if ("C4".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar4 );
			} else if ("C5".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar5 );
			} else if ("C6".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar6 );
			} else if ("C7".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar7 );
			} else if ("C8".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar8 );
			} else if ("C9".equals(checkChangeIsApply.selectedHole)) {
				checkChangeIsApply.parTextView.setText( "Par " + checkChangeIsApply.courseC.holePar9 );
			} 

			
			// prefs is a static field of CourseMapFragment2, so it is shared by every instance and
			// must be set before a hole is clicked.
			SharedPreferences.Editor editor = CourseMapFragment2.prefs.edit();
			// PRESS_HOLE_TAB2 stores the code just selected, including one that matched no par
			// branch.
			editor.putString("PRESS_HOLE_TAB2", checkChangeIsApply.selectedHole);
			// commit writes to storage before returning and returns whether the write succeeded;
			// that result is not checked here.
			editor.commit();
			
			// Markers are refreshed last, after selectedHole, the highlight, the par label and the
			// saved code have all been updated, so the refresh runs against the new selection.
			checkChangeIsApply.updateMapMarkers();
		}
	}

	/**
	 * Assigned only by the constructor and never reassigned afterwards.
	 */
	private CourseMapFragment2 checkChangeIsApply;
}
