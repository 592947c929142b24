package com.meldadex.scorecard.bet.app.course;

import android.view.MotionEvent;
import android.view.View;

/**
 * Starts dragging the touched view and hides it while it is dragged.
 */
final class CourseDragTouchListener implements View.OnTouchListener {

  /** The course fragment. */
  final CourseMapFragment courseFragment;
  
  CourseDragTouchListener(final CourseMapFragment courseFragment) {
    this.courseFragment = courseFragment;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnTouchListener#onTouch(android.view.View,
   * android.view.MotionEvent)
   */
  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    // Only ACTION_DOWN is consumed. Every other action returns false and passes on.
    boolean dragFlag = false;
    if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
      this.courseFragment.dragText.setText("");
      View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
      // The view itself is passed as local state, so a drop handler can get it back from the drag
      // event. No clip data is attached.
      v.startDrag(null, shadowBuilder, v, 0);
      // Nothing in this listener makes the view visible again.
      v.setVisibility(View.INVISIBLE);
      dragFlag = true;
    }
    return dragFlag;
  }
}
