/*
 * Receives the non-folder entry tapped in a FileChooser dialog.
 */
package com.meldadex.scorecard.bet.util;

import java.io.File;

public interface OnDirectoryChangedListener {
	
	void onDirectoryChanged(File file);

}
