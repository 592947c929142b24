/*
 * Hides the given WebView once the ad this listener watches reports a successful load, after the
 * base AdListener has handled the event first.
 */
package com.meldadex.scorecard.bet.app.course;

import android.view.View;
import android.webkit.WebView;

final class CourseTabAdListener extends com.google.android.gms.ads.AdListener {

	CourseTabAdListener(MyCourseTabActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;

	}

	@Override public void onAdLoaded() {
		super.onAdLoaded();
		this.webView.setVisibility(View.GONE);
	}

	private final WebView webView;
	private final MyCourseTabActivity activity;
}
