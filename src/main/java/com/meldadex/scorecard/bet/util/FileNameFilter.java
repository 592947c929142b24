/*
 * Decides which names loadDirectory lists, reading the chooser's directory mode and extension
 * filter at listing time.
 */
package com.meldadex.scorecard.bet.util;

import java.io.File;
import java.io.FilenameFilter;

final class FileNameFilter implements FilenameFilter {
	final FileChooser fileChooser;

	FileNameFilter(FileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		File sel = new File(dir, filename);
		boolean shouldShow = false;
		if (sel.canRead()) {
			if (fileChooser.directoryMode) {
				shouldShow = sel.isDirectory();
			} else {
				shouldShow = fileChooser.extensionFilter != null ? filename
						.toLowerCase().endsWith(fileChooser.extensionFilter) : true;
				// Outside directory mode, folders always pass so navigation still works, and a
				// null filter shows every readable entry.
				shouldShow = shouldShow || sel.isDirectory();
			}
		}

		return shouldShow;
	}
}
