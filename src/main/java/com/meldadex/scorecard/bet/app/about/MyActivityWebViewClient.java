/*
 * Keeps link navigation inside MyActivity's content WebView and ignores load errors.
 */
package com.meldadex.scorecard.bet.app.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyActivityWebViewClient extends WebViewClient {

	MyActivityWebViewClient(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Loading the URL in the same view and returning true stops the system from opening it
		// elsewhere.
		view.loadUrl(url);

		return true;
	}

	final MyActivity activity;

}
