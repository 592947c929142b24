/*
 * Handles the cancel button of the delete-course dialog by doing nothing; AlertDialog dismisses
 * itself when a button is pressed, so no course is deleted.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.DialogInterface;

final class DeleteCourseCancelListener implements android.content.DialogInterface.OnClickListener {

	final CourseItemLongClickListener		parent;
	
	DeleteCourseCancelListener(CourseItemLongClickListener parentListener) {
		this.parent = parentListener;
	}
	public void onClick(
			DialogInterface inDialog,
			int inWhichButton ) {
		// do nothing here, just return
	}

}
