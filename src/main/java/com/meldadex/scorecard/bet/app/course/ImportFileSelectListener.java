/*
 * Receives the directory-changed callback of the import file chooser. It logs the File it is given
 * and starts a new CourseImportTask on it for the list activity.
 */
package com.meldadex.scorecard.bet.app.course;

import android.util.Log;

import com.meldadex.scorecard.bet.util.OnDirectoryChangedListener;

import java.io.File;

final class ImportFileSelectListener implements OnDirectoryChangedListener {
	
	final ImportCourseClickListener		parent;
	
	ImportFileSelectListener(ImportCourseClickListener parentListener) {
		this.parent = parentListener;
	}
	
	public void onDirectoryChanged(
			final File inFile ) {
		Log.d("APP_DEBUG", "selected file " + inFile.toString());
		
		new CourseImportTask(parent.activity).execute(inFile);
		
	}	// on-DirectoryChanged
	

}
