package com.meldadex.scorecard.bet.app.course;

import android.content.DialogInterface;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.CustomToast;

/**
 * Shows the cancel-service message when the dialog button is clicked.
 */
final class CancelServiceDialogListener implements DialogInterface.OnClickListener {
  
  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  /**
   * The fragment supplies the activity and the message string, so it must be attached when the
   * button is pressed.
   */
  CancelServiceDialogListener(final CourseMapFragment courseFragment) {
    this.courseFragment = courseFragment;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(android.content.
   * DialogInterface, int)
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // The button index is ignored, so any dialog button wired to this listener shows the same
    // short message.
    CustomToast
    .makeText(this.courseFragment.getActivity(), this.courseFragment.getString(R.string.map_cancel_service), CustomToast.lengthShort)
    .show();

  }
}
