/*
 * Handles the rate dialog's cancel button. It does nothing, because an AlertDialog button already
 * dismisses the dialog.
 */
package com.meldadex.scorecard.bet.app;

import android.content.DialogInterface;

final class RateAppCancelListener implements DialogInterface.OnClickListener
{
	final RateAppClickListener rateListenerParent;

	RateAppCancelListener(RateAppClickListener rateListenerParent)
	{
		this.rateListenerParent = rateListenerParent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		//do nothing
	}
}
