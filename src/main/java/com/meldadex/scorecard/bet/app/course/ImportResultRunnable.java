/*
 * Runs on the UI thread after a course import. It reloads the course names and notifies the list
 * adapter. When the import returned an error text, it shows that text as a long toast; a null
 * message shows nothing.
 */
package com.meldadex.scorecard.bet.app.course;

import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class ImportResultRunnable implements Runnable {

	final CourseImportTask		task;
	private final String		message;
	
	ImportResultRunnable(CourseImportTask parentTask, String message) {
		this.task = parentTask;
		this.message = message;
	}
	
	public void run() {
		ScorecardDatabase.loadCourseNames(task.activity.activity);
		task.activity.adapter.notifyDataSetChanged();
		if (message != null)
			CustomToast.makeText(task.activity.activity, message, CustomToast.lengthLong).show();
	}	// end-of-run

}
