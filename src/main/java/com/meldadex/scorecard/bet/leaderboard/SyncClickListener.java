/*
 * Handles a tap on the selected-round view. If the activity's round belongs to its date, it marks
 * the request as a leaderboard refresh and builds the leaderboard URL from the activity's round
 * and scorecard data. It then stores that URL on the activity and runs a new FetchRoundsTask with
 * it.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SyncClickListener implements View.OnClickListener
{
	final MyLeaderBoardActivity activity;
	
	SyncClickListener(MyLeaderBoardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Taps do nothing unless a round is set and its name contains the first ten characters of
		// the date.
		if (!"".equals(this.activity.round) && this.activity.round.indexOf(this.activity.date.substring(0,10)) >= 0) 
		{
			this.activity.requestType = 2;
			activity.task = new FetchRoundsTask(this.activity, this.activity.activity);	
			try
			{
				// The names and round are URL-encoded as UTF-8, while the scores, par, coordinates
				// and hole are appended as they are.
				String playerA = URLEncoder.encode(this.activity.playerA,"utf-8");		
				String playerB = URLEncoder.encode(this.activity.playerB, "utf-8");		
				String playerC = URLEncoder.encode(this.activity.playerC, "utf-8");		
				String playerD = URLEncoder.encode(this.activity.playerD, "utf-8");		
				String round = URLEncoder.encode(this.activity.round, "utf-8");
				this.activity.leaderBoardUrl = this.activity.serverUrl + "game?action=leaderboard1"
				+ "&round=" + round
				+ "&playerA=" + playerA
				+ "&playerB=" + playerB
				+ "&playerC=" + playerC
				+ "&playerD=" + playerD
				+ "&scoreA=" + this.activity.scoreA
				+ "&scoreB=" + this.activity.scoreB
				+ "&scoreC=" + this.activity.scoreC
				+ "&scoreD=" + this.activity.scoreD
				+ "&par=" + this.activity.par
				+ "&la=" + this.activity.latitude
				+ "&lo=" + this.activity.longitude				
				+ "&hole=" + this.activity.hole;				 
				Log.d("ASYN_TASK", "OnResume: " + this.activity.leaderBoardUrl);
				this.activity.task.execute(new String[]{this.activity.leaderBoardUrl});
			}
			catch (UnsupportedEncodingException e)
			{
				//won't get here
			}
			catch (IllegalStateException e)
			{
				// A failed execute is only logged, and no leaderboard request is sent.
				Log.e("ASYN_TASK_E", "OnResume: " + e.getMessage());
			}
		}
	}
}
