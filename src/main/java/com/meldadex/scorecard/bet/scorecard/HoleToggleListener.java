/*
 * Switches the scorecard list between the front nine and the back nine. The hole label of the
 * first visible row decides the direction, and visibleRows is refilled from allRows. It then swaps
 * the separator icon, saves the new first hole under the "hole" preference and tells the adapter
 * to redraw.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.meldadex.scorecard.bet.R;

final class HoleToggleListener implements View.OnClickListener{

	final MyScorecardActivity activity;

	HoleToggleListener(MyScorecardActivity mainActivity) {
		this.activity = mainActivity;
	}

	public final void onClick(View view) {
		if (activity.visibleRows.get(0) == null)
			return; 
		
		String hole = activity.visibleRows.get(0).getHole();
		
		activity.visibleRows.clear();

		// With hole "1" on top, indices 9 to 17 of allRows are loaded; with "10", indices 0 to 8.
		// Any other label leaves the list empty after the clear above.
		if (hole.equals("1")) {
			for (int i = 9; i < 18; i++) {
				activity.visibleRows.add(activity.allRows.get(i));
			}
			ImageView seperator = (ImageView) activity.findViewById(R.id.iconSeperator);
            seperator.setBackgroundResource(R.drawable.ic_find_previous_holo_light);
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("hole", "10");
            editor.commit();
		} else if (hole.equals("10")) {
			for (int i = 0; i < 9; i++) {
				activity.visibleRows.add(activity.allRows.get(i));
			}
			ImageView seperator = (ImageView) activity.findViewById(R.id.iconSeperator);
            seperator.setBackgroundResource(R.drawable.ic_find_next_holo_light);
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("hole", "1");
            editor.commit();
		}
		// Runs after every change to visibleRows, including the empty case, so the list view
		// always matches the list it draws from.
		activity.scoreAdapter.notifyDataSetChanged();
	}
}
