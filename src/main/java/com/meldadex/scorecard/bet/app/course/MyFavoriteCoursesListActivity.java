package com.meldadex.scorecard.bet.app.course;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.course.adapter.CourseListAdapter;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists saved courses with create, import, export, open and long-press actions wired to separate
 * listener classes.
 */
public class MyFavoriteCoursesListActivity extends Activity {
	// My Course PAGE Class Name
	MyFavoriteCoursesListActivity activity = this;
	/**
	 * className, tracker, activity and courseLines are package-visible because the listener
	 * classes read them.
	 */
	String className;
	
	// Google Analytics Tracker
	Tracker tracker = null;
	/**
	 * dispatchPeriod and sampleRate are passed as they are in onStart.
	 */
	private final int dispatchPeriod = 3;
	private final double sampleRate = 100.0;

    /**
     * Created in onCreate and used in onPause, onResume and onDestroy with no null check.
     */
    private com.google.android.gms.ads.AdView adView; // Google Ads View
    
	// Shared Preference of Application
	private static SharedPreferences preferences = null;
	
	// COURSE INFORMATION LIST VIEW
	CourseListAdapter adapter = null;
	private ListView courseList = null;

	// Title TextView
	private TextView newCourseText;
	
    // Progress Dialog
    ProgressDialog progressDialog;
	
	/**
	 * courseNames and courseLines start empty; ExportCourseClickListener reads courseLines after
	 * calling ScorecardDatabase.loadFavoriteCourses.
	 */
	public ArrayList courseNames = new ArrayList();
	public ArrayList courseLines = new ArrayList();
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_courses_list);
		
		
		// Get Class Name First
        className = this.getComponentName().getClassName();
        
        // Get SharedPreference File
        preferences = activity.getSharedPreferences( activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE );

        
        // Web View
        WebView webView = (WebView)findViewById(R.id.webView);
        Random random = new Random();
        // nextInt(9) gives 0 to 8 and five of those are even, so the first page loads 5 times in
        // 9.
        if (random.nextInt(9) % 2 == 0) {
            webView.loadUrl("file:///android_asset/app_ggs.html");        	
        } else {
            webView.loadUrl("file:///android_asset/app_travel_album.html");
        }
        webView.setVisibility(View.VISIBLE);
        
        
        // Ad view
        adView = new com.google.android.gms.ads.AdView(this);
        // The view is set up and attached to the layout before the request is sent to it.
        adView.setAdUnitId(getString(R.string.admob_publish_id));
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new FavoriteCoursesAdListener(this, webView));
	    

		// Setup Activity Close Click Listener
        ((View)findViewById(R.id.layoutBack)).setOnClickListener( new FavoriteCoursesCloseListener(this) );

        // Export Course Button
        // Setup Export Click Listener
        ((View)findViewById(R.id.buttonExport)).setOnClickListener( new ExportCourseClickListener(this) );

        // Import Course Button
        // Setup Import Course Click Listener
        ((View)findViewById(R.id.buttonImport)).setOnClickListener( new ImportCourseClickListener(this) );

        // New Course TextView ...
        newCourseText = (TextView)findViewById(R.id.textNewCourse);

        // Setup Create New Course Click Listener
        newCourseText.setOnClickListener( new NewCourseClickListener(this) );
        
	    // Update List View Holder
        adapter = new CourseListAdapter(activity);

        // Update List View
        courseList = (ListView) findViewById(R.id.listMyCourses);
        // The adapter is created before it is attached. Its data is refreshed in onResume, not
        // here.
        courseList.setAdapter( adapter );

        // Course Item Click Listener
        courseList.setOnItemClickListener( new CourseItemClickListener(this) );

        // Long Click Listener
        courseList.setOnItemLongClickListener( new CourseItemLongClickListener(this) );
        
        // Force portrait screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	}


	@Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity with the fade pair instead of the default transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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
        adView.pause();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        
        // Runs on every resume and before the adapter is notified, so the list redraws from the
        // reloaded data.
        ScorecardDatabase.loadCourseNames( activity );
        
        // Update List View Holder
        adapter.notifyDataSetChanged();
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart(){
    	super.onStart();

        // preferences is static, so this assignment is shared by every instance of this activity.
        preferences = activity.getSharedPreferences( activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE );
        // A missing key counts as "yes"; only the exact value "no" turns tracking off.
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
		
		// Runs only when onStart got a tracker. Clearing the field keeps a second onStop from
		// repeating the call.
		if( tracker != null ){
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}
}
