/*
 * On every tab change it hides the soft keyboard using the tab host's window token. If the
 * activity currently holds a tracker, it also sends a tabClick event naming tab1, tab2 or tab3.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

/**
 * Tab change listener. Hides the soft keyboard and tracks which sub-course tab was selected.
 * 
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
	final MyScorecardTabActivity activity;
	
	TabChangeListener(final MyScorecardTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabChanged(final String tabId) {
		final InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden regardless of analytics, so it closes whenever the user switches
		// sub-course.
		imm.hideSoftInputFromWindow(activity.tabHost.getApplicationWindowToken(), 0);
		
		// Tab ids other than the three added in onCreate send no event.
		if ("tab1".equals(tabId)) {
			if (activity.tracker != null) {
				activity.tracker.sendEvent(activity.screenName, "tabClick", "scorecard-tab1", 1L);
			}
		} else if ("tab2".equals(tabId)) {
			if (activity.tracker != null) {
				activity.tracker.sendEvent(activity.screenName, "tabClick", "scorecard-tab2", 1L);
			}
		} else if ("tab3".equals(tabId)) {
			if (activity.tracker != null) {
				activity.tracker.sendEvent(activity.screenName, "tabClick", "scorecard-tab3", 1L);
			}
		}
	}
}
