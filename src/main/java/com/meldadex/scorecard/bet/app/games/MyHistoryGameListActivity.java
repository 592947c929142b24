/*
 * Shows the list of past games with tabs for date or course order, a prefix search box and an ad
 * banner. onCreate builds the views and attaches the listener classes, which read and change this
 * activity's package-private fields directly. onResume reads the saved ORDER_BY preference and
 * clicks the matching tab, so the list is loaded by that tab's listener rather than here.
 * Analytics are started in onStart and stopped in onStop, and the listeners skip their events
 * while analyticsTracker is null.
 */
package com.meldadex.scorecard.bet.app.games;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.games.adapter.HistoryGameAdapter;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

public class MyHistoryGameListActivity extends FragmentActivity {

	/**
	 * Static so that OrderByDateListener and OrderByCourseListener can write ORDER_BY through the
	 * class name.
	 */
	static SharedPreferences preferences = null;

	/**
	 * Null while analytics are turned off or after onStop, and every listener checks for null
	 * before sending events.
	 */
	Tracker analyticsTracker = null;

	/**
	 * Passed to GAServiceManager.setDispatchPeriod in onStart.
	 */
	private final int dispatchPeriod = 3;
	/**
	 * Passed to setSampleRate; 100.0 samples every session.
	 */
	private final double sampleRate = 100.0;

	private AdView adView;

    /**
     * gameAdapter shows the full games list; filteredGameAdapter shows the search matches in
     * filteredGames.
     */
    HistoryGameAdapter gameAdapter;
    HistoryGameAdapter filteredGameAdapter;
    /**
     * Alias of this activity used by the listeners as a Context; onDestroy sets it to null.
     */
    MyHistoryGameListActivity context = this;
    EditText searchEditText;
	String className="";
	
    ListView listView;
    
    /**
     * Filled in place by ScorecardDatabase.loadGameList, so gameAdapter keeps seeing the same list
     * object.
     */
    ArrayList games = new ArrayList();
    ArrayList filteredGames = new ArrayList();

    private Boolean enabled = true;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.v2_activity_historical_game_list);

        // Used as the analytics view name and as the event category in every listener.
        className = getComponentName().getClassName();
        
		preferences = context.getSharedPreferences(context.getString(R.string.app_name_pref), Activity.MODE_PRIVATE);
		
		WebView webView = (WebView) findViewById(R.id.webView);
		// nextInt(9) gives 0 to 8; the five even values load the first page and the four odd
		// values the second.
		int randomInt = new Random().nextInt(9);
		
		if (randomInt % 2 == 0) {
	        webView.loadUrl("file:///android_asset/app_ggs.html");
		} else {
	        webView.loadUrl("file:///android_asset/app_travel_album.html");
		}
		// The page stays visible until HistoryAdListener hides it once an ad has loaded.
		webView.setVisibility(WebView.VISIBLE);
		// AdMob Banner
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		LinearLayout admob = (LinearLayout) findViewById(R.id.admob);
		admob.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new HistoryAdListener(this, webView));
		
		gameAdapter = new HistoryGameAdapter(this, games);
		filteredGameAdapter = new HistoryGameAdapter(this, filteredGames);
        
        listView = (ListView)findViewById(R.id.listViewHistory);
        listView.setAdapter(gameAdapter);
        // The listener fields declared at the end of the class are set during construction, so
        // they are already non-null when onCreate runs.
        listView.setOnItemClickListener(itemClickListener);
		listView.setLongClickable(true);
		listView.setOnItemLongClickListener(itemLongClickListener);
		
		findViewById(R.id.layoutBack).setOnClickListener(new BackClickListener(this));

		searchEditText = (EditText)findViewById(R.id.EditTextSearch);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		
		findViewById(R.id.textTab_OrderbyDate).setOnClickListener(dateTabListener);
		findViewById(R.id.textTab_OrderbyCourse).setOnClickListener(courseTabListener);

		// Keeps the soft keyboard closed on entry even though the search box is an EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onDestroy() {
        
        super.onDestroy();
        
		// Releases the banner created in onCreate.
		adView.destroy();
		
        // Clear memory
        System.gc();

		// After this the listeners can no longer use activity.context.
		context = null;
        
		if (games != null) {
			games.clear();
			games = null;
		}
		
		if (listView != null) {
			listView.setAdapter(null);
	        listView = null;
		}
		
		if (gameAdapter != null) {
			gameAdapter = null;
		}

    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// BACK closes the screen with the fade animations and reports the key as handled.
		switch (keyCode) {
		
	    case KeyEvent.KEYCODE_BACK:
	    	
	    	finish();
	    	overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	    	
	    	return true;
	    	
		}
	    
		// Keys other than BACK go on to the default handling.
		return super.onKeyDown(keyCode, event);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the banner while the screen is not in front; onResume resumes it.
		adView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();

		// From preference to decide which tab is selected
		String orderBy = preferences.getString("ORDER_BY", "DATE");
		
		// Any value other than DATE, including COURSE, selects the course tab; DATE is the default
		// when nothing is saved.
		if (orderBy.equals("DATE")) {
			
			findViewById(R.id.textTab_OrderbyDate).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			findViewById(R.id.textTab_OrderbyCourse).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			
			// performClick runs OrderByDateListener, which saves the preference again, reloads
			// games and clears the search, so the list is refreshed on each resume.
			findViewById(R.id.textTab_OrderbyDate).performClick();
			
		} else {
			
			findViewById(R.id.textTab_OrderbyDate).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			findViewById(R.id.textTab_OrderbyCourse).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			
			findViewById(R.id.textTab_OrderbyCourse).performClick();

		}
		
	}
	
    // Google Analytics (Begin) -------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs before onResume, so preferences is set here again before onResume reads it.
		preferences = context.getSharedPreferences(context.getString(R.string.app_name_pref), Activity.MODE_PRIVATE);
		String googleAnalytics = preferences.getString("googleAnalytics", "yes");
		// Analytics run for any stored value except no, with yes as the default.
		if (!googleAnalytics.equals("no")) {
			EasyTracker.getInstance().activityStart(context);
			analyticsTracker = EasyTracker.getTracker();
			if (analyticsTracker != null) {
				analyticsTracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				analyticsTracker.sendView(className);
			}
	    }
	}

	@Override
	public void onStop() {
		super.onStop();
		// activityStop is only called when onStart obtained a tracker.
		if (analyticsTracker != null) {
			EasyTracker.getInstance().activityStop(this);
			analyticsTracker = null;
		}
	}
	// Google Analytics (End) ---------------------------------------------------------------------
	
	private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new HistoryItemLongClickListener(this);
    
	private View.OnClickListener dateTabListener = new OrderByDateListener(this);
	private View.OnClickListener courseTabListener = new OrderByCourseListener(this);
	private View.OnClickListener scoreTabListener = new OrderByScoreListener(this);

}
