package com.meldadex.scorecard.bet.app.map;

import android.view.View;

import com.meldadex.scorecard.bet.R;

/**
 * Toggles drawing mode. Leaving it removes the label and line overlays and clears the overlay
 * list. The button image shows the current mode.
 */
final class DrawDistanceClickListener implements View.OnClickListener {

	final MyMapActivityV2 activity;
	
	DrawDistanceClickListener(MyMapActivityV2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.tracker != null) activity.tracker.sendEvent(activity.screenName, "buttonClick", "Draw-distance", 1L);
		
		// Does nothing until the button, the map and googleMap.getMyLocation() are all available.
		if (activity.distanceButton == null || activity.googleMap == null || activity.googleMap.getMyLocation() == null) return;
		
		if (activity.drawingMode) {
			if (activity.labelOverlay != null) activity.labelOverlay.remove();			
			if (activity.overlays != null) activity.overlays.clear();
			if (activity.lineOverlay != null) activity.lineOverlay.remove();
			if (activity.distanceButton != null) {
				activity.drawingMode = false;
				activity.distanceButton.setBackgroundResource(R.drawable.tool1);			
			}
		} else {
			if (activity.distanceButton != null) {
				activity.drawingMode = true;
				activity.distanceButton.setBackgroundResource(R.drawable.tool2);
			}
		}	
	}
	
}
