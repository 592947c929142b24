/*
 * Chrome client for MyActivity's content WebView; progress updates arrive in onProgressChanged,
 * which does nothing with them.
 */
package com.meldadex.scorecard.bet.app.about;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MyActivityChromeClient extends WebChromeClient {

	MyActivityChromeClient(MyActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onProgressChanged(WebView view, int newProgress)
    {   
		
    }

	final MyActivity activity;
}
