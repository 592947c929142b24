/*
 * Applies the round the user taps in the picker built by FetchRoundsTask, reaching the activity
 * through that task.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;

final class RoundPickListener
implements android.content.DialogInterface.OnClickListener
{
	 RoundPickListener(FetchRoundsTask task, CharSequence roundNames[])
	 {
		 this.task = task;
		 this.roundNames = roundNames;
	 }

	 @Override
	 public final void onClick(DialogInterface dialogInterface, int i)
     {
         // i indexes the same array that was given to the dialog, so it maps straight to the
         // tapped name.
         task.activity.round = roundNames[i].toString();
         task.activity.selectedRoundView.setText(task.activity.round);
         // The name is stored under "round" and written synchronously; a synthetic tap on the
         // round view then runs its own touch handling.
         SharedPreferences.Editor editor = task.activity.preferences.edit();
         editor.putString("round", task.activity.round);
         editor.commit();
         task.activity.selectedRoundView.onTouchEvent(MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_DOWN, 1.0F, 1.0F, 0));
         task.activity.selectedRoundView.onTouchEvent(MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_UP, 1.0F, 1.0F, 0));
     }

     final FetchRoundsTask task;
     private final CharSequence roundNames[];
 }
