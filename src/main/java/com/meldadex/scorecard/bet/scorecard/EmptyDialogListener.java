/*
 * Supplies a dialog button handler whose onClick does nothing, for a button that needs no action
 * of its own.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener { 
	
	// === INSTANCE VARIABLES ===
	final MyScorecardActivity activity; 


	EmptyDialogListener(MyScorecardActivity mainActivity) {
		this.activity = mainActivity; 
	}

	// === CALLBACKS ===
	public final void onClick(DialogInterface dialog, int which) {
	} 
}
