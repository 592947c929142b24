/*
 * Selects player B for statistics. After an optional analytics event and a vibration, it picks the
 * hole scores and course matching the fragment's current sub-course and passes them, with player
 * B's name, to showPlayerStats. It then stores "B" as SCORECARD_PLAYER in the fragment's shared
 * preferences and highlights the B stat button while resetting the A, C and D buttons.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.SharedPreferences;
import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * Stat button listener. Shows the statistics for the corresponding player in current sub-course.
 * 
 */
final class StatBClickListener implements View.OnClickListener {
	final ScorecardFragment fragment;
	StatBClickListener(final ScorecardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View v) {
		if (fragment.tracker != null) {
			fragment.tracker.sendEvent(fragment.className, "buttonClick", "MyScorecardTab1-stat-B", 1L);
		}
		AppUtils.vibrate(fragment.getActivity());
		// A subCourse other than A, B or C shows no stats, but the saved player and button
		// highlight still change.
		if ("A".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseAPlayerB, fragment.courseA, fragment.playerNameB);
		} else if ("B".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseBPlayerB, fragment.courseB, fragment.playerNameB);
		} else if ("C".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseCPlayerB, fragment.courseC, fragment.playerNameB);
		}
		
		final SharedPreferences.Editor prefs_editor = ScorecardFragment.prefs.edit();
        prefs_editor.putString("SCORECARD_PLAYER", "B");
        // commit writes synchronously, so the selection is stored before the buttons are restyled.
        prefs_editor.commit();
        
        fragment.rootView.findViewById(R.id.textStat_A).setBackgroundResource(R.drawable.v2_custom_tab);
        fragment.rootView.findViewById(R.id.textStat_B).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
        fragment.rootView.findViewById(R.id.textStat_C).setBackgroundResource(R.drawable.v2_custom_tab);
        fragment.rootView.findViewById(R.id.textStat_D).setBackgroundResource(R.drawable.v2_custom_tab);
	}
}
