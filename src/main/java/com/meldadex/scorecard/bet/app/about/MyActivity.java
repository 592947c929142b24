/*
 * Shows one content page chosen by the FROM string extra of the starting intent: a local about or
 * help page in a zoomable WebView, or the Google Play services open-source license as plain text.
 * Like the about screen, it also shows a randomly chosen promotion page in a second WebView that a
 * banner ad listener hides once an ad loads, and it starts analytics in onStart only when the
 * stored preference is not "no". Link clicks stay inside the content WebView through
 * MyActivityWebViewClient.
 */
package com.meldadex.scorecard.bet.app.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Random;

public class MyActivity extends Activity {

	private AdView adView;
	/**
	 * Self-reference used by MyActivityBackListener as a Context; cleared in onDestroy.
	 */
	MyActivity activity;

	private final int dispatchPeriod = 3;
	private final double sampleRate = 100.0d;

	/**
	 * Set to the full class name in onCreate; used as the analytics screen name.
	 */
	private String className;
	private TextView licenseText;

	private SharedPreferences prefs = null;

	/**
	 * Content WebView (myWebView); not the promotion WebView, which onCreate keeps in a local of
	 * the same name.
	 */
	private WebView webView;
	private Tracker tracker = null;

	public MyActivity() {
		className = "";
		activity = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		className = getComponentName().getClassName();

		// Window features must be requested before setContentView, which otherwise throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.v2_activity_about_content);

		// Randomly show one of the two bundled promotion pages
		final WebView webView = (WebView) findViewById(R.id.webView);
		Random r = new Random();
		// Values 0 to 8: the five even ones load the first page, the four odd ones the second.
		if (r.nextInt(9) % 2 == 0)
			webView.loadUrl("file:///android_asset/app_ggs.html");
		else
			webView.loadUrl("file:///android_asset/app_travel_album.html");
		webView.setVisibility(View.VISIBLE);

		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.admob);
		bannerLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The listener gets the promotion WebView, not the content one, so a loaded ad hides only
		// the promotion.
		adView.setAdListener(new MyActivityAdListener(this, webView));
		findViewById(R.id.layoutBack).setOnClickListener(
				new MyActivityBackListener(this));

		this.licenseText = ((TextView) findViewById(R.id.googleLicense));

		this.webView = ((WebView) findViewById(R.id.myWebView));
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.setWebChromeClient(new MyActivityChromeClient(this));
		// The client keeps followed links inside this WebView instead of handing them to a
		// browser.
		this.webView.setWebViewClient(new MyActivityWebViewClient(this));

		// Any FROM value other than the three below changes neither view's visibility.
		String fromAbout = getIntent().getExtras().getString("FROM");
		if (fromAbout.equals("ABOUT")) {
			this.webView.setVisibility(View.VISIBLE);
			this.licenseText.setVisibility(View.GONE);
			this.webView.loadUrl("file:///android_asset/about.html");
		} else if (fromAbout.equals("HELPS")) {
			this.webView.setVisibility(View.VISIBLE);
			this.licenseText.setVisibility(View.GONE);
			this.webView.loadUrl("file:///android_asset/helps.html");
		} else if (fromAbout.equals("ABOUT_GOOGLE_LICENSE")) {
			// License text comes from Google Play services at runtime and is shown in a TextView,
			// with the WebView hidden.
			String license = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(activity);
			this.licenseText.setText(license);
			this.licenseText.setVisibility(View.VISIBLE);
			this.webView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
		AppUtils.recycleView(findViewById(R.id.layouMyActivity));
		System.gc();
		activity = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			return true;
		}
		// Only back finishes with the fade; other keys go on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics only runs when it is enabled in the preferences

		prefs = activity.getSharedPreferences(getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		String googleAnalytics = prefs.getString("googleAnalytics", "no");
		// A missing key reads as "no", so analytics is off by default.
		if (!googleAnalytics.equals("no")) {

			EasyTracker.getInstance().activityStart(activity);

			tracker = EasyTracker.getTracker();

			if (tracker != null) {
				tracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				tracker.sendView(className);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (tracker != null) {
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}

}
