/*
 * Wraps one File so forEachItem can pass it to each OnDirectoryChangedListener; an item of any
 * other type fails the cast.
 */
package com.meldadex.scorecard.bet.util;

import java.io.File;

final class DirectoryChangedNotifier implements Callback {
	final FileChooser fileChooser;
	private final File directory;

	DirectoryChangedNotifier(FileChooser fileChooser, File directory) {
		this.fileChooser = fileChooser;
		this.directory = directory;
	}

	@Override
	public final void accept(Object listener) {
		((OnDirectoryChangedListener) listener).onDirectoryChanged(this.directory);
	}
}
