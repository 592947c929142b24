package com.meldadex.scorecard.bet.app.course;

import android.view.MotionEvent;
import android.view.View;

final class HoleDragTouchListener implements View.OnTouchListener {

	HoleDragTouchListener(CourseMapFragment2 courseFragment) { this.courseFragment = courseFragment; }

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent){
        // Only ACTION_DOWN starts a drag and consumes the event. All other actions return false.
        if(paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
        	courseFragment.dragTextView.setText("");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(paramView);
            paramView.startDrag(null, shadowBuilder, paramView, 0);
            // The dragged view passes itself as local state and stays invisible while its shadow
            // is dragged.
            paramView.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
	}

	private CourseMapFragment2 courseFragment;
}
