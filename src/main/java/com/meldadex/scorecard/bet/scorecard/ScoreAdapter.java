/*
 * Adapter that draws the scorecard list from a list of ScoreRow objects. For rows of type 1,
 * getView inflates or reuses a row view and fills in the hole, par, four scores and four putts. It
 * also shades odd positions and marks each score against par with a background chosen by
 * applyScoreStyle. The constructor keeps the caller's list by reference, so callers change that
 * list in place and then call notifyDataSetChanged.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

import java.util.ArrayList;
import java.util.List;

public final class ScoreAdapter extends BaseAdapter {
	
	/**
	 * Holds the same list object the caller passed, cast to ArrayList, so the caller must pass an
	 * ArrayList.
	 */
	private ArrayList rows;
	private LayoutInflater inflater;
	private MyScorecardActivity activity;
	/**
	 * A single holder shared by every row view through the tag; its fields are overwritten on each
	 * getView call, so it only reflects the row drawn last.
	 */
	ScoreHolder holder = new ScoreHolder();

	public ScoreAdapter(Context context, List rows) {
		super();
		this.rows = (ArrayList) rows;
		// The context must be a MyScorecardActivity or this cast throws.
		this.activity = (MyScorecardActivity) context;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.rows.size();
	}

	public final Object getItem(int position) {
		return this.rows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ScoreRow row = (ScoreRow) rows.get(position);
		
		// Only type 1 rows are filled in; for any other type the view comes back as it was passed
		// in.
		if (row.getRowType()==1) {
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_score_item, null);
			} else if (convertView.findViewById(R.id.text01) != null) {
				holder = (ScoreHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.listview_score_item, null);
			}
			
			//shade every other row
			if ((position&1) == 1) {
				convertView.setBackgroundResource(R.drawable.custom_shape_01);
			} else {
				convertView.setBackgroundResource(0);
			}

			holder.holeView    = (TextView) convertView.findViewById(R.id.textHole);
			holder.parView     = (TextView) convertView.findViewById(R.id.textPar);
			
			holder.score1View  = (TextView) convertView.findViewById(R.id.text01);
			holder.score2View  = (TextView) convertView.findViewById(R.id.text02);
			holder.score3View  = (TextView) convertView.findViewById(R.id.text03);
			holder.score4View  = (TextView) convertView.findViewById(R.id.text04);
			
			holder.putt1View   = (TextView) convertView.findViewById(R.id.text01P);
			holder.putt2View   = (TextView) convertView.findViewById(R.id.text02P);
			holder.putt3View   = (TextView) convertView.findViewById(R.id.text03P);
			holder.putt4View   = (TextView) convertView.findViewById(R.id.text04P);
			
			// Score backgrounds are cleared first so a recycled view does not keep the mark of the
			// score it showed before.
			holder.score1View.setBackgroundResource(0);
			holder.score2View.setBackgroundResource(0);
			holder.score3View.setBackgroundResource(0);
			holder.score4View.setBackgroundResource(0);
			
			// Null values show as blank cells, and the marking below skips blank cells.
			String score1 = (row.getScore1() == null) ? "" : row.getScore1();
			String score2 = (row.getScore2() == null) ? "" : row.getScore2();
			String score3 = (row.getScore3() == null) ? "" : row.getScore3();
			String score4 = (row.getScore4() == null) ? "" : row.getScore4();
			
			String putt1  = (row.getPutt1() == null) ? "" : row.getPutt1();
			String putt2  = (row.getPutt2() == null) ? "" : row.getPutt2();
			String putt3  = (row.getPutt3() == null) ? "" : row.getPutt3();
			String putt4  = (row.getPutt4() == null) ? "" : row.getPutt4();
			
			holder.score1View.setText(score1);
			holder.score2View.setText(score2);
			holder.score3View.setText(score3);
			holder.score4View.setText(score4);
			
			holder.putt1View.setText(putt1);
			holder.putt2View.setText(putt2);
			holder.putt3View.setText(putt3);
			holder.putt4View.setText(putt4);

			holder.holeView.setText(row.getHole()); 
			
			
			String par = (row.getPar() == null) ? "" : row.getPar();
			holder.parView.setText(par);
			
			//mark eagles, birdies and bogeys ----------------------------------------
			if (!"".equals(par)) {
				int parV = Integer.valueOf(par);
				
				if (!"".equals(score1)) {
					applyScoreStyle(Integer.valueOf(score1), parV, holder.score1View);
				}
				if (!"".equals(score2)) {
					applyScoreStyle(Integer.valueOf(score2), parV, holder.score2View);
				}
				if (!"".equals(score3)) {
					applyScoreStyle(Integer.valueOf(score3), parV, holder.score3View);
				}
				if (!"".equals(score4)) {
					applyScoreStyle(Integer.valueOf(score4), parV, holder.score4View);
				}
			}
		}
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Picks a background from score minus par: -1 gives birdie, -2 eagle, +1 bogey, +2 bogey_2,
	 * and +3 or more bogey_3, each with 18 px of side padding. Par itself, or 3 or more under,
	 * keeps the cleared background. For example, par 4 and score 6 gives custom_shape_bogey_2.
	 */
	private static void applyScoreStyle(int score, int par, TextView scoreView) {		
	    	
	    	if (score + 1 == par) {
	    		scoreView.setBackgroundResource(R.drawable.custom_shape_birdie);
	    		scoreView.setPadding(18, 0, 18, 0);
	    	} else if (score == par - 2) {
	    		scoreView.setBackgroundResource(R.drawable.custom_shape_eagle);
	    		scoreView.setPadding(18, 0, 18, 0);
	    	} else if (score == par + 1) {
	    		scoreView.setBackgroundResource(R.drawable.custom_shape_bogey);
	    		scoreView.setPadding(18, 0, 18, 0);
	    	} else if (score == par + 2) {
	    		scoreView.setBackgroundResource(R.drawable.custom_shape_bogey_2);
	    		scoreView.setPadding(18, 0, 18, 0);
	    	} else if (score >= par + 3) {
	    		scoreView.setBackgroundResource(R.drawable.custom_shape_bogey_3);
	    		scoreView.setPadding(18, 0, 18, 0);
	    	}
	}
}
