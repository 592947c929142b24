package com.meldadex.scorecard.bet.app.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * Writes every course line to a timestamped file on external storage, then offers it to a share
 * chooser.
 */
final class ExportCourseClickListener implements View.OnClickListener {
	final MyFavoriteCoursesListActivity activity;

	ExportCourseClickListener(MyFavoriteCoursesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Logs the click only while the activity holds a tracker, that is, between its onStart and
		// onStop.
		if( activity.tracker != null ){
			activity.tracker.sendEvent(activity.className, "buttonClick", "MyCourse-Export-Course", 1L);
		}
		AppUtils.vibrate(activity.activity);
		
		String strPath = "";
		String fileName = "";
		
		// Only the exact MEDIA_MOUNTED state counts as writable storage; any other state shows a
		// toast and skips the write and the share.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Show Toast: SD CARD UNMOUNTED...
			CustomToast.makeText(activity.activity, activity.getString(R.string.util_no_sd), CustomToast.lengthShort).show();
			return;
		} else {
			File path = Environment.getExternalStorageDirectory();
			// The two directory strings are joined with no separator, so any separator must sit
			// inside the resources.
			strPath = path.toString() + "/" + activity.getString(R.string.util_directory) + activity.getString(R.string.util_directory_course);
			
			try{
				File pathFile = new File(strPath);
				// Creates any missing parent directories too.
				if (!pathFile.exists()) {
					pathFile.mkdirs();
				}
				
				// ":" and "/" become "-" so the formatted time stays one file name segment, e.g.
				// "3:07:09" becomes "3-07-09". The rest depends on the locale format.
				fileName = "course-" + DateFormat.getDateTimeInstance().format(new Date()).replace(":", "-").replace("/", "-") + ".course";
				
				File file = new File(strPath, fileName);
				// Opening the stream creates the file, or truncates it if one of the same name
				// exists.
				OutputStream outStream = new FileOutputStream(file);

				// Refresh course lines before writing them out
				ScorecardDatabase.loadFavoriteCourses(activity.activity);
                // Lines are reloaded just before writing, so the file matches current data, not
                // what the list last showed.
                for (int i = 0; (i < activity.courseLines.size()); i++) {
                    // Each line ends in "\n" and is encoded with the platform default charset.
                    outStream.write(new StringBuilder(String.valueOf((String) activity.courseLines.get(i))).append("\n").toString().getBytes());
                }

                outStream.flush();
                outStream.close();
			}catch (Exception e) {
				// Any failure while writing is shown as a toast with the exception message, and
				// nothing is shared.
				CustomToast.makeText(activity.activity, e.getMessage(),
						CustomToast.lengthShort).show();
				return;
			}
		}
		
		// Share the exported file
		Activity activity2 = activity.activity;
		// strPath and fileName are the values set above, for the file just written.
		String fullPath = strPath + "/" + fileName;
        Uri path = Uri.fromFile(new File(fullPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/csv");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity2.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra("sms_body", activity2.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, path);
        activity2.startActivity(Intent.createChooser(intent, null));
	}
}
