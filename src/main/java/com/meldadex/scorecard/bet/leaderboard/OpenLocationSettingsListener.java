/*
 * Opens the system location source settings screen when its dialog button is pressed, by starting
 * an activity for that intent action from the map activity.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLocationSettingsListener
implements android.content.DialogInterface.OnClickListener
{
	 OpenLocationSettingsListener(MyPlayersMapActivity activity)
	 {
		 this.activity = activity;
	 }

	 @Override
	 public final void onClick(DialogInterface dialogInterface, int i)
     {
		 activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
     }

     final MyPlayersMapActivity activity;
}
