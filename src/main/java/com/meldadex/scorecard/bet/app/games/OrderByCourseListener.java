/*
 * Handles the order-by-course tab: it saves COURSE as the ORDER_BY preference, marks the tab
 * selected and reloads the history list sorted by course. It then clears the search and shows the
 * full list again.
 */
package com.meldadex.scorecard.bet.app.games;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class OrderByCourseListener implements View.OnClickListener {
	final MyHistoryGameListActivity activity;
	OrderByCourseListener(MyHistoryGameListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.analyticsTracker != null) {
			// Google Analytics
			activity.analyticsTracker.sendEvent(activity.className, "buttonClick", "MyHistoricalGame-Order-by-Course", 1L);
		}
		
		// Write to preference
		SharedPreferences.Editor editor = MyHistoryGameListActivity.preferences.edit();
		editor.putString("ORDER_BY", "COURSE");
		// commit writes synchronously, so onResume sees COURSE on the next resume.
		editor.commit();
		
		activity.findViewById(R.id.textTab_OrderbyDate).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		activity.findViewById(R.id.textTab_OrderbyCourse).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);

		try {
			// Order code 1 sorts by course; a load failure is printed and the list is left as
			// loadGameList left it.
			ScorecardDatabase.loadGameList(activity.context, activity.games, 1); // Order by course
        } catch (Exception e) {
        	e.printStackTrace();
        }

		// Clearing the search triggers SearchTextWatcher and switches to the filtered adapter; the
		// next line restores the full list.
		activity.searchEditText.setText("");
		activity.listView.setAdapter(activity.gameAdapter);
        
        // Needed because loadGameList changed the games list that gameAdapter wraps.
        activity.gameAdapter.notifyDataSetChanged();
	}
}
