/*
 * Opens the map screen for a tapped hole. It logs an analytics event when the fragment has a
 * tracker and vibrates. It then passes the clicked view's text as HOLE_NO, along with the
 * fragment's course name and sub-course, as extras to MyMapActivityV2.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldadex.scorecard.bet.app.map.MyMapActivityV2;
import com.meldadex.scorecard.bet.util.AppUtils;

/**
 * Hole number button listener. Opens the map screen for the corresponding hole number.
 * 
 */
final class HoleClickListener implements View.OnClickListener {
	final ScorecardFragment fragment;
	
	HoleClickListener(final ScorecardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View v) {
		if (fragment.tracker != null) {
			fragment.tracker.sendEvent(fragment.className, "buttonClick", "MyScorecardTab1-View-Hole", 1L);
		}
		AppUtils.vibrate(fragment.getActivity());
		
		// The clicked view must be a TextView, because its displayed label is used directly as the
		// hole number string.
		String holeNo = ((TextView) v).getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("COURSE_NAME", fragment.courseName);
		bundle.putString("SUB_COURSE", fragment.subCourse);
		bundle.putString("HOLE_NO", holeNo);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(fragment.getActivity().getApplicationContext(), MyMapActivityV2.class);
		fragment.startActivity(intent);
	}
}
