/*
 * Filters the history list by a case-insensitive course-name prefix on each change of the search
 * box, rebuilding filteredGames from the full games list and showing it through
 * filteredGameAdapter.
 */
package com.meldadex.scorecard.bet.app.games;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	
	final MyHistoryGameListActivity activity;
	SearchTextWatcher(MyHistoryGameListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Do nothing
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { 
		// Do nothing
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		GameRecord game;
		// The length comes from the EditText, not from the change arguments, so the whole current
		// text is matched.
		int searchLength = activity.searchEditText.getText().length();
		
		activity.filteredGames.clear();
		
		// gameAdapter wraps the full games list, so each keystroke starts from every game rather
		// than from the previous matches.
		for (int i=0; i<activity.gameAdapter.getCount(); i++) {
			game = (GameRecord)activity.gameAdapter.getItem(i);
			// Names shorter than the search text cannot match and are skipped before substring
			// would go out of range.
			if (searchLength <= game.getCourseName().length()) {
				String prefix = game.getCourseName().substring(0, searchLength);
				// Search "we" (length 2) against course "West Links": the prefix "We" matches
				// ignoring case, so that game is kept; an empty search keeps every game.
				if (activity.searchEditText.getText().toString().equalsIgnoreCase(prefix)) {
					activity.filteredGames.add(game);
				}
			}
		}
		
		// Setting the adapter again redraws the list from the new filteredGames contents.
		activity.listView.setAdapter(activity.filteredGameAdapter);
		
	}
	
}
