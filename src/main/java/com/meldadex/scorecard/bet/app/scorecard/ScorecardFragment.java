/*
 * Shows and edits a scorecard for one nine-hole sub course (A, B or C), with four players, and
 * shows hole-result statistics for one of them. onCreate loads a game record to get the player
 * names. The record is a past game when the DATE, COURSE and FROM arguments are all present, and
 * otherwise today's game. onCreateView binds the views, using those names. onResume reloads the
 * record, the course pars and all twelve score sets, fills the grid for the SUB_COURSE argument,
 * and draws the statistics and pie chart for the player stored under SCORECARD_PLAYER. onPause
 * writes the grid back through saveScores. Analytics are started in onStart and stopped in onStop.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.course.CourseData;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.util.chart.PieChart;
import com.meldadex.scorecard.bet.util.chart.PieSlice;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Scorecard of one sub course: hole scores of four players and
 * the result statistics of the selected player.
 */
public class ScorecardFragment extends Fragment {
	
	/**
	 * Passed to GAServiceManager.setDispatchPeriod in onStart, only when a tracker was obtained.
	 */
	private final int dispatchPeriod = 3;
	/**
	 * Passed to tracker.setSampleRate in onStart, only when a tracker was obtained.
	 */
	private final double sampleRate = 100.0;
	
	/**
	 * Class name of the hosting activity, set in onCreate and sent as the view name in onStart.
	 */
	String className;
	/**
	 * This is static, so every instance shares one preferences object; it is reassigned in onCreate() and
	 * onStart().
	 */
	static SharedPreferences prefs = null;
	/**
	 * Non-null only between a successful onStart and the next onStop, which uses it as the flag
	 * for calling activityStop.
	 */
	Tracker tracker = null;
		
	/**
	 * Player name labels, written once in onCreateView; names reloaded later in onResume do not
	 * update them.
	 */
	private TextView labelPlayerA;
	private TextView labelPlayerB;
	private TextView labelPlayerC;
	private TextView labelPlayerD;
	
	/**
	 * TextView and int totals differ only by a trailing 2, which the TextView carries.
	 */
	private TextView totalPlayerACourseA2;
	private TextView totalPlayerACourseB2;
	private TextView totalPlayerACourseC2;
	
	private TextView totalPlayerBCourseA2;
	private TextView totalPlayerBCourseB2;
	private TextView totalPlayerBCourseC2;
	
	private TextView totalPlayerCCourseA2;
	private TextView totalPlayerCCourseB2;
	private TextView totalPlayerCCourseC2;
	
	private TextView totalPlayerDCourseA2;
	private TextView totalPlayerDCourseB2;
	private TextView totalPlayerDCourseC2;
	
	/**
	 * Save control: visible for today's game, hidden for past games, and wired to
	 * SaveClickListener with this fragment.
	 */
	private TextView savePar;
	
	/**
	 * Course name from the game record, used as the key for loadCourseHoles, loadScores and
	 * saveScores.
	 */
	String courseName = "";
	/**
	 * Set to the record's game date, the same value as gameDate, and passed as the game key to
	 * loadScores and saveScores.
	 */
	private String gameKey = "";
	private String gameDate = "";
	/**
	 * Filled from the game record in onCreate and again in onResume; they stay null if no record
	 * is found, and string concatenation then shows " A : null" on the labels.
	 */
	public	String playerNameA;
	public	String playerNameB;
	public	String playerNameC;
	public	String playerNameD;	
	/**
	 * Sub course letter from the SUB_COURSE argument; only "A", "B" and "C" select a grid in
	 * onResume and a score set in saveScores, and any other value shows and saves nothing.
	 */
	String subCourse = "";
	
	// Hole scores per sub course (A, B, C) and player (A to D)
	HoleScores holeScoresCourseAPlayerA = new HoleScores();
	HoleScores holeScoresCourseAPlayerB = new HoleScores();
	HoleScores holeScoresCourseAPlayerC = new HoleScores();
	HoleScores holeScoresCourseAPlayerD = new HoleScores();
	HoleScores holeScoresCourseBPlayerA = new HoleScores();
	HoleScores holeScoresCourseBPlayerB = new HoleScores();
	HoleScores holeScoresCourseBPlayerC = new HoleScores();
	HoleScores holeScoresCourseBPlayerD = new HoleScores();
	HoleScores holeScoresCourseCPlayerA = new HoleScores();
	HoleScores holeScoresCourseCPlayerB = new HoleScores();
	HoleScores holeScoresCourseCPlayerC = new HoleScores();
	HoleScores holeScoresCourseCPlayerD = new HoleScores();
	/**
	 * Filled in place with pars and a sub course description by loadCourseHoles in onResume; par
	 * fields are strings, and an empty string means no par is known.
	 */
	public  CourseData courseA = new CourseData();
	public  CourseData courseB = new CourseData();
	public  CourseData courseC = new CourseData();
	/**
	 * Per-player, per-sub-course totals, recomputed in onResume by sumScores; saving in onPause
	 * does not update them.
	 */
	public int totalPlayerACourseA = 0;
	public int totalPlayerACourseB = 0;
	public int totalPlayerACourseC = 0;
	public int totalPlayerBCourseA = 0;
	public int totalPlayerBCourseB = 0;
	public int totalPlayerBCourseC = 0;	
	public int totalPlayerCCourseA = 0;
	public int totalPlayerCCourseB = 0;	
	public int totalPlayerCCourseC = 0;	
	public int totalPlayerDCourseA = 0;
	public int totalPlayerDCourseB = 0;	
	public int totalPlayerDCourseC = 0;	
	
	/**
	 * Set in onCreateView; showCoursePars and showPlayerStats find their views through it, so they
	 * can only run after the view exists.
	 */
	View rootView = null;
	
	/**
	 * Score inputs: the letter is the player (A to D) and the digit is the hole (1 to 9). The same
	 * 36 fields hold whichever sub course is selected, and their layout ids all use the "A" hole
	 * prefix.
	 */
	private EditText holeEditA1;
	private EditText holeEditA2;
	private EditText holeEditA3;
	private EditText holeEditA4;
	private EditText holeEditA5;
	private EditText holeEditA6;
	private EditText holeEditA7;
	private EditText holeEditA8;
	private EditText holeEditA9;
	
	private EditText holeEditB1;
	private EditText holeEditB2;
	private EditText holeEditB3;
	private EditText holeEditB4;
	private EditText holeEditB5;
	private EditText holeEditB6;
	private EditText holeEditB7;
	private EditText holeEditB8;
	private EditText holeEditB9;
	
	private EditText holeEditC1;
	private EditText holeEditC2;
	private EditText holeEditC3;
	private EditText holeEditC4;
	private EditText holeEditC5;
	private EditText holeEditC6;
	private EditText holeEditC7;
	private EditText holeEditC8;
	private EditText holeEditC9;
	
	private EditText holeEditD1;
	private EditText holeEditD2;
	private EditText holeEditD3;
	private EditText holeEditD4;
	private EditText holeEditD5;
	private EditText holeEditD6;
	private EditText holeEditD7;
	private EditText holeEditD8;
	private EditText holeEditD9;
	
	/**
	 * Raw list of PieSlice objects, shared across calls; showPlayerStats clears it, refills it and
	 * hands it to the pie chart.
	 */
	List pieSlices = new ArrayList(0);
	
	/**
	 * A single listener instance serves all nine hole header views; it is given this fragment.
	 */
	private View.OnClickListener holeClickListener = new HoleClickListener(this);	
	
	/**
	 * A public no-argument constructor lets the framework recreate the fragment; all input comes
	 * from getArguments().
	 */
	public ScorecardFragment() {

		super();
	}

	@Override
	 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.v2_scorecard_tab1_view, container, false);
		
		labelPlayerA = (TextView) rootView.findViewById(R.id.textPlayerA_Name);
		labelPlayerB = (TextView) rootView.findViewById(R.id.textPlayerB_Name);
		labelPlayerC = (TextView) rootView.findViewById(R.id.textPlayerC_Name);
		labelPlayerD = (TextView) rootView.findViewById(R.id.textPlayerD_Name);
		// The names come from onCreate, which runs before onCreateView, so they are the ones
		// loaded there.
		labelPlayerA.setText(" A : " + playerNameA);
		labelPlayerB.setText(" B : " + playerNameB);
		labelPlayerC.setText(" C : " + playerNameC);
		labelPlayerD.setText(" D : " + playerNameD);		
		
		totalPlayerACourseA2 = (TextView) rootView.findViewById(R.id.textPlayerA_CourseA_TotalScore);
		totalPlayerACourseB2 = (TextView) rootView.findViewById(R.id.textPlayerA_CourseB_TotalScore);
		totalPlayerACourseC2 = (TextView) rootView.findViewById(R.id.textPlayerA_CourseC_TotalScore);

		totalPlayerBCourseA2 = (TextView) rootView.findViewById(R.id.textPlayerB_CourseA_TotalScore);
		totalPlayerBCourseB2 = (TextView) rootView.findViewById(R.id.textPlayerB_CourseB_TotalScore);
		totalPlayerBCourseC2 = (TextView) rootView.findViewById(R.id.textPlayerB_CourseC_TotalScore);

		totalPlayerCCourseA2 = (TextView) rootView.findViewById(R.id.textPlayerC_CourseA_TotalScore);
		totalPlayerCCourseB2 = (TextView) rootView.findViewById(R.id.textPlayerC_CourseB_TotalScore);
		totalPlayerCCourseC2 = (TextView) rootView.findViewById(R.id.textPlayerC_CourseC_TotalScore);

		totalPlayerDCourseA2 = (TextView) rootView.findViewById(R.id.textPlayerD_CourseA_TotalScore);
		totalPlayerDCourseB2 = (TextView) rootView.findViewById(R.id.textPlayerD_CourseB_TotalScore);
		totalPlayerDCourseC2 = (TextView) rootView.findViewById(R.id.textPlayerD_CourseC_TotalScore);		
		
		((TextView) rootView.findViewById(R.id.holeA1)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA2)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA3)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA4)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA5)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA6)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA7)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA8)).setOnClickListener(holeClickListener);
		((TextView) rootView.findViewById(R.id.holeA9)).setOnClickListener(holeClickListener);		

		// Player A's nine inputs; the B, C and D rows below follow the same pattern with their own
		// player suffix in the id.
		holeEditA1 = (EditText) rootView.findViewById(R.id.editHoleA1_PlayerA);
		holeEditA2 = (EditText) rootView.findViewById(R.id.editHoleA2_PlayerA);
		holeEditA3 = (EditText) rootView.findViewById(R.id.editHoleA3_PlayerA);
		holeEditA4 = (EditText) rootView.findViewById(R.id.editHoleA4_PlayerA);
		holeEditA5 = (EditText) rootView.findViewById(R.id.editHoleA5_PlayerA);
		holeEditA6 = (EditText) rootView.findViewById(R.id.editHoleA6_PlayerA);
		holeEditA7 = (EditText) rootView.findViewById(R.id.editHoleA7_PlayerA);
		holeEditA8 = (EditText) rootView.findViewById(R.id.editHoleA8_PlayerA);
		holeEditA9 = (EditText) rootView.findViewById(R.id.editHoleA9_PlayerA);
		
		holeEditB1 = (EditText) rootView.findViewById(R.id.editHoleA1_PlayerB);
		holeEditB2 = (EditText) rootView.findViewById(R.id.editHoleA2_PlayerB);
		holeEditB3 = (EditText) rootView.findViewById(R.id.editHoleA3_PlayerB);
		holeEditB4 = (EditText) rootView.findViewById(R.id.editHoleA4_PlayerB);
		holeEditB5 = (EditText) rootView.findViewById(R.id.editHoleA5_PlayerB);
		holeEditB6 = (EditText) rootView.findViewById(R.id.editHoleA6_PlayerB);
		holeEditB7 = (EditText) rootView.findViewById(R.id.editHoleA7_PlayerB);
		holeEditB8 = (EditText) rootView.findViewById(R.id.editHoleA8_PlayerB);
		holeEditB9 = (EditText) rootView.findViewById(R.id.editHoleA9_PlayerB);
		
		holeEditC1 = (EditText) rootView.findViewById(R.id.editHoleA1_PlayerC);
		holeEditC2 = (EditText) rootView.findViewById(R.id.editHoleA2_PlayerC);
		holeEditC3 = (EditText) rootView.findViewById(R.id.editHoleA3_PlayerC);
		holeEditC4 = (EditText) rootView.findViewById(R.id.editHoleA4_PlayerC);
		holeEditC5 = (EditText) rootView.findViewById(R.id.editHoleA5_PlayerC);
		holeEditC6 = (EditText) rootView.findViewById(R.id.editHoleA6_PlayerC);
		holeEditC7 = (EditText) rootView.findViewById(R.id.editHoleA7_PlayerC);
		holeEditC8 = (EditText) rootView.findViewById(R.id.editHoleA8_PlayerC);
		holeEditC9 = (EditText) rootView.findViewById(R.id.editHoleA9_PlayerC);	
		
		holeEditD1 = (EditText) rootView.findViewById(R.id.editHoleA1_PlayerD);
		holeEditD2 = (EditText) rootView.findViewById(R.id.editHoleA2_PlayerD);
		holeEditD3 = (EditText) rootView.findViewById(R.id.editHoleA3_PlayerD);
		holeEditD4 = (EditText) rootView.findViewById(R.id.editHoleA4_PlayerD);
		holeEditD5 = (EditText) rootView.findViewById(R.id.editHoleA5_PlayerD);
		holeEditD6 = (EditText) rootView.findViewById(R.id.editHoleA6_PlayerD);
		holeEditD7 = (EditText) rootView.findViewById(R.id.editHoleA7_PlayerD);
		holeEditD8 = (EditText) rootView.findViewById(R.id.editHoleA8_PlayerD);
		holeEditD9 = (EditText) rootView.findViewById(R.id.editHoleA9_PlayerD);
		
		savePar = (TextView) rootView.findViewById(R.id.textSavePar);
		// Shown by default; the past-game branch below hides it again.
		savePar.setVisibility(View.VISIBLE);
	    savePar.setOnClickListener(new SaveClickListener(this));	
	    
	    ((TextView) rootView.findViewById(R.id.textStat_A)).setOnClickListener(new StatAClickListener(this));
	    ((TextView) rootView.findViewById(R.id.textStat_B)).setOnClickListener(new StatBClickListener(this));
	    ((TextView) rootView.findViewById(R.id.textStat_C)).setOnClickListener(new StatCClickListener(this));
	    ((TextView) rootView.findViewById(R.id.textStat_D)).setOnClickListener(new StatDClickListener(this));
	
	    // getArguments() is used here, in onCreate and in onResume without a null check, so the
	    // fragment must be created with an arguments bundle.
	    String scorecardGameDate = this.getArguments().getString("DATE");
		String scorecardCourseName = this.getArguments().getString("COURSE");
		String from = this.getArguments().getString("FROM");
		// The card is treated as a past game only when DATE, COURSE and FROM are all present. Then
		// every score input is disabled and the save control is hidden. The same three-way test in
		// onCreate() and onResume() picks loadGame over loadTodaysGame, so all three places must change
		// together.
		if (scorecardGameDate != null && scorecardCourseName != null && from != null) {

			// Past games, disable score input box
			holeEditA1.setEnabled(false);
			holeEditA2.setEnabled(false);
			holeEditA3.setEnabled(false);
			holeEditA4.setEnabled(false);
			holeEditA5.setEnabled(false);
			holeEditA6.setEnabled(false);
			holeEditA7.setEnabled(false);
			holeEditA8.setEnabled(false);
			holeEditA9.setEnabled(false);			
			
			holeEditB1.setEnabled(false);
			holeEditB2.setEnabled(false);
			holeEditB3.setEnabled(false);
			holeEditB4.setEnabled(false);
			holeEditB5.setEnabled(false);
			holeEditB6.setEnabled(false);
			holeEditB7.setEnabled(false);
			holeEditB8.setEnabled(false);
			holeEditB9.setEnabled(false);
		
			holeEditC1.setEnabled(false);
			holeEditC2.setEnabled(false);
			holeEditC3.setEnabled(false);
			holeEditC4.setEnabled(false);
			holeEditC5.setEnabled(false);
			holeEditC6.setEnabled(false);
			holeEditC7.setEnabled(false);
			holeEditC8.setEnabled(false);
			holeEditC9.setEnabled(false);
		
			holeEditD1.setEnabled(false);
			holeEditD2.setEnabled(false);
			holeEditD3.setEnabled(false);
			holeEditD4.setEnabled(false);
			holeEditD5.setEnabled(false);
			holeEditD6.setEnabled(false);
			holeEditD7.setEnabled(false);
			holeEditD8.setEnabled(false);
			holeEditD9.setEnabled(false);
			
			// INVISIBLE rather than GONE keeps the control's space in the layout.
			savePar.setVisibility(View.INVISIBLE);
		}
		return rootView;
	 }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        // The activity must be attached here, because its component name and preferences are read
        // directly.
        className = getActivity().getComponentName().getClassName();
    	// Get preferences
    	prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE);
    	
		// Read again in onResume, so the value from the arguments always wins.
		subCourse = this.getArguments().getString("SUB_COURSE");

		String scorecardGameDate = this.getArguments().getString("DATE");
		String scorecardCourseName = this.getArguments().getString("COURSE");
		String from = this.getArguments().getString("FROM");
		
		GameRecord gameRecord = null;
		// This is the same test as in onCreateView and onResume(). A past game is loaded by date and
		// course name; otherwise today's game is loaded.
		if (scorecardGameDate != null && scorecardCourseName != null && from != null) {
			gameRecord = ScorecardDatabase.loadGame(getActivity(), scorecardGameDate, scorecardCourseName);
		} else {
			gameRecord = ScorecardDatabase.loadTodaysGame(getActivity());
		}
		// With no record, gameKey, gameDate and courseName stay empty and the names stay null.
		if (gameRecord != null) {
	        gameKey = gameRecord.getGameDate();
	        gameDate = gameRecord.getGameDate();
	        courseName = gameRecord.getCourseName();
	        playerNameA = gameRecord.getPlayerA();
	        playerNameB = gameRecord.getPlayerB();
	        playerNameC = gameRecord.getPlayerC();
	        playerNameD = gameRecord.getPlayerD();
		}
	    return;
    }

	@Override
	public final void onStart() {
		// Preferences are fetched again because the static field may have been replaced by another
		// instance.
		super.onStart();

    	// Get preferences
    	prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE);
    	
		// Analytics run unless the preference is exactly "no"; a missing key defaults to "yes".
		if (!prefs.getString("googleAnalytics", "yes").equals("no")) {
			// Paired with activityStop in onStop, which runs only if a tracker was obtained here.
			EasyTracker.getInstance().activityStart(getActivity());
			tracker = EasyTracker.getTracker();
			// The setup calls run only when a tracker was obtained, and onStop() relies on tracker
			// being non-null to know that.
			if (tracker != null) {
			   tracker.setSampleRate(sampleRate);
			   GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
			   tracker.sendView(className);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();		

		// Everything is reloaded from the database on each resume, so the grid shows what onPause
		// last saved, not unsaved view state.
		subCourse = this.getArguments().getString("SUB_COURSE");
		
		String scorecardGameDate = this.getArguments().getString("DATE");
		String scorecardCourseName = this.getArguments().getString("COURSE");
		String from = this.getArguments().getString("FROM");
		
		GameRecord gameRecord = null;
		if (scorecardGameDate != null && scorecardCourseName != null && from != null) {
			gameRecord = ScorecardDatabase.loadGame(getActivity(), scorecardGameDate, scorecardCourseName);
		} else {
			gameRecord = ScorecardDatabase.loadTodaysGame(getActivity());
		}
		if (gameRecord != null) {
	        gameKey = gameRecord.getGameDate();
	        gameDate = gameRecord.getGameDate();
	        courseName = gameRecord.getCourseName();
	        playerNameA = gameRecord.getPlayerA();
	        playerNameB = gameRecord.getPlayerB();
	        playerNameC = gameRecord.getPlayerC();
	        playerNameD = gameRecord.getPlayerD();
	        // Fills courseA, courseB and courseC in place, so they must already exist; the field
	        // initialisers guarantee this.
	        ScorecardDatabase.loadCourseHoles(getActivity(), courseName, courseA, courseB, courseC);
	        // Fills all twelve score sets in place. The argument order is grouped by sub course
	        // first and then by player, and must match ScorecardDatabase.loadScores.
	        ScorecardDatabase.loadScores(
	        		getActivity(), 
	        		courseName, 
	        		gameKey, 
	        		holeScoresCourseAPlayerA,
	        		holeScoresCourseAPlayerB,
	        		holeScoresCourseAPlayerC,
	        		holeScoresCourseAPlayerD,
	        		holeScoresCourseBPlayerA,
	        		holeScoresCourseBPlayerB,
	        		holeScoresCourseBPlayerC,
	        		holeScoresCourseBPlayerD,
	        		holeScoresCourseCPlayerA,
	        		holeScoresCourseCPlayerB,
	        		holeScoresCourseCPlayerC,
	        		holeScoresCourseCPlayerD
	        		);
	        // Totals for all three sub courses are computed, although only one grid is shown. For
	        // example, holes "4","5","","3","4","4","5","3","4" give 32.
	        totalPlayerACourseA = sumScores(holeScoresCourseAPlayerA);
	        totalPlayerACourseB = sumScores(holeScoresCourseBPlayerA);
	        totalPlayerACourseC = sumScores(holeScoresCourseCPlayerA);
	    	
	        totalPlayerBCourseA = sumScores(holeScoresCourseAPlayerB);
	        totalPlayerBCourseB = sumScores(holeScoresCourseBPlayerB);
	        totalPlayerBCourseC = sumScores(holeScoresCourseCPlayerB);
	        
	        totalPlayerCCourseA = sumScores(holeScoresCourseAPlayerC);
	        totalPlayerCCourseB = sumScores(holeScoresCourseBPlayerC);
	        totalPlayerCCourseC = sumScores(holeScoresCourseCPlayerC);	    	
	    	
	        totalPlayerDCourseA = sumScores(holeScoresCourseAPlayerD);
	        totalPlayerDCourseB = sumScores(holeScoresCourseBPlayerD);
	        totalPlayerDCourseC = sumScores(holeScoresCourseCPlayerD);
			
			// "" + int turns the total into text; the overall total below is the sum of the three
			// sub course totals.
			totalPlayerACourseA2.setText("" + totalPlayerACourseA);
			totalPlayerACourseB2.setText("" + totalPlayerACourseB);
			totalPlayerACourseC2.setText("" + totalPlayerACourseC);
			((TextView) rootView.findViewById(R.id.textPlayerA_TotalScore)).setText("" + (totalPlayerACourseA + totalPlayerACourseB + totalPlayerACourseC));

			totalPlayerBCourseA2.setText("" + totalPlayerBCourseA);
			totalPlayerBCourseB2.setText("" + totalPlayerBCourseB);
			totalPlayerBCourseC2.setText("" + totalPlayerBCourseC);
			((TextView) rootView.findViewById(R.id.textPlayerB_TotalScore)).setText("" + (totalPlayerBCourseA + totalPlayerBCourseB + totalPlayerBCourseC));

			totalPlayerCCourseA2.setText("" + totalPlayerCCourseA);
			totalPlayerCCourseB2.setText("" + totalPlayerCCourseB);
			totalPlayerCCourseC2.setText("" + totalPlayerCCourseC);
			((TextView) rootView.findViewById(R.id.textPlayerC_TotalScore)).setText("" + (totalPlayerCCourseA + totalPlayerCCourseB + totalPlayerCCourseC));

			totalPlayerDCourseA2.setText("" + totalPlayerDCourseA);
			totalPlayerDCourseB2.setText("" + totalPlayerDCourseB);
			totalPlayerDCourseC2.setText("" + totalPlayerDCourseC);
			((TextView) rootView.findViewById(R.id.textPlayerD_TotalScore)).setText("" + (totalPlayerDCourseA + totalPlayerDCourseB + totalPlayerDCourseC));

			// Each branch shows pars, fills four rows and shows the selected player's statistics
			// for one sub course; the C branch joins name and description with two spaces, while A
			// and B use one.
			if ("A".equals(this.subCourse)) {
				((TextView) rootView.findViewById(R.id.textCourseName)).setText(courseName + " " + courseA.subCourseDesc);
				// Pars go in before the rows are filled, although fillHoleInputs reads pars from
				// the CourseData and not from these views.
				showCoursePars(courseA);
				fillHoleInputs(
						holeScoresCourseAPlayerA,
						courseA,
						holeEditA1,
						holeEditA2,
						holeEditA3,
						holeEditA4,
						holeEditA5,
						holeEditA6,
						holeEditA7,
						holeEditA8,
						holeEditA9
						);
				fillHoleInputs(
						holeScoresCourseAPlayerB,
						courseA,
						holeEditB1,
						holeEditB2,
						holeEditB3,
						holeEditB4,
						holeEditB5,
						holeEditB6,
						holeEditB7,
						holeEditB8,
						holeEditB9
						);
				fillHoleInputs(
						holeScoresCourseAPlayerC,
						courseA,
						holeEditC1,
						holeEditC2,
						holeEditC3,
						holeEditC4,
						holeEditC5,
						holeEditC6,
						holeEditC7,
						holeEditC8,
						holeEditC9
						);
				fillHoleInputs(
						holeScoresCourseAPlayerD,
						courseA,
						holeEditD1,
						holeEditD2,
						holeEditD3,
						holeEditD4,
						holeEditD5,
						holeEditD6,
						holeEditD7,
						holeEditD8,
						holeEditD9
						);
				// Defaults to "A" when nothing is stored. Only the matching tab gets the selected
				// background, and the other tabs are left unchanged. A value outside A to D
				// highlights nothing and leaves the statistics area as it was.
				String selectedPlayer = prefs.getString("SCORECARD_PLAYER", "A");
				if (selectedPlayer.equals("A")) {
			    	((TextView) rootView.findViewById(R.id.textStat_A)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseAPlayerA, courseA, playerNameA);
				} else if (selectedPlayer.equals("B")) {
			    	((TextView) rootView.findViewById(R.id.textStat_B)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseAPlayerB, courseA, playerNameB);
				} else if (selectedPlayer.equals("C")) {
			    	((TextView) rootView.findViewById(R.id.textStat_C)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseAPlayerC, courseA, playerNameC);
				} else if (selectedPlayer.equals("D")) {
			    	((TextView) rootView.findViewById(R.id.textStat_D)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseAPlayerD, courseA, playerNameD);
				}
			} else if ("B".equals(this.subCourse)) {
				((TextView) rootView.findViewById(R.id.textCourseName)).setText(courseName + " " + courseB.subCourseDesc);
				showCoursePars(courseB);
				// The same 36 input fields used for sub course A are reused here for courseB's
				// scores.
				fillHoleInputs(
						holeScoresCourseBPlayerA,
						courseB,
						holeEditA1,
						holeEditA2,
						holeEditA3,
						holeEditA4,
						holeEditA5,
						holeEditA6,
						holeEditA7,
						holeEditA8,
						holeEditA9
						);
				fillHoleInputs(
						holeScoresCourseBPlayerB,
						courseB,
						holeEditB1,
						holeEditB2,
						holeEditB3,
						holeEditB4,
						holeEditB5,
						holeEditB6,
						holeEditB7,
						holeEditB8,
						holeEditB9
						);
				fillHoleInputs(
						holeScoresCourseBPlayerC,
						courseB,
						holeEditC1,
						holeEditC2,
						holeEditC3,
						holeEditC4,
						holeEditC5,
						holeEditC6,
						holeEditC7,
						holeEditC8,
						holeEditC9
						);
				fillHoleInputs(
						holeScoresCourseBPlayerD,
						courseB,
						holeEditD1,
						holeEditD2,
						holeEditD3,
						holeEditD4,
						holeEditD5,
						holeEditD6,
						holeEditD7,
						holeEditD8,
						holeEditD9
						);
				// Same selection logic as the A branch, but with courseB's scores and pars.
				String selectedPlayer = prefs.getString("SCORECARD_PLAYER", "A");
				if (selectedPlayer.equals("A")) {
			    	((TextView) rootView.findViewById(R.id.textStat_A)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseBPlayerA, courseB, playerNameA);
				} else if (selectedPlayer.equals("B")) {
			    	((TextView) rootView.findViewById(R.id.textStat_B)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseBPlayerB, courseB, playerNameB);
				} else if (selectedPlayer.equals("C")) {
			    	((TextView) rootView.findViewById(R.id.textStat_C)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseBPlayerC, courseB, playerNameC);
				} else if (selectedPlayer.equals("D")) {
			    	((TextView) rootView.findViewById(R.id.textStat_D)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseBPlayerD, courseB, playerNameD);
				}
			} else if ("C".equals(this.subCourse)) {
				((TextView) rootView.findViewById(R.id.textCourseName)).setText(courseName + "  " + courseC.subCourseDesc);
				showCoursePars(courseC);
				// The same 36 input fields now hold courseC's scores.
				fillHoleInputs(
						holeScoresCourseCPlayerA,
						courseC,
						holeEditA1,
						holeEditA2,
						holeEditA3,
						holeEditA4,
						holeEditA5,
						holeEditA6,
						holeEditA7,
						holeEditA8,
						holeEditA9
						);
				fillHoleInputs(
						holeScoresCourseCPlayerB,
						courseC,
						holeEditB1,
						holeEditB2,
						holeEditB3,
						holeEditB4,
						holeEditB5,
						holeEditB6,
						holeEditB7,
						holeEditB8,
						holeEditB9
						);
				fillHoleInputs(
						holeScoresCourseCPlayerC,
						courseC,
						holeEditC1,
						holeEditC2,
						holeEditC3,
						holeEditC4,
						holeEditC5,
						holeEditC6,
						holeEditC7,
						holeEditC8,
						holeEditC9
						);
				fillHoleInputs(
						holeScoresCourseCPlayerD,
						courseC,
						holeEditD1,
						holeEditD2,
						holeEditD3,
						holeEditD4,
						holeEditD5,
						holeEditD6,
						holeEditD7,
						holeEditD8,
						holeEditD9
						);
				// Same selection logic as the A branch, but with courseC's scores and pars.
				String selectedPlayer = prefs.getString("SCORECARD_PLAYER", "A");
				if (selectedPlayer.equals("A")) {
			    	((TextView) rootView.findViewById(R.id.textStat_A)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseCPlayerA, courseC, playerNameA);
				} else if (selectedPlayer.equals("B")) {
			    	((TextView) rootView.findViewById(R.id.textStat_B)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseCPlayerB, courseC, playerNameB);
				} else if (selectedPlayer.equals("C")) {
			    	((TextView) rootView.findViewById(R.id.textStat_C)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseCPlayerC, courseC, playerNameC);
				} else if (selectedPlayer.equals("D")) {
			    	((TextView) rootView.findViewById(R.id.textStat_D)).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
					showPlayerStats(holeScoresCourseCPlayerD, courseC, playerNameD);
				}
			}
	    }
		// When no game record was found, nothing in the grid or the totals is touched.
		return;
	}
	
	@Override
	public final void onPause() {
	    super.onPause();
    	// Saving on every pause keeps edits when the user leaves the screen. It also runs for past
    	// games, where the disabled inputs write back the values that were loaded.
    	saveScores();
	}
	
	@Override
	public final void onStop() {
	    super.onStop();
	    // The closing call runs only if onStart() obtained a tracker. Clearing tracker keeps it from
	    // running twice.
	    if (tracker != null) {
	       // Ends the analytics session begun in onStart; clearing tracker keeps a second onStop
	       // from repeating it.
	       EasyTracker.getInstance().activityStop(getActivity());
	       tracker = null;
	    }
	}
	
	/**
	 * Copies the 36 inputs into the current sub course's score sets and writes them with its
	 * letter. Any exception, including one from the database, is turned into a toast, and by then
	 * the score sets may already hold the new text. With a subCourse outside A to C, nothing
	 * happens.
	 */
	final void saveScores() {

		try {
			// readHoleInputs must run before the database save, because saveScores writes the
			// score set objects, not the views.
			if ("A".equals(subCourse)) {
				readHoleInputs(
						holeScoresCourseAPlayerA,
						holeScoresCourseAPlayerB,
						holeScoresCourseAPlayerC,
						holeScoresCourseAPlayerD
						);
				ScorecardDatabase.saveScores(
						getActivity(), 
						courseName, 
						gameKey, 
						"A", 
						holeScoresCourseAPlayerA,
						holeScoresCourseAPlayerB,
						holeScoresCourseAPlayerC,
						holeScoresCourseAPlayerD								
						);
			} else if ("B".equals(subCourse)) {
				readHoleInputs(
						holeScoresCourseBPlayerA,
						holeScoresCourseBPlayerB,
						holeScoresCourseBPlayerC,
						holeScoresCourseBPlayerD
						);
				ScorecardDatabase.saveScores(
						getActivity(), 
						courseName, 
						gameKey, 
						"B", 
						holeScoresCourseBPlayerA,
						holeScoresCourseBPlayerB,
						holeScoresCourseBPlayerC,
						holeScoresCourseBPlayerD		
						);
			} else if ("C".equals(subCourse)) {
				readHoleInputs(
						holeScoresCourseCPlayerA,
						holeScoresCourseCPlayerB,
						holeScoresCourseCPlayerC,
						holeScoresCourseCPlayerD
						);
				ScorecardDatabase.saveScores(
						getActivity(), 
						courseName, 
						gameKey,
						"C",
						holeScoresCourseCPlayerA,
						holeScoresCourseCPlayerB,
						holeScoresCourseCPlayerC,
						holeScoresCourseCPlayerD								
						);
			}
		} catch (Exception e) {
			// The message is fixed; the exception itself is not shown or logged.
			CustomToast.makeText(getActivity(), "Save score error, please save again later !", Toast.LENGTH_SHORT).show();
		}
	}	
	
	/**
	 * Adds the nine hole strings and counts an empty string as 0. Text that is not a number makes
	 * Integer.valueOf throw NumberFormatException, which is not caught in onResume.
	 */
	private static int sumScores(HoleScores holeScores) {
		int total = 0;
		
		// The first hole assigns rather than adds, so the running total starts from hole 1 and the
		// 0 above is overwritten.
		total = (holeScores.hole1.equals("") ? 0 : Integer.valueOf(holeScores.hole1));
		total += (holeScores.hole2.equals("") ? 0 : Integer.valueOf(holeScores.hole2));
		total += (holeScores.hole3.equals("") ? 0 : Integer.valueOf(holeScores.hole3));
		total += (holeScores.hole4.equals("") ? 0 : Integer.valueOf(holeScores.hole4));
		total += (holeScores.hole5.equals("") ? 0 : Integer.valueOf(holeScores.hole5));
		total += (holeScores.hole6.equals("") ? 0 : Integer.valueOf(holeScores.hole6));
		total += (holeScores.hole7.equals("") ? 0 : Integer.valueOf(holeScores.hole7));
		total += (holeScores.hole8.equals("") ? 0 : Integer.valueOf(holeScores.hole8));
		total += (holeScores.hole9.equals("") ? 0 : Integer.valueOf(holeScores.hole9));
		
		return total;
	}
	
	// For statistics
	int doubleEagleCount = 0;
	/**
	 * Each counter is reset at the start of showPlayerStats and incremented in tallyHoleResult, so
	 * it holds the counts for the last player shown.
	 */
	int eagleCount = 0;
	int birdieCount = 0;
	int parCount = 0;
	int bogeyCount = 0;
	int doubleBogeyCount = 0;
	int tripleBogeyCount = 0;
	
	/**
	 * Puts score minus par into exactly one counter. All results above 2 go to the triple-bogey
	 * count and all below -2 to the double-eagle count. For example, score 6 on par 4 gives 2, a
	 * double bogey; score 8 on par 4 gives 4, a triple bogey; score 2 on par 5 gives -3, a double
	 * eagle.
	 */
	private void tallyHoleResult(int holeScore, int holePar) {

		int result = 0;
		result = holeScore - holePar;
		
		if (result == 0) {
			parCount++;
		} else if (result == 1) {
			bogeyCount++;
		} else if (result == 2) {
			doubleBogeyCount++;
		} else if (result > 2) {
			tripleBogeyCount++;
		} else if (result == -1) {
			birdieCount++;
		} else if (result == -2) {
			eagleCount++;
		} else if (result < -2) {
			doubleEagleCount++;
		}
	}
	
	/**
	 * Writes the nine par strings, unparsed, into the header views; an empty par shows an empty
	 * header.
	 */
	private void showCoursePars(CourseData courseDataHoles) {
		((TextView) rootView.findViewById(R.id.editHoleA1)).setText(courseDataHoles.holePar1);
		((TextView) rootView.findViewById(R.id.editHoleA2)).setText(courseDataHoles.holePar2);
		((TextView) rootView.findViewById(R.id.editHoleA3)).setText(courseDataHoles.holePar3);
		((TextView) rootView.findViewById(R.id.editHoleA4)).setText(courseDataHoles.holePar4);
		((TextView) rootView.findViewById(R.id.editHoleA5)).setText(courseDataHoles.holePar5);
		((TextView) rootView.findViewById(R.id.editHoleA6)).setText(courseDataHoles.holePar6);
		((TextView) rootView.findViewById(R.id.editHoleA7)).setText(courseDataHoles.holePar7);
		((TextView) rootView.findViewById(R.id.editHoleA8)).setText(courseDataHoles.holePar8);
		((TextView) rootView.findViewById(R.id.editHoleA9)).setText(courseDataHoles.holePar9);
	}	
	
	/**
	 * Writes each score string into its input, then colours each cell from that hole's par and
	 * score. Holes map one to one: hole N uses holeParN, holeN and holeEditN.
	 */
	private static void fillHoleInputs(HoleScores holeScore, CourseData courseDataHoles,
			EditText holeEdit1,EditText holeEdit2,EditText holeEdit3,
			EditText holeEdit4,EditText holeEdit5,EditText holeEdit6,
			EditText holeEdit7,EditText holeEdit8,EditText holeEdit9
			) {
		holeEdit1.setText(holeScore.hole1);
		holeEdit2.setText(holeScore.hole2);
		holeEdit3.setText(holeScore.hole3);
		holeEdit4.setText(holeScore.hole4);
		holeEdit5.setText(holeScore.hole5);
		holeEdit6.setText(holeScore.hole6);
		holeEdit7.setText(holeScore.hole7);
		holeEdit8.setText(holeScore.hole8);
		holeEdit9.setText(holeScore.hole9);
		
		// Colouring comes after the text so that each cell's look matches the score just shown.
		colorHoleCell(courseDataHoles.holePar1, holeScore.hole1, holeEdit1);
		colorHoleCell(courseDataHoles.holePar2, holeScore.hole2, holeEdit2);
		colorHoleCell(courseDataHoles.holePar3, holeScore.hole3, holeEdit3);
		colorHoleCell(courseDataHoles.holePar4, holeScore.hole4, holeEdit4);
		colorHoleCell(courseDataHoles.holePar5, holeScore.hole5, holeEdit5);
		colorHoleCell(courseDataHoles.holePar6, holeScore.hole6, holeEdit6);
		colorHoleCell(courseDataHoles.holePar7, holeScore.hole7, holeEdit7);
		colorHoleCell(courseDataHoles.holePar8, holeScore.hole8, holeEdit8);
		colorHoleCell(courseDataHoles.holePar9, holeScore.hole9, holeEdit9);
	}	
	
	/**
	 * Copies the raw text of each input, without checks: an empty field stays "", and anything
	 * typed is stored as typed until sumScores or showPlayerStats parse it.
	 */
	private void readHoleInputs(
			HoleScores holeScoreA,
			HoleScores holeScoreB, 
			HoleScores holeScoreC,
			HoleScores holeScoreD
			) {
		
		holeScoreA.hole1 = holeEditA1.getText().toString();
		holeScoreA.hole2 = holeEditA2.getText().toString();
		holeScoreA.hole3 = holeEditA3.getText().toString();
		holeScoreA.hole4 = holeEditA4.getText().toString();
		holeScoreA.hole5 = holeEditA5.getText().toString();
		holeScoreA.hole6 = holeEditA6.getText().toString();
		holeScoreA.hole7 = holeEditA7.getText().toString();
		holeScoreA.hole8 = holeEditA8.getText().toString();
		holeScoreA.hole9 = holeEditA9.getText().toString();
		
		holeScoreB.hole1 = holeEditB1.getText().toString();
		holeScoreB.hole2 = holeEditB2.getText().toString();
		holeScoreB.hole3 = holeEditB3.getText().toString();
		holeScoreB.hole4 = holeEditB4.getText().toString();
		holeScoreB.hole5 = holeEditB5.getText().toString();
		holeScoreB.hole6 = holeEditB6.getText().toString();
		holeScoreB.hole7 = holeEditB7.getText().toString();
		holeScoreB.hole8 = holeEditB8.getText().toString();
		holeScoreB.hole9 = holeEditB9.getText().toString();
		
		holeScoreC.hole1 = holeEditC1.getText().toString();
		holeScoreC.hole2 = holeEditC2.getText().toString();
		holeScoreC.hole3 = holeEditC3.getText().toString();
		holeScoreC.hole4 = holeEditC4.getText().toString();
		holeScoreC.hole5 = holeEditC5.getText().toString();
		holeScoreC.hole6 = holeEditC6.getText().toString();
		holeScoreC.hole7 = holeEditC7.getText().toString();
		holeScoreC.hole8 = holeEditC8.getText().toString();
		holeScoreC.hole9 = holeEditC9.getText().toString();
		
		holeScoreD.hole1 = holeEditD1.getText().toString();
		holeScoreD.hole2 = holeEditD2.getText().toString();
		holeScoreD.hole3 = holeEditD3.getText().toString();
		holeScoreD.hole4 = holeEditD4.getText().toString();
		holeScoreD.hole5 = holeEditD5.getText().toString();
		holeScoreD.hole6 = holeEditD6.getText().toString();
		holeScoreD.hole7 = holeEditD7.getText().toString();
		holeScoreD.hole8 = holeEditD8.getText().toString();
		holeScoreD.hole9 = holeEditD9.getText().toString();
	}
	
	/**
	 * Shows one player's results for one sub course. It resets the counters, tallies each hole
	 * where both score and par parse above 0, and writes the counts. Percentages always use nine
	 * holes, so with six holes played and three pars, par shows 33.3% and the shares do not reach
	 * 100%. It ends by redrawing the pie from the non-zero shares.
	 */
	void showPlayerStats(
			HoleScores holeScore,
			CourseData courseDataHoles,
			String playerName
			) {
		((TextView) rootView.findViewById(R.id.textSTAT_PlayerA)).setText(playerName);
		
		// Reset counters
		doubleEagleCount = 0;
		eagleCount = 0;
		birdieCount = 0;
		parCount = 0;
		bogeyCount = 0;
		doubleBogeyCount = 0;
		tripleBogeyCount = 0;
		// The other counters are reset together with the main ones here.
		spareCount1 = 0;
		spareCount2 = 0;
		spareCount3 = 0;
		spareCount4 = 0;
		spareCount5 = 0;
		
		// score and par are reused for each hole in turn; an empty string becomes 0.
		int score = 0;
		int par = 0;
		
		score = (holeScore.hole1.equals("") ? 0 : Integer.valueOf(holeScore.hole1));
		par = (courseDataHoles.holePar1.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar1));
		// A hole counts only if both values are above 0, so empty holes, a typed "0" and a missing
		// par are all left out.
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);
		
		score = (holeScore.hole2.equals("") ? 0 : Integer.valueOf(holeScore.hole2));
		par = (courseDataHoles.holePar2.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar2));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);
		
		score = (holeScore.hole3.equals("") ? 0 : Integer.valueOf(holeScore.hole3));
		par = (courseDataHoles.holePar3.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar3));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);

		score = (holeScore.hole4.equals("") ? 0 : Integer.valueOf(holeScore.hole4));
		par = (courseDataHoles.holePar4.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar4));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);

		score = (holeScore.hole5.equals("") ? 0 : Integer.valueOf(holeScore.hole5));
		par = (courseDataHoles.holePar5.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar5));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);

		score = (holeScore.hole6.equals("") ? 0 : Integer.valueOf(holeScore.hole6));
		par = (courseDataHoles.holePar6.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar6));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);
		
		score = (holeScore.hole7.equals("") ? 0 : Integer.valueOf(holeScore.hole7));
		par = (courseDataHoles.holePar7.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar7));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);
		
		score = (holeScore.hole8.equals("") ? 0 : Integer.valueOf(holeScore.hole8));
		par = (courseDataHoles.holePar8.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar8));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);
		
		score = (holeScore.hole9.equals("") ? 0 : Integer.valueOf(holeScore.hole9));
		par = (courseDataHoles.holePar9.equals("") ? 0 : Integer.valueOf(courseDataHoles.holePar9));
		if (score > 0 && par > 0)
			tallyHoleResult(score, par);						
		
		((TextView) rootView.findViewById(R.id.doubleEagleNum)).setText("" + doubleEagleCount);
		((TextView) rootView.findViewById(R.id.eagleNum)).setText("" + eagleCount);
		((TextView) rootView.findViewById(R.id.birdieNum)).setText("" + birdieCount);
		((TextView) rootView.findViewById(R.id.parNum)).setText("" + parCount);		
		((TextView) rootView.findViewById(R.id.bogeyNum)).setText("" + bogeyCount);
		((TextView) rootView.findViewById(R.id.doubleBogeyNum)).setText("" + doubleBogeyCount);
		((TextView) rootView.findViewById(R.id.tripleBogeyNum)).setText("" + tripleBogeyCount);	
		
	    // Default-locale format with at most one fraction digit; for example, 1 of 9 holes is
	    // 11.111…, shown as "11.1", with the locale's decimal separator.
	    NumberFormat format = NumberFormat.getInstance();
	    format.setMaximumFractionDigits(1);		
	    // Fixed at nine holes per sub course, however many holes were actually played.
	    float totalHoles = 9.0f;
	    
	    // Share of the nine holes, in percent
		float doubleEaglePercent = 100.0f * doubleEagleCount / totalHoles / 1.0f;
		float eaglePercent = 100.0f * eagleCount / totalHoles / 1.0f;
		float birdiePercent = 100.0f * birdieCount / totalHoles / 1.0f;
		float parPercent = 100.0f * parCount / totalHoles / 1.0f;
		float bogeyPercent = 100.0f * bogeyCount / totalHoles / 1.0f;
		float doubleBogeyPercent = 100.0f * doubleBogeyCount / totalHoles / 1.0f;
		float tripleBogeyPercent = 100.0f * tripleBogeyCount / totalHoles / 1.0f;
		
		((TextView) rootView.findViewById(R.id.doubleEaglePercent)).setText(
	    		format.format(doubleEaglePercent) + "%");
		((TextView) rootView.findViewById(R.id.eaglePercent)).setText(
	    		format.format(eaglePercent) + "%");
		((TextView) rootView.findViewById(R.id.birdiePercent)).setText(
	    		format.format(birdiePercent)+ "%");
		((TextView) rootView.findViewById(R.id.parPercent)).setText(
	    		format.format(parPercent)+ "%");
		((TextView) rootView.findViewById(R.id.bogeyPercent)).setText(
	    		format.format(bogeyPercent)+ "%");
		((TextView) rootView.findViewById(R.id.doubleBogeyPercent)).setText(
	    		format.format(doubleBogeyPercent)+ "%");
		((TextView) rootView.findViewById(R.id.tripleBogeyPercent)).setText(
	    		format.format(tripleBogeyPercent)+ "%");
		
		// Clearing first keeps slices from building up across repeated calls.
		pieSlices.clear();
		// Only non-zero shares become slices, always in the order double eagle, eagle, birdie,
		// par, bogey, double bogey, triple bogey, each with its own colour.
		if (doubleEaglePercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = doubleEaglePercent;
			slice.color = getResources().getColor(R.color.RosyBrown);
			pieSlices.add(slice);
		}
		if (eaglePercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = eaglePercent;
			slice.color = getResources().getColor(R.color.Tomato);
			pieSlices.add(slice);
		}
		if (birdiePercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = birdiePercent;
			slice.color = getResources().getColor(R.color.Orange);
			pieSlices.add(slice);
		}
		if (parPercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = parPercent;
			slice.color = getResources().getColor(R.color.LightSkyBlue);
			pieSlices.add(slice);
		}
		if (bogeyPercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = bogeyPercent;
			slice.color = getResources().getColor(R.color.YellowGreen);
			pieSlices.add(slice);
		}
		if (doubleBogeyPercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = doubleBogeyPercent;
			slice.color = getResources().getColor(R.color.LimeGreen);
			pieSlices.add(slice);
		}
		if (tripleBogeyPercent > 0) {
			PieSlice slice = new PieSlice();
			slice.percent = tripleBogeyPercent;
			slice.color = getResources().getColor(R.color.SeaGreen);
			pieSlices.add(slice);
		}			
		
		// Assumes the layout contains a PieChart with this id.
		PieChart pie = ((PieChart) rootView.findViewById(R.id.pieChartView1));
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The chart is a square half the screen width minus 32 pixels; for example, a 720-pixel
        // screen gives 328.
        int size = screenWidth / 2 - 32;
        // The view's existing LayoutParams object is changed in place and then applied.
        ViewGroup.LayoutParams params = pie.getLayoutParams();
        params.width = size;
        params.height = size;
        // set layout (height and width)
        pie.applyLayout(params);
        pie.setSlices(pieSlices);
        // invalidate asks the view to redraw with the new slices.
        pie.invalidate();
	}
	
	// Colors a score cell by par minus score
	private static void colorHoleCell(String par, String score, View edit) {

		// Only when both strings are non-empty; otherwise the cell keeps whatever background it
		// had, which may be from an earlier sub course or player.
		if (!"".equals(par) && !"".equals(score)) {
			// The value is par minus score, so positive means under par. For example, par 4 and
			// score 6 gives -2, which selects the double-bogey shape. Non-numeric text throws
			// NumberFormatException.
			switch (Integer.valueOf(par) - Integer.valueOf(score)) {
			
	        // Three to ten strokes over par share the triple-bogey shape.
	        case -3:
	        case -4:
	        case -5:
	        case -6:
	        case -7:
	        case -8:
	        case -9:
	        case -10:
	        	edit.setBackgroundResource(R.drawable.v2_custom_shape_table_column_triple_bogey);
	        	((EditText) edit).setTextColor(Color.WHITE);
	            break;				
			case -2:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_table_column_double_bogey);
				((EditText) edit).setTextColor(Color.WHITE);
				break;
			case -1:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_table_column_bogey);
				((EditText) edit).setTextColor(Color.WHITE);
				break;

			case 0:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_table_column_par);
				((EditText) edit).setTextColor(Color.WHITE);
				break;

			case 1:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_birdie);
				((EditText) edit).setTextColor(Color.WHITE);
				break;

			case 2:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_eagle);
				((EditText) edit).setTextColor(Color.WHITE);
				break;

			// Three or four under par share a single shape.
			case 3:
			case 4:
				edit.setBackgroundResource(R.drawable.v2_custom_shape_eagle_2);
				((EditText) edit).setTextColor(Color.WHITE);
				break;

			// Any other difference, such as more than ten over or more than four under, gives a
			// white background with black text.
			default:
				edit.setBackgroundColor(Color.WHITE);
				((EditText) edit).setTextColor(Color.BLACK);
				break;
			}
		}
	}
	
    // For statistics
    int spareCount1 = 0;
    // For statistics
    int spareCount2 = 0;
    // For statistics
    int spareCount3 = 0;
    /**
     * Set to 0 in showPlayerStats together with the result counters.
     */
    int spareCount4 = 0;
    int spareCount5 = 0;

}
