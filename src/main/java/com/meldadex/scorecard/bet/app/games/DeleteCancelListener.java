/*
 * Cancel-button handler of the delete-game dialog; it holds the long-click listener but leaves the
 * list unchanged.
 */
package com.meldadex.scorecard.bet.app.games;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final HistoryItemLongClickListener longClickListener;
	DeleteCancelListener(HistoryItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing now
	}
}
