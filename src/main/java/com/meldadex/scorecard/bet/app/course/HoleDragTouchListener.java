/*
 * On ACTION_DOWN, clears the fragment's dragTextView, starts a drag whose shadow and local state
 * are the touched view, and hides that view in place.
 */
package com.meldadex.scorecard.bet.app.course;

import android.view.MotionEvent;
import android.view.View;

final class HoleDragTouchListener implements View.OnTouchListener {

	HoleDragTouchListener(CourseMapFragment2 courseFragment) { this.courseFragment = courseFragment; }

	@Override
	public boolean onTouch(View v, MotionEvent event){
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	courseFragment.dragTextView.setText("");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);
            return true;
        } else {
            // Other actions return false, so the listener consumes only the down event.
            return false;
        }
	}

	private CourseMapFragment2 courseFragment;
}
