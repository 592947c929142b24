/*
 * Runs when the user confirms the rate dialog. It logs an event, then tries to open this app's
 * page in an app store through a market URI. If no installed app handles that link, it shows a
 * toast instead.
 */
package com.meldadex.scorecard.bet.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/* Rate app listener*/
final class RateAppOkListener implements DialogInterface.OnClickListener
{
	final RateAppClickListener rateListenerParent;

	RateAppOkListener(RateAppClickListener rateListenerParent)
	{
		this.rateListenerParent = rateListenerParent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// custom event tracker
		if (rateListenerParent.mainActivity.tracker != null)
		{
			rateListenerParent.mainActivity.tracker.sendEvent(
					rateListenerParent.mainActivity.className, "buttonClick",
					"Rate-app-OK", 1L);
		}
		// The package name from getPackageName makes the link point to this app's own store page.
		Uri marketUri = Uri
				.parse("market://details?id=" + rateListenerParent.mainActivity.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try
		{
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// market scheme. Catching it shows a message instead of crashing.
			rateListenerParent.mainActivity.startActivity(marketIntent);
		}
		catch (ActivityNotFoundException e)
		{ //couldn't launch the market
			Toast.makeText(rateListenerParent.mainActivity.activity,
					" unable to find market app", Toast.LENGTH_LONG).show();
		}
	}
}
