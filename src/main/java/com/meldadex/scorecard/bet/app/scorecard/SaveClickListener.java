/*
 * Saves the fragment's scores. It logs an event if tracking is on, vibrates, hides the soft
 * keyboard for the clicked view's window, then calls saveScores and onResume on the fragment.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * Save button listener.
 * 
 */
final class SaveClickListener implements View.OnClickListener {
	final ScorecardFragment fragment;
	SaveClickListener(final ScorecardFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(final View v) {
		if (fragment.tracker != null) {
			fragment.tracker.sendEvent(fragment.className, "buttonClick", "MyScorecardTab1-Save", 1L);
		}
		AppUtils.vibrate(fragment.getActivity());
		
		final InputMethodManager imm =(InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		// saveScores() always runs before onResume(), even when tracking is off.
		fragment.saveScores();
		fragment.onResume();
	}
}
