/*
 * Handles a tap on a chooser entry: a folder or ".." opens in a new dialog, and any other entry is
 * passed to the directory listeners.
 */
package com.meldadex.scorecard.bet.util;

import android.content.DialogInterface;

import java.io.File;

final class FileItemClickListener implements DialogInterface.OnClickListener {
	final FileChooser fileChooser;

	FileItemClickListener(FileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the same entries array passed to setItems in show.
		String fileName = fileChooser.entries[which];
		File sel;
		// ".." is listed only when a parent exists, so sel is never null here.
		if (fileName.equals("..")) {
			sel = fileChooser.currentDir.getParentFile();
		} else {
			sel = new File(fileChooser.currentDir, fileName);
		}

		if (sel.isDirectory()) {
			fileChooser.loadDirectory(sel);
			dialog.cancel();
			dialog.dismiss();
			fileChooser.show();
		} else {
			// The dialog stays open after this; only folder taps close it.
			fileChooser.directoryListeners.forEachItem(new DirectoryChangedNotifier(fileChooser, sel));
		}
	}
}
