/*
 * Collects a new game's date, up to four player names and a course chosen from a list, with an ad
 * banner above. onCreate stamps the current date, wires the course list to CourseListAdapter and
 * attaches the back, course-click and done listeners, which read and set this activity's
 * package-private fields. onResume reloads the course names each time the screen returns, restores
 * player A from preferences and warns when no course exists. Analytics run from onStart to onStop
 * only when the preference allows.
 */
package com.meldadex.scorecard.bet.app.games;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.course.adapter.CourseListAdapter;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class MyNewGameActivity extends Activity {
	
	/**
	 * Static copy of the app preferences, read in onResume and set again in onStart.
	 */
	static SharedPreferences preferences = null;

	private final int dispatchPeriod = 3;
	private final double sampleRate = 100.0;

	/**
	 * Alias of this activity passed as Context to the adapter, the database and the toasts.
	 */
	MyNewGameActivity context = this;
	String className="";
	/**
	 * Null when analytics are turned off or after onStop; CourseItemClickListener checks it before
	 * sending events.
	 */
	Tracker analyticsTracker = null;

	private AdView adView;

	private TextView dateText;
	private TextView newGameButton;
	EditText playerAEdit;
	EditText playerBEdit;
	EditText playerCEdit;
	EditText playerDEdit;
	TextView selectedCourseText;

	/**
	 * Public because CourseListAdapter reads its size and entries directly to draw the course
	 * rows.
	 */
	public ArrayList courses = new ArrayList();

	/**
	 * gameDate is the on-screen date text; dateTime is the same moment as milliseconds since the
	 * epoch in decimal digits.
	 */
	String gameDate = "";
	String dateTime = "";

	/**
	 * Stays empty until CourseItemClickListener sets it from a tapped row.
	 */
	String selectedCourse = "";

	private CourseListAdapter courseAdapter = null;
	private ListView courseListView = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.v2_activity_new_game);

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
		// The page stays visible until NewGameAdListener hides it once an ad has loaded.
		webView.setVisibility(WebView.VISIBLE);
		
		// AdMob Banner
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		LinearLayout admob = (LinearLayout) findViewById(R.id.admob);
		admob.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new NewGameAdListener(this, webView));

		// Find Views.
		playerAEdit = (EditText) findViewById(R.id.editTextPlayerA);
		playerBEdit = (EditText) findViewById(R.id.editTextPlayerB);
		playerCEdit = (EditText) findViewById(R.id.editTextPlayerC);
		playerDEdit = (EditText) findViewById(R.id.editTextPlayerD);
		selectedCourseText = (TextView) findViewById(R.id.textSelectedCourse);

		Date date = new Date();
		// The date pattern comes from the date_format_1 string resource.
		gameDate = DateFormat.format(getString(R.string.date_format_1), date.getTime()).toString();
		dateTime = Long.toString(date.getTime());
		
		dateText = (TextView) findViewById(R.id.textDate);
		dateText.setText(gameDate);
		
		// The adapter is given this activity, so its rows come from courses.
		courseAdapter = new CourseListAdapter(context);
		courseListView = (ListView) findViewById(R.id.listMyCourses);
		courseListView.setAdapter(courseAdapter);
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));
		
		findViewById(R.id.layoutBack).setOnClickListener(new BackButtonListener(this));

		newGameButton = (TextView) findViewById(R.id.textNewGame);
		newGameButton.setOnClickListener(new NewGameDoneListener(this));

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the banner created in onCreate.
		adView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		// BACK closes the screen with the fade animations and reports the key as handled.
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
	public void onResume() {
		super.onResume();
		adView.resume();
		
		// The database loader is given this activity and the adapter is notified right after, so
		// the list redraws from courses each time the screen returns.
		ScorecardDatabase.loadCourseNames(context);
		courseAdapter.notifyDataSetChanged();
		
		// Retrieve players from preference
		String nameA = preferences.getString("PLAYER_A", "");
		// Only player A's name is restored from preferences; the other three fields start empty.
		playerAEdit.setText(nameA);

		// The check follows the reload above, so a course created on another screen suppresses the
		// warning.
		if (courses.size() == 0) {
			CustomToast.makeText(context,
					"No course defined,\n please go to My Favorite Courses to create a course first !", CustomToast.lengthLong)
					.show();
		}

	}
	
	// Google Analytics (Begin) -------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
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

	
}
