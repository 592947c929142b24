/*
 * Opens a file chooser for picking a course file to import, after vibrating and reporting an event
 * through the activity's tracker when one is set. The chooser starts in the Download folder of
 * external storage and filters for the .course extension. Its directory listener,
 * ImportFileSelectListener, starts CourseImportTask, while its file listener,
 * ImportDirSelectListener, only logs.
 */
package com.meldadex.scorecard.bet.app.course;

import android.os.Environment;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.FileChooser;

import java.io.File;

final class ImportCourseClickListener implements View.OnClickListener {

	final MyFavoriteCoursesListActivity	activity;
	
	ImportCourseClickListener(MyFavoriteCoursesListActivity parentActivity) {
		this.activity = parentActivity;
	}
	
	public void onClick(
			final View inView ) {
		if (activity.tracker != null)
			activity.tracker.sendEvent(activity.className, "buttonClick", "MyCourse-Import-Course", 1L);

		// invoke the file select dialog
		AppUtils.vibrate(activity.activity);
		final String sdState = Environment.getExternalStorageState();
		// Without mounted external storage there is nothing to browse, so a short toast with
		// util_no_sd is shown instead of the chooser.
		if (true == Environment.MEDIA_MOUNTED.equals(sdState)) {
			// prepare dialog
			final File workDir = new File(Environment.getExternalStorageDirectory() + "//Download//");
			final FileChooser fileChooser = new FileChooser(activity.activity, workDir, "course");
			fileChooser.setExtensionFilter(".course");
			fileChooser.addDirectoryListener(new ImportFileSelectListener(this));
			fileChooser.addFileListener(new ImportDirSelectListener(this));
			fileChooser.disableDirectoryMode();
			fileChooser.show();
		} else
			CustomToast.makeText(activity.activity, activity.getString(R.string.util_no_sd), CustomToast.lengthShort).show();
		
	}	// end-of-onClick
}
