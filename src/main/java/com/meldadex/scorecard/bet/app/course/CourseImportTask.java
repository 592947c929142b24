/*
 * Imports courses from a text file on a background thread, passing each line of the file to
 * ScorecardDatabase.insertCourseRow. onPreExecute shows a dialog, doInBackground runs importFile
 * on the File given to execute, and onPostExecute dismisses the dialog and hands the outcome to
 * ImportResultRunnable, where null means success and any other value is an error text.
 */
package com.meldadex.scorecard.bet.app.course;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;

import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

final class CourseImportTask extends AsyncTask<Object, Object, Object>  {

	final MyFavoriteCoursesListActivity		activity;
	
	CourseImportTask(MyFavoriteCoursesListActivity parentActivity) {
		this.activity = parentActivity;
	}
	
	/**
	 * params[0] must be a File; any other type throws ClassCastException, which is caught and
	 * reported like a read error. Rows inserted before a failing line are not undone here.
	 */
	private String importFile(final Object...params) {
		String errorMessage = null;
		FileInputStream inputStream = null;
		try {
			final File inFile = (File)params[0];
			inputStream = new FileInputStream(inFile);
			final InputStreamReader reader = new InputStreamReader(inputStream);
			final BufferedReader bufferedReader = new BufferedReader(reader);
			String line = bufferedReader.readLine();
			while (null != line) {
				ScorecardDatabase.insertCourseRow(activity.activity, line);
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			reader.close();
			inputStream.close();
		} catch (Exception e) { 
			errorMessage = "Import error :\n" + e.getMessage();
		} finally {
			// A failed read or insert skips the closes above; the file is released here.
			try {
				if (inputStream != null) inputStream.close();
			} catch (Exception e) {
			}
		}
		return errorMessage;
	}
	
	@Override
	protected Object doInBackground(final Object... inParams) {
		return importFile(inParams);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept in the activity's progressDialog field so onPostExecute dismisses the
		// same instance; it cannot be cancelled while the import runs.
		activity.progressDialog = new ProgressDialog(activity.activity);
		activity.progressDialog.setMessage(Html.fromHtml("<b>Importing... </b>"));
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	
	@Override
	protected void onProgressUpdate(final Object... inParams) {
	}

	@Override
	protected void onPostExecute(final Object inResult) {
		// The cast holds because doInBackground only returns importFile's String or null.
		String message = (String)inResult;
		activity.progressDialog.dismiss();
		activity.runOnUiThread(new ImportResultRunnable(this, message));
	}
}
