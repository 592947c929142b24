/*
 * Ad listener for the about screen that hides the promotion WebView once a banner ad loads, so the
 * page fills the slot only until then.
 */
package com.meldadex.scorecard.bet.app.about;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

final class MyAboutAdListener extends AdListener {
	private final WebView webView;

	MyAboutAdListener(MyAboutActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		webView.setVisibility(View.GONE);
	}

	final MyAboutActivity activity;
}
