/*
 * Deletes a course after the user confirms the delete dialog, unless a saved game still refers to
 * that course.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.DialogInterface;

import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import java.util.ArrayList;

final class DeleteCourseConfirmListener implements android.content.DialogInterface.OnClickListener {

	final CourseItemLongClickListener		itemListener;
	private final String					courseName;
	
	DeleteCourseConfirmListener(CourseItemLongClickListener parentListener, String courseName) {
		this.itemListener = parentListener;
		this.courseName = courseName;
	}

	public void onClick(
			DialogInterface inDialog,
			int inWhichButton ) {
		// loadGamesByCourse fills this list with the games that use courseName. A non-empty list
		// stops the delete with a long toast and leaves the course in place.
		final ArrayList games = new ArrayList();
		ScorecardDatabase.loadGamesByCourse(itemListener.activity.activity, courseName, games);
		if (games.size() > 0)
		{
			CustomToast.makeText(itemListener.activity.activity, "Can not delete the course because there is game depends on it !", CustomToast.lengthLong).show();
			return;
		}
		ScorecardDatabase.deleteCourse(itemListener.activity.activity, courseName);
		// Course names are reloaded before notifyDataSetChanged, so the list is told to redraw
		// only after the deletion and the reload.
		ScorecardDatabase.loadCourseNames(itemListener.activity.activity);
		itemListener.activity.adapter.notifyDataSetChanged();
	}

}
