/*
 * Hides the placeholder web view once the scorecard banner reports a loaded ad, so the ad replaces
 * the local page in the layout.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener. Hides the placeholder web view.
 * 
 */
final class ScorecardAdHideListener extends AdListener {
	final MyScorecardTabActivity activity;
	private final WebView webView;
	
	ScorecardAdHideListener(final MyScorecardTabActivity activity, final WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}
	
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		webView.setVisibility(View.GONE);
	}
}
