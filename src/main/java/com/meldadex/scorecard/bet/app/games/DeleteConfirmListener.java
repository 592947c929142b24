package com.meldadex.scorecard.bet.app.games;

import android.content.DialogInterface;
import android.widget.TextView;

import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

/**
 * Deletes the chosen game, then shows the full list ordered by date, whichever tab was selected.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final HistoryItemLongClickListener outer;
	private final TextView dateView;
	private final TextView courseView;
	DeleteConfirmListener(HistoryItemLongClickListener outer, TextView dateView, TextView courseView) {
		this.outer = outer;
		this.dateView = dateView;
		this.courseView = courseView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String selectedDate = dateView.getText().toString();
		String selectedCourse = courseView.getText().toString();
		// The game is matched by its date and course text.
		ScorecardDatabase.deleteGame(outer.activity.context, selectedDate, selectedCourse);
		// Refresh
		ScorecardDatabase.loadGameList(outer.activity.context, outer.activity.games, 0); // Order by date
		outer.activity.gameAdapter.notifyDataSetChanged();
		try {
			ScorecardDatabase.loadGameList(outer.activity.context, outer.activity.games, 0); // Order by date
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the search fires SearchTextWatcher, which binds the filtered adapter. Setting
		// gameAdapter afterwards brings back the full list, so keep this order.
		outer.activity.searchEditText.setText("");
		outer.activity.listView.setAdapter(outer.activity.gameAdapter);
		outer.activity.gameAdapter.notifyDataSetChanged();
	}
}
