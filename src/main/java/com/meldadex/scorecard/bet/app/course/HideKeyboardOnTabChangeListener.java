/*
 * Tab-change listener for the course tab activity that dismisses the soft keyboard each time the
 * user switches tabs, using the window token taken from the activity's tabHost.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

final class HideKeyboardOnTabChangeListener implements TabHost.OnTabChangeListener { 

	HideKeyboardOnTabChangeListener(final MyCourseTabActivity activity) {
		this.activity = activity;
	}

	@Override public void onTabChanged(String tabName) {
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(this.activity.tabHost.getApplicationWindowToken(), 0);
	}

	private final MyCourseTabActivity activity;
}
