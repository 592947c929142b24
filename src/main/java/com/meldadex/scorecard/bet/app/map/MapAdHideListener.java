/*
 * Waits for the ad view to report a loaded ad and then sets the given placeholder web view to
 * GONE, so the ad takes over the space.
 */
package com.meldadex.scorecard.bet.app.map;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener. Hides the placeholder web view.
 * 
 */
final class MapAdHideListener extends AdListener {
	final MyMapActivityV2 activity;
	private final WebView webView;
	
	MapAdHideListener(final MyMapActivityV2 activity, final WebView webView) {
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
