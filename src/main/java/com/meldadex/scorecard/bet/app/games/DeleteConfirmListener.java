/*
 * Deletes the long-pressed game once the user confirms, then reloads the history list and shows it
 * again. The game is found by the date and course text read from the row's views when the button
 * is pressed.
 */
package com.meldadex.scorecard.bet.app.games;

import android.content.DialogInterface;
import android.widget.TextView;

import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final HistoryItemLongClickListener longClickListener;
	private final TextView dateView;
	private final TextView courseView;
	DeleteConfirmListener(HistoryItemLongClickListener longClickListener, TextView dateView, TextView courseView) {
		this.longClickListener = longClickListener;
		this.dateView = dateView;
		this.courseView = courseView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The row's date and course text together identify the game passed to deleteGame.
		String selectedDate = dateView.getText().toString();
		String selectedCourse = courseView.getText().toString();
		ScorecardDatabase.deleteGame(longClickListener.activity.context, selectedDate, selectedCourse);
		// Refresh
		ScorecardDatabase.loadGameList(longClickListener.activity.context, longClickListener.activity.games, 0); // Order by date
		// Order code 0 loads the list by date, whichever tab was selected before.
		longClickListener.activity.gameAdapter.notifyDataSetChanged();
		try {
			ScorecardDatabase.loadGameList(longClickListener.activity.context, longClickListener.activity.games, 0); // Order by date
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the search box triggers SearchTextWatcher, which switches the list to
		// filteredGameAdapter; the next line switches it back to the full list.
		longClickListener.activity.searchEditText.setText("");
		longClickListener.activity.listView.setAdapter(longClickListener.activity.gameAdapter);
		longClickListener.activity.gameAdapter.notifyDataSetChanged();
	}
}
