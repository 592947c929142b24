/*
 * Caches a course row's name TextView between getView calls.
 */
package com.meldadex.scorecard.bet.app.course.adapter;

import android.widget.TextView;

final class CourseViewHolder {
	
	TextView courseNameView;

}
