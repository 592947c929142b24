/*
 * Selects player C for statistics. After an optional analytics event and a vibration, it picks the
 * hole scores and course matching the fragment's current sub-course and passes them, with player
 * C's name, to showPlayerStats. It then stores "C" as SCORECARD_PLAYER in the fragment's shared
 * preferences and highlights the C stat button while resetting the A, B and D buttons.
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
final class StatCClickListener implements View.OnClickListener {
	final ScorecardFragment fragment;
	StatCClickListener(final ScorecardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View v) {
		if (fragment.tracker != null) {
			fragment.tracker.sendEvent(fragment.className, "buttonClick", "MyScorecardTab1-stat-C", 1L);
		}
		AppUtils.vibrate(fragment.getActivity());
		// A subCourse other than A, B or C shows no stats, but the saved player and button
		// highlight still change.
		if ("A".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseAPlayerC, fragment.courseA, fragment.playerNameC);
		} else if ("B".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseBPlayerC, fragment.courseB, fragment.playerNameC);
		} else if ("C".equals(fragment.subCourse)) {
			fragment.showPlayerStats(fragment.holeScoresCourseCPlayerC, fragment.courseC, fragment.playerNameC);
		}
		
		final SharedPreferences.Editor prefs_editor = ScorecardFragment.prefs.edit();
        prefs_editor.putString("SCORECARD_PLAYER", "C");
        // commit writes synchronously, so the selection is stored before the buttons are restyled.
        prefs_editor.commit();
        
        fragment.rootView.findViewById(R.id.textStat_A).setBackgroundResource(R.drawable.v2_custom_tab);
        fragment.rootView.findViewById(R.id.textStat_B).setBackgroundResource(R.drawable.v2_custom_tab);
        fragment.rootView.findViewById(R.id.textStat_C).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
        fragment.rootView.findViewById(R.id.textStat_D).setBackgroundResource(R.drawable.v2_custom_tab);
	}
}
