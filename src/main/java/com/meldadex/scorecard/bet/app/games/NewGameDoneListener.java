/*
 * Handles the Done button on the new-game screen. It reads the four player fields, requires player
 * A and a selected course, and remembers player A in the shared preferences. It then stores a
 * GameRecord built from the activity's date, course and players, and opens the scorecard tabs in
 * place of this screen. Any exception from building or storing the game is shown as a toast, and
 * the user stays on the form.
 */
package com.meldadex.scorecard.bet.app.games;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class NewGameDoneListener implements View.OnClickListener {

	/**
	 * The owning screen; its fields give the inputs and context, and it starts and finishes the
	 * activities.
	 */
	final MyNewGameActivity activity;
	
	NewGameDoneListener(MyNewGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.analyticsTracker != null) activity.analyticsTracker.sendEvent(activity.className, "buttonClick", "MyNewGame-Done", 1L);
		//a vibration 
		AppUtils.vibrate(activity.context);
		
		// Players B to D may be empty strings; only player A is checked.
		String playerA = activity.playerAEdit.getText().toString();
		String playerB = activity.playerBEdit.getText().toString();
		String playerC = activity.playerCEdit.getText().toString();
		String playerD = activity.playerDEdit.getText().toString();
		
		// The name is compared exactly, so a name of only spaces passes this check.
		if ("".equals(playerA)) {
			CustomToast.makeText(activity.context, "Please enter player name !", CustomToast.lengthLong).show();
			return;
		}
		
		//remember player 
		SharedPreferences.Editor editor = MyNewGameActivity.preferences.edit();
		editor.putString("PLAYER_A", playerA);
		// commit() writes synchronously before the next check runs.
		editor.commit();
		
		if ("".equals(activity.selectedCourse)) {
			CustomToast.makeText(activity.context, "Please select a course !", CustomToast.lengthLong).show();
			return;
		}
			
		try {
			// The game is built and inserted before any navigation, so a failure here reaches the
			// catch while this screen is still open.
			GameRecord game = new GameRecord(activity.gameDate, activity.selectedCourse, playerA, playerB, playerC, playerD, activity.dateTime);
			ScorecardDatabase.insertGame(activity.context, game);
			//jump to score card page
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(activity.getApplicationContext(), MyScorecardTabActivity.class);
				
			activity.startActivity(intent);
			// finish() closes the form so Back from the scorecard does not return to it; the fade
			// transition applies to this switch.
			activity.finish();
			activity.overridePendingTransition(R.anim.fadein,
					  R.anim.fadeout);
				
		}
		catch (Exception e) {
			// The toast text is the exception's message, which may be null.
			CustomToast.makeText(activity.context, e.getMessage(), CustomToast.lengthLong).show();
		}
	}

}
