package com.meldadex.scorecard.bet.app.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings when the dialog button is clicked.
 */
final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  /**
   * The fragment starts the settings screen, so it must be attached when the button is pressed.
   */
  LocationSettingsDialogListener(final CourseMapFragment courseFragment) {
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
    // The button index is ignored, so every dialog button wired to this listener opens the
    // location settings.
    this.courseFragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
