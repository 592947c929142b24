/*
 * Lets the user browse folders in an AlertDialog. loadDirectory fills entries for currentDir, show
 * lists them, and FileItemClickListener indexes them, so the two fields change together only
 * through loadDirectory. Tapping a folder reloads and reopens the dialog, and tapping any other
 * entry notifies the directory listeners.
 */
package com.meldadex.scorecard.bet.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileChooser {

	final String tag = this.getClass().getName();
	private final Activity activity;
	File currentDir;
	String[] entries;
	/**
	 * Defaults to false; when it is true, only folders are listed and show adds the select button.
	 */
	boolean directoryMode;
	String extensionFilter;
	CallbackList directoryListeners = new CallbackList();
	CallbackList fileListeners = new CallbackList();

	public FileChooser(Activity activity,
			File initialDir, String fileNameFilter) {
		this.activity = activity;
		File newDir = initialDir;

		// A missing start folder falls back to the external storage root, and a null initialDir
		// throws.
		if (!newDir.exists()) {
			newDir = Environment.getExternalStorageDirectory();
		}

		// This must come before loadDirectory, because the name filter reads extensionFilter while
		// listing.
		setExtensionFilter(fileNameFilter);
		loadDirectory(newDir);
	}

	final void loadDirectory(File directory) {
		currentDir = directory;
		List entries = new ArrayList();
		if (directory.exists()) {
			// The root has no parent, so no ".." entry is added and a click never resolves ".." to
			// null.
			if (directory.getParentFile() != null) {
				entries.add("..");
			}

			String[] childFiles = directory
					.list(new FileNameFilter(this));
			// list returns null for an unreadable folder, which leaves only "..".
			if (childFiles != null) {
				for (String child : childFiles) {
					entries.add(child);
				}
			}
		}

		this.entries = ((String[]) entries.toArray(new String[0]));

	}
	

	public final void disableDirectoryMode() {
		directoryMode = false;
	}

	public final void addFileListener(OnFileSelectedListener listener) {
		fileListeners.add(listener);
	}

	public final void addDirectoryListener(
			OnDirectoryChangedListener listener) {
		directoryListeners.add(listener);
	}

	public final void setExtensionFilter(
			String fileNameFilter) {
		// Lowercased for case-insensitive matching: filter ".TXT" matches "notes.txt".
		extensionFilter = fileNameFilter != null ? fileNameFilter
				.toLowerCase() : fileNameFilter;
	}
	
	public final void show() {
	      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	      builder.setTitle(this.currentDir.getPath());
	      if(this.directoryMode) {
	         builder.setPositiveButton("Select directory", new SelectDirectoryListener(this));
	      }

	      builder.setItems(this.entries, new FileItemClickListener(this));
	      AlertDialog dialog = builder.show();
	      dialog.show();
	   }
}
