/*
 * Asks the user to confirm deletion of a long-pressed history row. The row's date and course views
 * are handed to DeleteConfirmListener, which reads their text only when OK is pressed.
 */
package com.meldadex.scorecard.bet.app.games;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final MyHistoryGameListActivity activity;

	HistoryItemLongClickListener(MyHistoryGameListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		
		if (activity.analyticsTracker != null) {
			// Google Analytics
			activity.analyticsTracker.sendEvent(activity.className, "itemClick", "MyHistoricalGame-Delete-Game", 1L);
		}
		
		// The views are captured now because the dialog buttons fire later, after this method has
		// returned.
		final TextView dateView = (TextView) view.findViewById(R.id.textGameDate);
		final TextView courseView = (TextView) view.findViewById(R.id.textGameCourse);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		
		builder.setPositiveButton(activity.getString(R.string.ok), new DeleteConfirmListener(this, dateView, courseView));
		builder.setNegativeButton(activity.getString(R.string.cancel), new DeleteCancelListener(this));
		builder.setMessage(R.string.map_history_delete_message);
		builder.setTitle(activity.getString(R.string.map_history_delete));
		builder.setIcon(R.drawable.ic_menu_delete);
		builder.show();
		
		// Returning true consumes the long press, so HistoryItemClickListener is not also fired
		// for it.
		return true;
		
	}

}
