package com.meldadex.scorecard.bet.app.games;

import android.webkit.WebView;

final class HistoryAdListener extends com.google.android.gms.ads.AdListener {
	final MyHistoryGameListActivity activity;
	
	private final WebView webView;
	
	HistoryAdListener(MyHistoryGameListActivity activity, WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}
	
	@Override
	public final void onAdLoaded() {
		
		super.onAdLoaded();

		// Hides the WebView page shown in onCreate, after the base onAdLoaded() has run.
		webView.setVisibility(WebView.GONE);
		
	}
}
