/*
 * Handles the chooser's select button, which appears only in directory mode: it logs the current
 * path under the chooser's class-name tag, then passes currentDir to every file listener.
 */
package com.meldadex.scorecard.bet.util;

import android.content.DialogInterface;
import android.util.Log;

final class SelectDirectoryListener implements DialogInterface.OnClickListener {
	final FileChooser fileChooser;

	SelectDirectoryListener(FileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Log.d(fileChooser.tag, fileChooser.currentDir.getPath());
		fileChooser.fileListeners.forEachItem(new FileSelectedNotifier(
				fileChooser, fileChooser.currentDir));
	}
}
