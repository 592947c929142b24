/*
 * Asks for confirmation before deleting a course on a long press of a list row. It vibrates, reads
 * the course name from the row's textCourseName view and shows a dialog. The OK button runs
 * DeleteCourseConfirmListener with that name, and the cancel button runs
 * DeleteCourseCancelListener.
 */
package com.meldadex.scorecard.bet.app.course;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class CourseItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyFavoriteCoursesListActivity		activity;
	
	CourseItemLongClickListener(MyFavoriteCoursesListActivity parentActivity) {
		this.activity = parentActivity;
	}
	
	public boolean onItemLongClick(
			AdapterView<?> inParent,
			final View inView ,
			final int inPosition ,
			final long inId ) {
		if (activity.tracker != null)
			activity.tracker.sendEvent(activity.className, "buttonClick", "MyCourse-Delete-Course", 1L);

		AppUtils.vibrate(activity.activity);
		final TextView courseNameText = ((TextView) inView.findViewById(R.id.textCourseName));  
		final String courseName = courseNameText.getText().toString(); 
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);  
		builder.setPositiveButton(activity.getString(R.string.ok), new DeleteCourseConfirmListener(this, courseName));  
		builder.setNegativeButton(activity.getString(R.string.cancel), new DeleteCourseCancelListener(this));  
		builder.setMessage(R.string.delete_course_message);  
		builder.setTitle(R.string.delete_course);  
		builder.setIcon(R.drawable.ic_menu_delete);  
		builder.show();  
		// Returning true consumes the long press, so the list does not also deliver an item click
		// that would open the course.
		return true;

	}	// end-of-onItemLongClick

}
