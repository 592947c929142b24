/*
 * Shows a short toast with the map_cancel_service text when its dialog button is pressed, using
 * the application context of the map activity it was given.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

final class CancelServiceListener
implements android.content.DialogInterface.OnClickListener
{
	 CancelServiceListener(MyPlayersMapActivity activity)
	 {
		 this.activity = activity;
	 }

	 @Override
	 public final void onClick(DialogInterface dialogInterface, int i)
     {
		 Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.map_cancel_service), Toast.LENGTH_SHORT).show();
     }

     final MyPlayersMapActivity activity;
}
