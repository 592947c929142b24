/*
 * Hosts three tabs, each a ScorecardFragment for sub-course A, B or C, surrounded by a banner ad
 * and analytics. onCreate loads one of two local HTML pages into a placeholder web view and adds
 * an AdMob banner whose listener hides that web view once an ad loads. It builds the tabs from
 * bundles that carry the sub-course and, when opened from history, the date, course and origin.
 * The ad view follows the activity lifecycle through pause, resume and destroy. The Analytics
 * tracker is obtained in onStart and released in onStop, unless the user opted out in shared
 * preferences.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * 
 * Activity that shows scorecards for all three sub-courses.
 * 
 */
public class MyScorecardTabActivity extends FragmentActivity {

	/**
	 * Package-visible so that TabChangeListener can read its window token.
	 */
	FragmentTabHost tabHost;
	private AdView adView;
	
	// Google Analytics
	Tracker tracker = null;
	/**
	 * Dispatch period handed to GAServiceManager each time tracking starts in onStart.
	 */
	private final int dispatchPeriod = 3;
	/**
	 * Sample rate given as a percentage; 100.0 keeps every hit.
	 */
	private final double sampleRate = 100.0;
	private SharedPreferences preferences = null;
	/**
	 * Reference to this activity, used by the listeners for vibration and by onStart to read
	 * preferences.
	 */
	MyScorecardTabActivity self = this;
	/**
	 * Set to the activity's class name in onCreate, and used as the analytics view name and event
	 * category by this activity and its listeners.
	 */
	String screenName = "";
	
	private TextView newGameText;
	
	@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_scorecard_tab);
		
		screenName = getComponentName().getClassName();
		
		WebView webView = (WebView) findViewById(R.id.webView);
		// nextInt(9) yields 0 to 8, and % 2 maps the five even values to the first page and the
		// four odd values to the second, so the first page is chosen slightly more often.
		int appURLbit = (new Random()).nextInt(9) % 2;
		if (appURLbit == 0) {
			webView.loadUrl("file:///android_asset/app_ggs.html");
		} else {
			webView.loadUrl("file:///android_asset/app_travel_album.html");
		}
		// The placeholder stays visible until ScorecardAdHideListener hides it on a loaded ad.
		webView.setVisibility(WebView.VISIBLE);
		
		// Set up AdMob
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.admob);
	    layout.addView(adView);
	    
		// Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // The listener is attached after loadAd; until an ad loads, the web view keeps showing the
	    // local page.
	    adView.setAdListener(new ScorecardAdHideListener(this, webView));
	    
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call, because the tabs create their fragments through
		// this fragment manager.
		tabHost.setup(this, getSupportFragmentManager());
		
		Bundle bundleForCourseA = new Bundle();
		Bundle bundleForCourseB = new Bundle();
		Bundle bundleForCourseC = new Bundle();

		bundleForCourseA.putString("SUB_COURSE", "A");
		bundleForCourseB.putString("SUB_COURSE", "B");
		bundleForCourseC.putString("SUB_COURSE", "C");

		// The launching intent must carry an extras bundle; otherwise getExtras() returns null and
		// these lookups throw.
		String dateFromHistory = getIntent().getExtras().getString("DATE");
		String courseFromHistory = getIntent().getExtras().getString("COURSE");
		String fromHistory = getIntent().getExtras().getString("FROM");
		
		// Only when all three history values are present are they copied into every tab bundle and
		// the title switched to course and date; otherwise each tab gets just its sub-course.
		if (dateFromHistory != null && courseFromHistory != null && fromHistory != null) {
			bundleForCourseA.putString("DATE", dateFromHistory);
			bundleForCourseA.putString("COURSE", courseFromHistory);
			bundleForCourseA.putString("FROM", fromHistory);

			bundleForCourseB.putString("DATE", dateFromHistory);
			bundleForCourseB.putString("COURSE", courseFromHistory);
			bundleForCourseB.putString("FROM", fromHistory);

			bundleForCourseC.putString("DATE", dateFromHistory);
			bundleForCourseC.putString("COURSE", courseFromHistory);
			bundleForCourseC.putString("FROM", fromHistory);
			
			TextView text = (TextView) findViewById(R.id.textTitle);
			text.setTextSize(14);
			text.setGravity(Gravity.RIGHT);
			String courseString = courseFromHistory + "\n" + dateFromHistory;
			SpannableString courseAndDate = new SpannableString(courseFromHistory + "\n" + dateFromHistory);
			// The span starts at the end of the course name, so the newline and the date render at
			// 80% size; for a course name of length 5, it covers index 5 to the end of the string.
			courseAndDate.setSpan(new RelativeSizeSpan(0.8f), courseFromHistory.length(), courseString.length(), 0);
			text.setText(courseAndDate);
			
			// Remove NEW GAME from display
			View newGame = findViewById(R.id.textAnotherNewGame);
			// A scorecard opened from history hides the new game link.
			newGame.setVisibility(View.GONE);
		}
		
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("Course A"), ScorecardFragment.class, bundleForCourseA);
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("Course B"), ScorecardFragment.class, bundleForCourseB);
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("Course C"), ScorecardFragment.class, bundleForCourseC);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		
		// Same view as above, looked up again; it still gets its listener even when hidden for
		// history.
		newGameText = (TextView) findViewById(R.id.textAnotherNewGame);
		newGameText.setOnClickListener(new NewGameClickListener(this));
		
		// Back button click listener
		View backButton = findViewById(R.id.layoutBack);
		backButton.setOnClickListener(new ScorecardBackClickListener(this));
		
		// Disable landscape mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad view is destroyed together with the activity so it does not outlive it.
		adView.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ) {
	    if( keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Back is consumed here so that the fade transition replaces the default back
	    	// handling.
	    	finish();
	    	overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	    	return true;
	    }
	    // Keys other than Back go on to the default handling.
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ad loading is paused and resumed in step with the activity.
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

        // Preferences are read again on every start, so a changed opt-out takes effect the next
        // time the screen starts.
        preferences = self.getSharedPreferences(self.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
        // A missing key defaults to "yes", so tracking stays on unless the stored value is exactly
        // "no".
        String analyticsOpt = preferences.getString("googleAnalytics", "yes");

        // Get an Analytics tracker unless the user opted out
        if (!"no".equals(analyticsOpt)) {
            EasyTracker.getInstance().activityStart(self);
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
        // tracker is set only after activityStart in onStart, so this pairs activityStop with it;
        // clearing the field makes the listeners skip events while the activity is stopped.
        if (tracker != null) {
            EasyTracker.getInstance().activityStop(this);
            tracker = null;
        }
    }
}
