/*
 * Listens for the banner ad's load result and hides the bundled HTML page shown in its place, so
 * the real ad replaces the fallback.
 */
package com.meldadex.scorecard.bet.app;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;

final class AdLoadedWebListener extends AdListener
{
	final MyMainActivity activity;
	private final WebView webView;

	AdLoadedWebListener(MyMainActivity activity, WebView webView)
	{
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final void onAdLoaded()
	{
		super.onAdLoaded();
		webView.setVisibility(View.GONE);
	}
}
