/*
 * Ad listener for the favorite courses list that hides its WebView as soon as the ad reports a
 * successful load, after calling the base handler.
 */
package com.meldadex.scorecard.bet.app.course;

import android.view.View;
import android.webkit.WebView;

final class FavoriteCoursesAdListener extends com.google.android.gms.ads.AdListener {

	FavoriteCoursesAdListener(MyFavoriteCoursesListActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override public void onAdLoaded() {
		super.onAdLoaded();
		this.webView.setVisibility(View.GONE);
	}

	private final WebView webView;
	private final MyFavoriteCoursesListActivity activity;
}
