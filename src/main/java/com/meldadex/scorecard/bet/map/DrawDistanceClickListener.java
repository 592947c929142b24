/*
 * Toggles the activity's draw-distance mode from its button and swaps the button background
 * between two drawables; LocationOverlay reads this flag while handling touches.
 */
package com.meldadex.scorecard.bet.map;

import android.view.MotionEvent;
import android.view.View;

import com.meldadex.scorecard.bet.R;

final class DrawDistanceClickListener implements View.OnClickListener {
	final MyMapActivity activity;
	
	DrawDistanceClickListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.drawDistanceMode) {
			// The flag must be cleared before the synthetic touch below, because
			// LocationOverlay.onTouchEvent resets its touch point to (0,0) only when the mode is
			// off.
			activity.drawDistanceMode = false;
			activity.drawDistanceButton.setBackgroundResource(R.drawable.tool1);
			// do a touch event to remove the distance ball
			activity.mapView.onTouchEvent(MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		else {
			activity.drawDistanceMode = true;
			activity.drawDistanceButton.setBackgroundResource(R.drawable.tool2);
		}
	}
}
