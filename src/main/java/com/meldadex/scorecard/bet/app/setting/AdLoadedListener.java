package com.meldadex.scorecard.bet.app.setting;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

/**
 * When onAdLoaded() is called, hides the WebView shown in onCreate. GONE also releases its layout space.
 */
final class AdLoadedListener extends AdListener {

	 private final WebView webView;
	 final MySettingActivity activity;

	 AdLoadedListener(MySettingActivity activity, final WebView webView) {
		 this.activity = activity;
		 this.webView = webView;
	 }

	 @Override
	 public final void onAdLoaded() {
		 super.onAdLoaded();
		 webView.setVisibility(View.GONE);

	 }
}
