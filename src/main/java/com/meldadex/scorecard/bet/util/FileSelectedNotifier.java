/*
 * Wraps one File so forEachItem can pass it to each OnFileSelectedListener; other item types fail
 * the cast.
 */
package com.meldadex.scorecard.bet.util;

import java.io.File;

final class FileSelectedNotifier implements Callback {
	final FileChooser fileChooser;
	private final File file;

	FileSelectedNotifier(FileChooser fileChooser, File file) {
		this.fileChooser = fileChooser;
		this.file = file;
	}

	@Override
	public final void accept(Object listener) {
		((OnFileSelectedListener) listener).onFileSelected(this.file);
	}
}
