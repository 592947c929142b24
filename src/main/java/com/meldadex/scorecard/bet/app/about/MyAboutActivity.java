/*
 * Shows the about screen: a list of help rows, a banner ad, and a bundled promotion page that
 * covers the ad slot until an ad loads. Small listener classes hold this activity and read its
 * package-visible fields. The analytics tracker exists only from onStart to onStop, and only when
 * the stored preference is not "no".
 */
package com.meldadex.scorecard.bet.app.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.about.adapter.AboutAdapter;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MyAboutActivity extends Activity {

	/**
	 * Passed to GAServiceManager as the analytics dispatch period each time tracking starts.
	 */
	private final int dispatchPeriod = 3;

	/**
	 * Analytics sample rate as a percentage; 100 keeps every hit.
	 */
	private final double sampleRate = 100.0d;

	private SharedPreferences prefs = null;
	/**
	 * Non-null only between an onStart with analytics enabled and the next onStop;
	 * MyAboutItemClickListener checks it before sending events.
	 */
	Tracker tracker = null;
	private AdView adView;
	/**
	 * Self-reference the listeners use as a Context; cleared in onDestroy.
	 */
	MyAboutActivity activity = this;
	/**
	 * Full class name, used as the screen name and as the event category in analytics.
	 */
	String className = "";
	private ListView listView;
	private AboutAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v2_activity_about);

		className = getComponentName().getClassName();

		// Randomly show one of the two bundled promotion pages
		final WebView webView = (WebView) findViewById(R.id.webView);
		Random r = new Random();
		// nextInt(9) gives 0 to 8; the five even values pick the first page, the four odd ones the
		// second.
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

		adView.setAdListener(new MyAboutAdListener(this, webView));
		findViewById(R.id.layoutBack).setOnClickListener(
				new MyAboutBackListener(this));

		adapter = new AboutAdapter(activity);
		listView = (ListView) findViewById(R.id.listViewAbout);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyAboutItemClickListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
		// Recycles the layout's views once the ad is torn down, then requests a collection.
		AppUtils.recycleView(findViewById(R.id.layouMyAboutActivity));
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
		// Other keys go on to the default handling.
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
		// A missing key reads as "no", so analytics stays off until the preference holds some
		// other value.
		String googleAnalytics = prefs.getString("googleAnalytics", "no");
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
