/*
 * Hosts the course screens as three tabs (create course, tee and green identification, and hole
 * view), each a fragment created by a FragmentTabHost. onCreate also loads one of two HTML pages
 * from the app's assets into a web view at random, adds a banner ad, and wires the back area and
 * tab changes to listeners that receive this activity. The ad view follows the activity through
 * pause, resume and destroy, while onStart and onStop bracket analytics tracking when the
 * preferences allow it.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.meldadex.scorecard.bet.R;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

/**
 * Common Course Tab Activity.
 * 
 */

public class MyCourseTabActivity extends FragmentActivity{
	// My Course PAGE Class Name
	MyCourseTabActivity activity = this;
	/**
	 * Empty until onCreate sets it; onStart, which always runs after onCreate, reports it as the
	 * screen view.
	 */
	private String className = "";
	
	// Shared Preference of Application
	private SharedPreferences preferences = null;
	
	// Google Analytics Tracker
	private Tracker tracker = null;
	/**
	 * dispatchPeriod and sampleRate are passed as they are in onStart.
	 */
	private final int dispatchPeriod = 3;
	private final double sampleRate = 100.0;

    /**
     * Created in onCreate and used without a null check in onPause, onResume and onDestroy, so
     * those methods rely on onCreate having run.
     */
    private com.google.android.gms.ads.AdView adView; // Google Ads View
    FragmentTabHost tabHost;
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or those lookups
        // return null.
        setContentView(R.layout.v2_activity_courses_tab);
		
		// Get Class Name First
        className = this.getComponentName().getClassName();
        
        // Get SharedPreference File
        preferences = activity.getSharedPreferences( activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE );
        
        
        // Web View
        WebView webView = (WebView)findViewById(R.id.webView);
        Random random = new Random();
        // nextInt(9) returns 0 to 8; the five even values (0, 2, 4, 6, 8) load the first page and
        // the four odd ones load the second, a 5 to 4 split.
        if (random.nextInt(9) % 2 == 0) {
            webView.loadUrl("file:///android_asset/app_ggs.html");        	
        } else {
            webView.loadUrl("file:///android_asset/app_travel_album.html");
        }
        webView.setVisibility(View.VISIBLE);
        
        
        // Ad view
        adView = new com.google.android.gms.ads.AdView(this);
        // The ad unit id and the ad size must both be set before loadAd is called.
        adView.setAdUnitId(getString(R.string.admob_publish_id));
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new CourseTabAdListener(this, webView));
        

        // The tab host must be set up with the fragment manager before addTab, which needs that
        // manager to create the fragments.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup(Context context, FragmentManager manager)
        tabHost.setup(this, getSupportFragmentManager());

        // No arguments bundle is passed, so CreateCourseFragment takes its course name from this
        // activity's intent instead.
        tabHost.addTab(
        	tabHost.newTabSpec("tab1").setIndicator("Create Course"),
            CreateCourseFragment.class,
            null /* Bundle */
        );

        tabHost.addTab(
        		tabHost.newTabSpec("tab2").setIndicator("Identify Tee and Green"),
        		CourseMapFragment.class,
                null /* Bundle */
        );
        
        tabHost.addTab(
        		tabHost.newTabSpec("tab3").setIndicator("View hole"),
        		CourseMapFragment2.class,
                null /* Bundle */
        );

        tabHost.setOnTabChangedListener( new HideKeyboardOnTabChangeListener(this) );
		
        // Click Listener
        ((View)findViewById(R.id.layoutBack)).setOnClickListener( new CourseTabCloseListener(this) );

        // Force portrait screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view's resources once the activity is going away; it is not used after
        // this point.
        adView.destroy();
    }

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and reports the key as handled, so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// The fade transition is set right after finish() so that it replaces the default exit
			// animation.
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			return true;
		}
		// Other keys go on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // The ad view is paused here and resumed in onResume, so it follows the activity's
        // visibility.
        adView.pause();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
    @Override
    public void onStart(){
    	super.onStart();
    	
        preferences = activity.getSharedPreferences( activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE );
        // As in the course fragment, only an exact "no" turns tracking off.
        if (!preferences.getString("googleAnalytics", "yes").equals("no")) {
	    	EasyTracker.getInstance().activityStart(activity);
	    	tracker = EasyTracker.getTracker();
	
	        if( tracker != null ){
	        	tracker.setSampleRate(sampleRate);
	        	GAServiceManager.getInstance().setDispatchPeriod( dispatchPeriod );
	        	
	            tracker.sendView(className);
	        }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
	@Override
	public void onStop() {
		super.onStop();
		
		if( tracker != null ){
			EasyTracker.getInstance().activityStop(this);
			// Clearing the tracker makes a repeated onStop skip activityStop, so the stop call
			// runs once per successful start.
			tracker = null;
		}
	}
}
