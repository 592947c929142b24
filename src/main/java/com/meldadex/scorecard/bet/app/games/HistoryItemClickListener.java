/*
 * Opens the scorecard screen for a tapped history row, unless the game's course can no longer be
 * found. The row's GameRecord supplies the date and course, which go to MyScorecardTabActivity as
 * extras along with a marker saying the request comes from the history list.
 */
package com.meldadex.scorecard.bet.app.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final MyHistoryGameListActivity activity;

	HistoryItemClickListener(MyHistoryGameListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		if (activity.analyticsTracker != null) {
			// Google Analytics
			activity.analyticsTracker.sendEvent(activity.className, "itemClick", "MyHistoricalGame-View-Game", 1L);
		}
		
		// Asking the parent, not gameAdapter, returns the right record whether the full or the
		// filtered adapter is showing.
		GameRecord selected = (GameRecord) parent.getItemAtPosition(position);
		
		int holeCount = ScorecardDatabase.countHoles(activity.context, selected.getCourseName());
		
		// Zero holes is taken to mean the game's course no longer exists, so a toast is shown
		// instead of the scorecard.
		if (holeCount == 0) {
			CustomToast.makeText(activity.context, "No course found of the game, perhaps you delete the course !", CustomToast.lengthLong).show();
		} else {
			Bundle bundle = new Bundle();
			
			bundle.putString("DATE", selected.getGameDate());
			bundle.putString("COURSE", selected.getCourseName());
			// FROM set to HISTORY lets the scorecard screen tell this entry point apart from
			// others.
			bundle.putString("FROM", "HISTORY");
			
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(activity.getApplicationContext(), MyScorecardTabActivity.class);
			activity.startActivity(intent);
		}
				
	}

}
