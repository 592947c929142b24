package com.meldadex.scorecard.bet.scorecard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import java.util.ArrayList;
import java.util.Date;

/**
 * The legacy 18-hole scorecard of today's round: nine rows shown at a time, a tap on a row opens
 * MyInputActivity, and the header icon slides the main layout aside to show the menu.
 */
public class MyScorecardActivity extends Activity implements Animation.AnimationListener
{
	MyScorecardActivity context = this;
	SharedPreferences preferences = null;

	/**
	 * Today's round, or null until one is created with the player name dialog.
	 */
	GameRecord currentRound = null;
	String roundName = "";
	private String date = "";
	private String dateLong = "";

	ArrayList<ScoreRow> allRows = new ArrayList<ScoreRow>();
	ArrayList<ScoreRow> visibleRows = new ArrayList<ScoreRow>();
	ScoreAdapter scoreAdapter = null;

	LinearLayout mainLayout;
	LinearLayout menuLayout;
	boolean menuOpen = false;
	SlidePosition slidePosition = new SlidePosition();

	public final String getDate()
	{
		return date;
	}

	public final String getCourse()
	{
		return roundName;
	}

	public final String getDateLong()
	{
		return dateLong;
	}

	public final ArrayList<ScoreRow> getScoreRows()
	{
		return allRows;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_scorecard);

		preferences = getSharedPreferences(getString(R.string.app_name_pref), MODE_PRIVATE);

		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		menuLayout = (LinearLayout) findViewById(R.id.menuLayout);

		for (int i = 1; i <= 18; i++)
		{
			allRows.add(new ScoreRow(Integer.toString(i)));
		}
		scoreAdapter = new ScoreAdapter(this, visibleRows);
		ListView listView = (ListView) findViewById(R.id.listViewScorecard);
		listView.setAdapter(scoreAdapter);
		listView.setOnItemClickListener(new HoleItemClickListener(this));

		mainLayout.findViewById(R.id.iconHeader).setOnClickListener(new SlideToggleListener(this));
		findViewById(R.id.iconSeperator).setOnClickListener(new HoleToggleListener(this));
		findViewById(R.id.buttonMap).setOnClickListener(new MapButtonListener(this));
	}

	/**
	 * Loads today's round and its scores, and shows the nine holes of the latest scored hole, or
	 * of the "hole" preference when none is scored. With no round today, asks for the players.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		currentRound = ScorecardDatabase.loadTodaysGame(this);
		if (currentRound != null)
		{
			date = currentRound.getGameDate();
			dateLong = currentRound.getDateLong();
			roundName = currentRound.getCourseName();
			ScorecardDatabase.loadScorecard(this, currentRound);
		}
		else
		{
			Date now = new Date();
			date = DateFormat.format(getString(R.string.date_format_1), now.getTime()).toString();
			dateLong = Long.toString(now.getTime());
			showPlayerNameDialog();
		}

		String hole = ScorecardDatabase.loadLatestHole(this);
		if ("".equals(hole))
		{
			hole = preferences.getString("hole", "1");
		}
		int first = (Integer.valueOf(hole) > 9) ? 9 : 0;
		visibleRows.clear();
		for (int i = first; i < first + 9; i++)
		{
			visibleRows.add(allRows.get(i));
		}
		findViewById(R.id.iconSeperator).setBackgroundResource((first == 0) ? R.drawable.ic_find_next_holo_light : R.drawable.ic_find_previous_holo_light);
		scoreAdapter.notifyDataSetChanged();
	}

	private void showPlayerNameDialog()
	{
		EditText myName = new EditText(this);
		myName.setHint("Your name");
		myName.setText(preferences.getString("player", ""));
		EditText second = new EditText(this);
		second.setHint("Player 2");
		EditText third = new EditText(this);
		third.setHint("Player 3");
		EditText fourth = new EditText(this);
		fourth.setHint("Player 4");
		EditText round = new EditText(this);
		round.setHint("Round name");

		LinearLayout fields = new LinearLayout(this);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.addView(myName);
		fields.addView(second);
		fields.addView(third);
		fields.addView(fourth);
		fields.addView(round);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.menu_create_round));
		builder.setView(fields);
		builder.setPositiveButton(getString(R.string.ok), new PlayerNameDialogListener(this, myName, second, third, fourth, round));
		builder.setNegativeButton(getString(R.string.cancel), new EmptyDialogListener(this));
		builder.show();
	}

	/**
	 * Opens the input screen for one hole of the current round with the values shown in its row.
	 */
	final void input(int hole, String par, String score1, String score2, String score3, String score4,
			String putt1, String putt2, String putt3, String putt4)
	{
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), MyInputActivity.class);
		intent.putExtra("HOLE", hole);
		intent.putExtra("DATE", getDate());
		intent.putExtra("DATE_LONG", getDateLong());
		intent.putExtra("COURSE", getCourse());
		intent.putExtra("NAMEA", currentRound.getPlayerA());
		intent.putExtra("NAMEB", currentRound.getPlayerB());
		intent.putExtra("NAMEC", currentRound.getPlayerC());
		intent.putExtra("NAMED", currentRound.getPlayerD());
		intent.putExtra("PAR", par);
		intent.putExtra("A", score1);
		intent.putExtra("B", score2);
		intent.putExtra("C", score3);
		intent.putExtra("D", score4);
		intent.putExtra("AP", putt1);
		intent.putExtra("BP", putt2);
		intent.putExtra("CP", putt3);
		intent.putExtra("DP", putt4);
		startActivity(intent);
	}

	// === Animation.AnimationListener ===
	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	/**
	 * The slide is over: the menu state flips, and the main layout is placed where the animation
	 * left it so that its views take touches there.
	 */
	public void onAnimationEnd(Animation animation)
	{
		menuOpen = !menuOpen;
		if (!menuOpen)
		{
			menuLayout.setVisibility(View.INVISIBLE);
		}
		mainLayout.layout(slidePosition.startX, slidePosition.offset, slidePosition.endX, slidePosition.height);
		mainLayout.clearAnimation();
	}
}
