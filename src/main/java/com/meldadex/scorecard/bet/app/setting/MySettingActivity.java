/*
 * Shows the settings screen: a list with one meters checkbox, a banner ad, a web page that stays
 * visible until the banner loads, and a back control. onCreate reads the saved meters and
 * analytics values from private preferences before it builds the adapter, because getView reads
 * metersSetting to set the checkbox. SettingCheckListener writes changes back to metersSetting,
 * and onPause commits that value. Analytics starts in onStart only when the saved analytics value
 * is not "no", and onStop clears tracker so CheckBoxClickListener stops sending events.
 */
package com.meldadex.scorecard.bet.app.setting;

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
import com.meldadex.scorecard.bet.app.setting.adapter.SettingAdapter;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Random;

public class MySettingActivity extends Activity {

	private ListView settingList;
	private final int dispatchPeriod = 3;
	private final double sampleRate = 100;
	MySettingActivity activity = this;
	String screenName = "";
	private SharedPreferences prefs = null;
	public String googleAnalyticsSetting = "yes";
	public String metersSetting = "no";
	private AdView adView;
	Tracker tracker = null;
	private SettingAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_setting);

		screenName = this.getComponentName().getClassName();
		prefs = activity.getSharedPreferences(activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		WebView webView = (WebView) findViewById(R.id.webView);
		// nextInt(9) returns 0 to 8, and the five even values load the first page, so that page
		// shows with a chance of 5 in 9.
		if (new Random().nextInt(9) % 2 == 0) {
			webView.loadUrl("file:///android_asset/app_ggs.html");
		} else {
			webView.loadUrl("file:///android_asset/app_travel_album.html");
		}
		webView.setVisibility(View.VISIBLE);

		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.admob);		
		layout.addView(adView);
		
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		adView.setAdListener(new AdLoadedListener(this, webView));
		
		// Missing keys fall back to "no" for meters and "yes" for analytics.
		metersSetting = prefs.getString("meters", "no");
		googleAnalyticsSetting = prefs.getString("googleAnalytics", "yes");

		settingList = (ListView) findViewById(R.id.listViewMySetting);
		adapter = new SettingAdapter(activity);
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(new CheckBoxClickListener(this));

		View backLayout = findViewById(R.id.layoutBack);
		backLayout.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
			// The back key closes the screen with the same fade as BackClickListener and reports
			// the key as handled.
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				result = true;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		adView.pause();
		// Only the meters value is saved here, and commit writes synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("meters", metersSetting);
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onStart() {
		super.onStart();

		prefs = activity.getSharedPreferences(activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE);

		// Any value other than the exact string "no" turns analytics on.
		if (!googleAnalyticsSetting.equals("no")) {
			EasyTracker.getInstance().activityStart(activity);
			tracker = EasyTracker.getTracker();
			if (tracker != null) {
				tracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				tracker.sendView(screenName);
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
