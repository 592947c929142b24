/*
 * Holds the horizontal range and height of the sliding main layout; setRange replaces all of them
 * and puts offset back to 0.
 */
package com.meldadex.scorecard.bet.scorecard;

final class SlidePosition {
	int offset = 0;
	int startX = 0;
	int endX = 0;
	int height = 0;

	final void setRange(int startx, int endx, int height) {
		this.startX = startx;
		this.offset = 0;
		this.endX = endx;
		this.height = height;
	} 
}
