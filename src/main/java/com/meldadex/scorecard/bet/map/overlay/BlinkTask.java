/*
 * Runs on the overlay's Timer thread and flips the location label paint between white and
 * transparent, so the label blinks. It then posts a redraw to the UI thread, because views may
 * only be invalidated there.
 */
package com.meldadex.scorecard.bet.map.overlay;

import android.graphics.Color;

import java.util.TimerTask;

final class BlinkTask extends TimerTask {
	final LocationOverlay overlay;
	
	BlinkTask(LocationOverlay overlay) {
		super();
		this.overlay = overlay;
	}
	@Override
	public final void run() {
		if (overlay.textPaint.getColor() == Color.WHITE)
			overlay.textPaint.setColor(Color.TRANSPARENT);
		else
			overlay.textPaint.setColor(Color.WHITE);
		overlay.activity.runOnUiThread(new InvalidateRunnable(this));
	}
}
