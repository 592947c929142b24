/*
 * Screen for entering one hole's par, scores and putts for up to four players. onCreate reads the
 * hole, date, course, player names and existing values from the launching intent's extras and
 * fills the fields. onPause turns the fields back into strings, putting defaults in place of
 * blanks, and asks ScorecardDatabase to store the row, passing this activity so the values can be
 * read through its getters. onStart and onStop begin and end analytics view tracking, but only
 * when the stored preference allows it.
 */
package com.meldadex.scorecard.bet.scorecard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;

public class MyInputActivity extends Activity {
	
	private SharedPreferences preferences = null;
	
	/**
	 * Handed to ScorecardDatabase and to analytics as this activity; set to null in onDestroy.
	 */
	private MyInputActivity activityRef = this;
	private Tracker tracker = null;
	/**
	 * Dispatch period given to GAServiceManager in onStart when tracking is on.
	 */
	private final int dispatchPeriod = 3;
	/**
	 * Passed to the tracker's setSampleRate in onStart.
	 */
	private final double sampleRate = 100.0;
	/**
	 * Full component class name, set in onCreate and sent as the tracked view name.
	 */
	private String className = "";
	
	private TextView nameLabelA;
	private TextView nameLabelB;
	private TextView nameLabelC;
	private TextView nameLabelD;
	
	private EditText scoreInputA;
	private EditText scoreInputB;
	private EditText scoreInputC;
	private EditText scoreInputD;
	private EditText puttInputA;
	private EditText puttInputB;
	private EditText puttInputC;
	private EditText puttInputD;
	
	/**
	 * Captured from the fields in onPause for ScorecardDatabase to read through the getters; null
	 * until the first pause.
	 */
	private String scoreA;
	private String scoreB;
	private String scoreC;
	private String scoreD;
	private String puttA;
	private String puttB;
	private String puttC;
	private String puttD;

	private String par;
	/**
	 * Copied from the launch extras in onCreate; date and course are exposed through getters.
	 */
	private String date;
	private String dateLong;
	private String course;
	
	private TextView holeLabel;
	private EditText parInput;
	
	/**
	 * Overwritten in onCreate by the HOLE extra, for which getInt returns 0 when the key is
	 * absent.
	 */
	private int hole = 1;
	
	public final int getHole() {
		return hole;
	}
	
	public final String getDate() {
		return date;
	}
	
	public final String getCourse() {
		return course; 
	}
	
	public final String getPar() {
		return par; 
	}
	
	public final String getScoreA() {
		return scoreA; 
	}
	
	public final String getScoreB() {
		return scoreB; 
	}
	
	public final String getScoreC() {
		return scoreC; 
	}
	
	public final String getScoreD() {
		return scoreD; 
	}
	
	public final String getPuttA() {
		return puttA; 
	}
	
	public final String getPuttB() {
		return puttB; 
	}
	
	public final String getPuttC() {
		return puttC; 
	}
	
	public final String getPuttD() {
		return puttD; 
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_input_1);
		
		className = this.getComponentName().getClassName();
		
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with them.
		Bundle extras = getIntent().getExtras();
		
		hole  	   = extras.getInt("HOLE");
		date       = extras.getString("DATE");
		dateLong   = extras.getString("DATE_LONG");
		course     = extras.getString("COURSE");
		
		nameLabelA = (TextView)findViewById(R.id.textNameA);
		nameLabelB = (TextView)findViewById(R.id.textNameB);
		nameLabelC = (TextView)findViewById(R.id.textNameC);
		nameLabelD = (TextView)findViewById(R.id.textNameD);
		
		nameLabelA.setText(extras.getString("NAMEA"));
		nameLabelB.setText(extras.getString("NAMEB"));
		nameLabelC.setText(extras.getString("NAMEC"));
		nameLabelD.setText(extras.getString("NAMED"));
		
		holeLabel = (TextView)findViewById(R.id.textHoleInput);
		// Label is the hole1 string, a space and the number; hole 7 gives that string followed by
		// " 7".
		holeLabel.setText(this.getString(R.string.hole1) + " " + Integer.toString(hole));
		
		parInput = (EditText)findViewById(R.id.textParInput);
		parInput.setRawInputType(Configuration.KEYBOARD_12KEY);
		parInput.setText(extras.getString("PAR"));
		
		scoreInputA  = (EditText)findViewById(R.id.textScoreA);
		scoreInputB  = (EditText)findViewById(R.id.textScoreB);
		scoreInputC  = (EditText)findViewById(R.id.textScoreC);
		scoreInputD  = (EditText)findViewById(R.id.textScoreD);
		
		scoreInputA.setRawInputType(Configuration.KEYBOARD_12KEY);
		scoreInputB.setRawInputType(Configuration.KEYBOARD_12KEY);
		scoreInputC.setRawInputType(Configuration.KEYBOARD_12KEY);
		scoreInputD.setRawInputType(Configuration.KEYBOARD_12KEY);
		
		scoreInputA.setText(extras.getString("A"));
		scoreInputB.setText(extras.getString("B"));
		scoreInputC.setText(extras.getString("C"));
		scoreInputD.setText(extras.getString("D"));
		
		puttInputA  = (EditText)findViewById(R.id.textPutA);
		puttInputB  = (EditText)findViewById(R.id.textPutB);
		puttInputC  = (EditText)findViewById(R.id.textPutC);
		puttInputD  = (EditText)findViewById(R.id.textPutD);
		
		puttInputA.setRawInputType(Configuration.KEYBOARD_12KEY);
		puttInputB.setRawInputType(Configuration.KEYBOARD_12KEY);
		puttInputC.setRawInputType(Configuration.KEYBOARD_12KEY);
		puttInputD.setRawInputType(Configuration.KEYBOARD_12KEY);
		
		puttInputA.setText(extras.getString("AP"));
		puttInputB.setText(extras.getString("BP"));
		puttInputC.setText(extras.getString("CP"));
		puttInputD.setText(extras.getString("DP"));
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppUtils.recycleView(findViewById(R.id.layouMyInputtActivity));
		System.gc();
		activityRef = null;
	}
	
	@Override
    public void onPause() {
		super.onPause();
		// Blank fields get defaults before saving: par becomes "4", scores and putts "0". For
		// example, an empty score A and "5" for B are stored as "0" and "5". Non-blank text is
		// kept exactly as typed.
		par = (parInput.getText().toString() .length()   == 0) ? "4" : parInput.getText().toString();
		scoreA = (scoreInputA.getText().toString().length() == 0) ? "0" : scoreInputA.getText().toString();
		scoreB = (scoreInputB.getText().toString().length() == 0) ? "0" : scoreInputB.getText().toString();
		scoreC = (scoreInputC.getText().toString().length() == 0) ? "0" : scoreInputC.getText().toString();
		scoreD = (scoreInputD.getText().toString().length() == 0) ? "0" : scoreInputD.getText().toString();
		puttA    = (puttInputA.getText().toString()  .length() == 0) ? "0" : puttInputA.getText().toString();
		puttB    = (puttInputB.getText().toString()  .length() == 0) ? "0" : puttInputB.getText().toString();
		puttC    = (puttInputC.getText().toString()  .length() == 0) ? "0" : puttInputC.getText().toString();
		puttD    = (puttInputD.getText().toString()  .length() == 0) ? "0" : puttInputD.getText().toString();
		try {
			// Runs on every pause, not only when leaving, so each pause saves the current values;
			// they are assigned above because the database reads them back through this activity's
			// getters.
			ScorecardDatabase.insertScoreRow(activityRef);
		} catch (Exception e) {
			// A failed save shows the exception message in a long toast, and the pause still
			// completes.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
    }
	
	@Override
    public void onStart() {
		super.onStart();
		// Preferences are read again on every start, so a change to the analytics setting applies
		// the next time this screen is shown.
		preferences = activityRef.getSharedPreferences(activityRef.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		String googleAnalytics = preferences.getString("googleAnalytics", "no");
		// Tracking stays off when the key is missing, since the default is "no"; any other stored
		// value turns it on.
		if (!googleAnalytics.equals("no")) {
			EasyTracker.getInstance().activityStart(activityRef);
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
		// tracker is non-null only if onStart started tracking, so activityStop is always paired
		// with an earlier activityStart.
		if (tracker != null) {
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}
}
