/*
 * Handles a click in the player-name dialog. It requires a non-empty first name and stores the
 * round name on the activity. It then inserts the round with the four names through
 * ScorecardDatabase, saves the player and clears the stored round in preferences. Last, it
 * refreshes the scorecard by calling the activity's onResume.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class PlayerNameDialogListener implements DialogInterface.OnClickListener { 
	
	private final EditText  nameField, secondField, thirdField, fourthField, roundField; 
	final MyScorecardActivity activity;

	PlayerNameDialogListener(MyScorecardActivity mainActivity, EditText myName, EditText second, EditText third, EditText fourth, EditText round) { 
		this.activity    = mainActivity; 
		this.nameField   = myName;
		this.secondField = second;
		this.thirdField  = third;
		this.fourthField = fourth;
		this.roundField  = round;
	} 

	/**
	 * The button argument is not checked, so every button wired to this listener takes the same
	 * path.
	 */
	public final void onClick(DialogInterface dialog, int button) { 
		
		String name = this.nameField.getText().toString(); 
		String second = this.secondField.getText().toString();
		String third = this.thirdField.getText().toString();
		String fourth = this.fourthField.getText().toString();
		
		// Only the first name is required; the other three may be empty strings and are passed on
		// as they are.
		if ("".equals(name)) {
			Toast.makeText(activity.context, "Please enter your name !", Toast.LENGTH_LONG).show(); 
		} else {
			String round = roundField.getText().toString();
			activity.roundName = round;
			try {
				ScorecardDatabase.insertRound(activity.context, name, second, third, fourth);
				SharedPreferences.Editor edit = activity.preferences.edit();
				edit.putString("player", name);
				edit.putString("round", "");
				edit.commit();
			} catch (Exception e) {
				Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show(); 
				return;
			}
			activity.onResume();
		}
	} 
}
