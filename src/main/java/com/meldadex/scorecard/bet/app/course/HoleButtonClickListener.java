/*
 * Handles a tap on one of the hole buttons of the course map screen, whose codes run from A1 to C9
 * across three sub-courses. After an optional analytics event it stops with a toast when the
 * fragment has no course name. Otherwise it gives the previously selected button its normal
 * background, reads the new hole code from the tapped view's resource name, highlights that view,
 * shows that hole's par from courseA, courseB or courseC, saves the code to shared preferences and
 * has the fragment redraw its markers. The fragment's selectedHole field is both read and written
 * here, and the tee and green location listeners read it too.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.CustomToast;

/**
 * The Class HoleButtonClickListener handle "hole click" events for golf hole buttons.
 */
final class HoleButtonClickListener implements View.OnClickListener {

  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  /**
   * One listener instance can serve every hole button, because the tapped hole is worked out from
   * the view passed to onClick, not from state held here.
   */
  HoleButtonClickListener(final CourseMapFragment courseFragment) {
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
      // The label is the same for every hole button, so the event records that a hole was tapped
      // but not which one.
      this.courseFragment.tracker.sendEvent(this.courseFragment.getActivity().getComponentName().getClassName(), "buttonClick", "MyCourseTab2-Hole", 1L);
    }

    // No course defined.
    if ("".equals(this.courseFragment.courseName)) {
      // Without a course nothing else runs: selectedHole, the highlighted button and the stored
      // preference are all left unchanged.
      CustomToast
          .makeText(
              this.courseFragment.getActivity(), 
              "No course defined !", 
              CustomToast.lengthShort)
          .show();

    } else {
      // This chain runs before selectedHole is overwritten, so it still holds the previous code
      // and un-highlights the previous button. If selectedHole is empty, as before any hole was
      // chosen, no branch matches and no background is reset. Tapping the selected button again
      // resets it here and highlights it again below.
      if ("A1".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA1View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA2View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA3View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA4View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA5View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA6View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA7View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA8View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("A9".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeA9View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B1".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB1View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB2View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB3View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB4View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB5View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB6View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB7View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB8View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("B9".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeB9View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C1".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC1View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC2View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC3View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC4View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC5View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC6View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC7View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.holeC8View.setBackgroundResource(R.drawable.custom_button_hole);
      } else if ("C9".equals(this.courseFragment.selectedHole)) {
        // A code outside A1 to C9 matches nothing, so no button is reset.
        this.courseFragment.holeC9View.setBackgroundResource(R.drawable.custom_button_hole);
      }

      // Get the hole selected.
      int id = v.getId();
      // getResourceName returns the full "package:type/entry" form, and only its last two
      // characters are kept. For example, "pkg:id/buttonB7" has length 15, so substring(13, 15)
      // gives "B7". Each hole button's ID name must therefore end in its letter and digit, or the
      // code will match none of the chains here.
      String holeSelectedName = v.getResources().getResourceName(id);
      int len = holeSelectedName.length();
      // selectedHole takes the new code before the par lookup and the preference write below,
      // which both read it.
      this.courseFragment.selectedHole = v.getResources().getResourceName(id).substring(len-2, len);

      // Change the button to "selected" state.
      v.setBackgroundResource(R.drawable.custom_button_bogey);

      // Update the PAR for the course selected.
      if ("A1".equals(this.courseFragment.selectedHole)) {
        // The letter picks courseA, courseB or courseC, and the digit picks holePar1 to holePar9. If the
        // code matches no branch, parText keeps its previous text.
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar1);
      } else if ("A2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar2);
      } else if ("A3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar3);
      } else if ("A4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar4);
      } else if ("A5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar5);
      } else if ("A6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar6);
      } else if ("A7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar7);
      } else if ("A8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar8);
      } else if ("A9".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseA.holePar9);
      } else if ("B1".equals(this.courseFragment.selectedHole)) {
        // Codes starting with B read their par from courseB, in the same digit order as courseA.
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar1);
      } else if ("B2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar2);
      } else if ("B3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar3);
      } else if ("B4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar4);
      } else if ("B5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar5);
      } else if ("B6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar6);
      } else if ("B7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar7);
      } else if ("B8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar8);
      } else if ("B9".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseB.holePar9);
      } else if ("C1".equals(this.courseFragment.selectedHole)) {
        // Codes starting with C read their par from courseC.
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar1);
      } else if ("C2".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar2);
      } else if ("C3".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar3);
      } else if ("C4".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar4);
      } else if ("C5".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar5);
      } else if ("C6".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar6);
      } else if ("C7".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar7);
      } else if ("C8".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar8);
      } else if ("C9".equals(this.courseFragment.selectedHole)) {
        this.courseFragment.parText.setText("Par " + this.courseFragment.courseC.holePar9);
      }

      // Save into shared prefereces.
      SharedPreferences.Editor editor = CourseMapFragment.prefs.edit();
      // The code is stored even when no par branch matched, in the same two-character form held in
      // selectedHole.
      editor.putString("PRESS_HOLE_TAB2", this.courseFragment.selectedHole);
      // commit writes synchronously, so the new code is saved before the markers are redrawn.
      editor.commit();
      
      // Update the map markers.
      this.courseFragment.updateMapMarkers();
      
    }

  }
}
