/*
 * Toggles the side menu by sliding the main layout sideways by 80% of its measured width over 500
 * ms. Before starting, it records the layout's new horizontal range in the activity's
 * slidePosition. The activity is set as the animation listener and so receives the animation's
 * callbacks.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Date;

final class SlideToggleListener implements View.OnClickListener {
	final MyScorecardActivity activity;

	SlideToggleListener(MyScorecardActivity myScorecardActivity) {
		this.activity = myScorecardActivity;
	}

	public final void onClick(View view) {
		Date date = new Date();
		System.out.println("onClick " + date);
		Animation translate;
		int width = activity.mainLayout.getMeasuredWidth();
		int height = activity.mainLayout.getMeasuredHeight();
		// For example, a 480-wide layout slides 384 pixels; when opening, the recorded range is
		// 384 to 864.
		int slideDistance = (int) (activity.mainLayout.getMeasuredWidth() * 0.8);
		// menuOpen is only read here; this click never changes it.
		if (!activity.menuOpen) {
			translate = new TranslateAnimation(0.0F, slideDistance, 0.0F,
					0.0F);
			activity.menuLayout.setVisibility(View.VISIBLE);
			activity.slidePosition.setRange(slideDistance, width + slideDistance, height);
		} else {
			translate = new TranslateAnimation(0.0F, -slideDistance, 0.0F,
					0.0F);
			activity.slidePosition.setRange(0, width, height);
		}

		translate.setDuration(500L);
		translate.setAnimationListener(activity);
		// fillAfter keeps the layout drawn at its end position once the animation finishes.
		translate.setFillAfter(true);
		activity.mainLayout.startAnimation(translate);
	}
}
