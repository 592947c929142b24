/*
 * Receives the file-selected callback of the import file chooser. It only writes the chosen path
 * to the debug log under the APP_DEBUG tag and starts no import.
 */
package com.meldadex.scorecard.bet.app.course;

import android.util.Log;

import com.meldadex.scorecard.bet.util.OnFileSelectedListener;

import java.io.File;

final class ImportDirSelectListener implements OnFileSelectedListener    {

	final ImportCourseClickListener		parent;
	
	ImportDirSelectListener(ImportCourseClickListener parentListener) {
		this.parent = parentListener;
	}
	
	public void onFileSelected(
			final File inFile ) {
		Log.d("APP_DEBUG", "selected dir " + inFile.toString());
		
	}	// on-FileSelected
}
