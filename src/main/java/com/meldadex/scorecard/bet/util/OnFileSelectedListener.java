/*
 * Receives the chooser's current folder when its select button is pressed.
 */
package com.meldadex.scorecard.bet.util;

import java.io.File;

public interface OnFileSelectedListener {
	void onFileSelected(File file); 
}
