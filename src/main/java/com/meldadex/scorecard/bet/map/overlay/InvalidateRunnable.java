package com.meldadex.scorecard.bet.map.overlay;

/**
 * Runs on the UI thread after each blink tick and invalidates the map so the label is redrawn in
 * its new color.
 */
final class InvalidateRunnable implements Runnable {
	final BlinkTask blinkTask;
	
	InvalidateRunnable(BlinkTask blinkTask) {
		super();
		this.blinkTask = blinkTask;
	}

	@Override
	public final void run() {
		blinkTask.overlay.mapView.invalidate();
	}

}
