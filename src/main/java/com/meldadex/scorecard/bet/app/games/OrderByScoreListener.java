/*
 * Reloads the history list sorted by score, clears the search and shows the full list. Unlike the
 * date and course handlers, it neither saves ORDER_BY nor changes the tab backgrounds.
 */
package com.meldadex.scorecard.bet.app.games;

import android.view.View;

import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class OrderByScoreListener implements View.OnClickListener {
	final MyHistoryGameListActivity activity;
	OrderByScoreListener(MyHistoryGameListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.analyticsTracker != null) {
			// Google Analytics
			activity.analyticsTracker.sendEvent(activity.className, "buttonClick", "MyHistoricalGame-Order-by-Score", 1L);
		}
		try {
			// Order code 2 sorts by score; a load failure is printed and the list is left as
			// loadGameList left it.
			ScorecardDatabase.loadGameList(activity.context, activity.games, 2); // Order by score
        } catch (Exception e) {
        	e.printStackTrace();
        }
		
		// Clearing the search triggers SearchTextWatcher, so the full-list adapter is set again
		// afterwards.
		activity.searchEditText.setText("");
		activity.listView.setAdapter(activity.gameAdapter);

        activity.gameAdapter.notifyDataSetChanged();
	}
}
