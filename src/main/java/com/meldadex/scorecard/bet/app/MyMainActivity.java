/*
 * Builds the main menu screen. It shows one of two bundled HTML pages in a WebView, starts a
 * banner ad that hides that page once it loads, and wires each menu button to its own listener
 * class. Those listeners read the package-private fields activity, className and tracker. tracker
 * is set in onStart only when the user's preference allows analytics, and it is cleared in onStop,
 * so every listener checks it for null. The ad view follows the activity's pause, resume and
 * destroy calls. onDestroy also empties a course folder on external storage.
 */
package com.meldadex.scorecard.bet.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.Random;

public class MyMainActivity extends Activity
{
	// UI control variable
	private final int dispatchPeriod = 3;
	/**
	 * A percentage passed to the tracker in onStart; 100 samples every user.
	 */
	private final double sampleRate = 100.0;
	/**
	 * Gives the listener classes this activity as a Context for vibration, dialogs and toasts.
	 */
	MyMainActivity activity = this;
	/**
	 * Set in onCreate from the component name. It is used as the screen name for sendView and as
	 * the event category in every listener.
	 */
	String className = "";

	private SharedPreferences preferences = null;
	private String title = null;
	private String label = null;

	// UI control
	TextView startButton = null;
	TextView favoriteCourseButton = null;
	TextView historicalGameButton = null;
	TextView myBagButton = null;
	TextView settingButton = null;
	TextView aboutButton = null;
	TextView rateButton = null;

	private int holeIndex = 0;
	private int scoreTotal = 0;
	private int roundCount = 0;
	private int selectedIndex = 0;
	private int teamOneScore = 0;
	private int teamTwoScore = 0;

	private int currentHole = 0;
	private int frontNine = 0;
	private int backNine = 0;
	private int par = 0;
	private int strokes = 0;
	private int handicap = 0;

	// use to track GA/ga
	Tracker tracker = null;

	// Admob
	private AdView adView;

	// Event listener
	private View.OnClickListener startListener = new StartClickListener(this);
	/**
	 * The listeners are built during field initialisation with this. Their constructors only store
	 * the reference, so creating them before onCreate is fine.
	 */
	private View.OnClickListener bagListener = new MyBagClickListener(this);
	private View.OnClickListener favoriteCourseListener = new FavoriteCourseClickListener(
			this);
	private View.OnClickListener aboutListener = new AboutClickListener(this);
	private View.OnClickListener settingListener = new SettingClickListener(
			this);
	private View.OnClickListener rateListener = new RateAppClickListener(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_main);

		// Must be set before onStart, because onStart sends it as the screen view name.
		className = this.getComponentName().getClassName();

		WebView webView = (WebView) findViewById(R.id.webView);
		Random rand = new Random();
		// nextInt(9) gives 0 to 8. The even values 0, 2, 4, 6 and 8 pick the first page, a 5 in 9
		// chance, and the odd values 1, 3, 5 and 7 pick the second, a 4 in 9 chance.
		int number = rand.nextInt(9);
		// Randomly pick one of the two local ad pages
		if (number % 2 == 0)
		{
			webView.loadUrl("file:///android_asset/app_ggs.html");
		}
		else
		{
			webView.loadUrl("file:///android_asset/app_travel_album.html");
		}

		// The page stays visible until AdLoadedWebListener hides it after an ad loads. If no ad
		// arrives, the page remains.
		webView.setVisibility(View.VISIBLE);

		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.admob);
		// The ad is added to the admob container at runtime instead of being declared in the
		// layout.
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Add ads call back
		adView.setAdListener(new AdLoadedWebListener(this, webView));

		startButton = (TextView) findViewById(R.id.startActivity);
		favoriteCourseButton = (TextView) findViewById(R.id.myFavoriteCourse);
		historicalGameButton = (TextView) findViewById(R.id.historicalGameActivity);
		settingButton = (TextView) findViewById(R.id.mySettingActivity);
		aboutButton = (TextView) findViewById(R.id.myAboutActivity);
		rateButton = (TextView) findViewById(R.id.myRateMe);

		// historicalGameButton gets bagListener, which opens the game history list.
		startButton.setOnClickListener(startListener);
		favoriteCourseButton.setOnClickListener(favoriteCourseListener);
		historicalGameButton.setOnClickListener(bagListener);
		settingButton.setOnClickListener(settingListener);
		aboutButton.setOnClickListener(aboutListener);
		rateButton.setOnClickListener(rateListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without adding items, so the options menu is empty.
		return (true);
	}

	@Override
	protected void onDestroy()
	{
		// Besides releasing the ad view, teardown drops the listener references and deletes cached
		// course files.
		super.onDestroy();
		// Destroy the AdView.
		adView.destroy();
		// clear the event listener to clear the UI
		startListener = null;
		favoriteCourseListener = null;
		bagListener = null;
		settingListener = null;
		aboutListener = null;

		// The directory path is the external storage root plus two string resources joined
		// together. Nothing is deleted when storage is not mounted.
		String extState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extState))
		{
			File artPath = Environment.getExternalStorageDirectory();
			String path = artPath.toString() + "/"
					+ getString(R.string.util_directory)
					+ getString(R.string.util_directory_course);
			File directory = new File(path);

			// listFiles returns null when the folder is missing or is not a directory. It is
			// checked first so the loop never iterates null. Only files directly inside are
			// removed.
			if (directory.listFiles() != null)
			{
				for (File file : directory.listFiles())
				{
					file.delete();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// The fade transition is set after finish so it applies to this closing screen.
			// Returning true stops the default back handling from running too.
			MyMainActivity.this.finish();
			super.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			return (true);
		}
		return (super.onKeyDown(keyCode, event));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		String itemID = item.getTitle().toString();

		return (super.onOptionsItemSelected(item));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing the ad together with the activity stops it from refreshing in the background.
		adView.pause();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		adView.resume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Restore preferences
		preferences = activity.getSharedPreferences(
				activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE);

		// Respect to user setting
		String googleAnalytics = preferences.getString("googleAnalytics", "yes");
		// Any stored value other than "no" enables tracking. This includes the default "yes" when
		// the key has never been written.
		if (!googleAnalytics.equals("no"))
		{
			EasyTracker.getInstance().activityStart(activity);

			this.tracker = EasyTracker.getTracker();
			// If EasyTracker returns no tracker, no sample rate, dispatch period or screen view is
			// set.
			if (this.tracker != null)
			{
				this.tracker.setSampleRate(sampleRate);

				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				this.tracker.sendView(className);
			}
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Stop analytics tracking
		if (tracker != null)
		{
			// Setting tracker to null makes every listener skip its event until the next onStart.
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}
}
