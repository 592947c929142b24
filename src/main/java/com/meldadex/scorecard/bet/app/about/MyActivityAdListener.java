/*
 * Ad listener for MyActivity that hides the promotion WebView it was given once a banner ad loads;
 * the content WebView is left alone.
 */
package com.meldadex.scorecard.bet.app.about;

import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

final class MyActivityAdListener extends AdListener {
	private final WebView webView;

	MyActivityAdListener(MyActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	
	 @Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		webView.setVisibility(WebView.GONE);
	}


	final MyActivity activity;}
