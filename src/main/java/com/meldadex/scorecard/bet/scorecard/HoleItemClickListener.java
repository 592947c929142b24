/*
 * Handles a tap on a row of the scorecard list. When the row is a hole row and a round is in
 * progress, it takes the hole number from the activity's visible-row list. It reads the par, four
 * scores and four putts straight from the row's text views and hands all of them to the activity's
 * input method. With no current round it shows a short toast instead.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

final class HoleItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyScorecardActivity activity;

	HoleItemClickListener(MyScorecardActivity mainActivity) {
		this.activity = mainActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	
		// Only row views whose layout contains the hole text view are handled; taps on any other
		// row view are ignored.
		if ((TextView) view.findViewById(R.id.textHole) != null) {
			if (activity.currentRound == null) {
				Toast.makeText(activity.context, activity.getResources().getString(R.string.no_game), Toast.LENGTH_SHORT).show();
			} else {
				// get the hole 
				int    hole   = Integer.valueOf(activity.visibleRows.get(position).getHole()); 
				String par    = ((TextView) view.findViewById(R.id.textPar)).getText().toString();
				String score1 = ((TextView) view.findViewById(R.id.text01 )).getText().toString();
				String score2 = ((TextView) view.findViewById(R.id.text02 )).getText().toString();
				String score3 = ((TextView) view.findViewById(R.id.text03 )).getText().toString();
				String score4 = ((TextView) view.findViewById(R.id.text04 )).getText().toString();
				String putt1  = ((TextView) view.findViewById(R.id.text01P)).getText().toString();
				String putt2  = ((TextView) view.findViewById(R.id.text02P)).getText().toString();
				String putt3  = ((TextView) view.findViewById(R.id.text03P)).getText().toString();
				String putt4  = ((TextView) view.findViewById(R.id.text04P)).getText().toString();
				
				// Values are passed as the displayed text, so an empty cell arrives as an empty
				// string.
				activity.input(hole, par, score1, score2, score3, score4,
						          putt1, putt2, putt3, putt4);
			}
		}
	}
}
