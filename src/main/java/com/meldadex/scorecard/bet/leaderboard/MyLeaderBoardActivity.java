/*
 * Shows the live leaderboard for a round on the day of the scorecard it was opened from. onCreate
 * reads the saved round name from preferences, takes the date, course, four players, their scores,
 * par, position and hole from the intent extras, and binds the players list to a ScoreAdapter.
 * onResume does one of two things: with no round selected it asks the server for that day's rounds
 * through FetchRoundsTask; otherwise it fakes a tap on the round view so that SyncClickListener
 * requests the leaderboard. The fields are package-visible because SyncClickListener reads them
 * and sets requestType, leaderBoardUrl and task on this activity.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.leaderboard.adapter.ScoreAdapter;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.GlobalStore;

import java.util.ArrayList;

public class MyLeaderBoardActivity extends Activity
{
	//used within Button listeners
	MyLeaderBoardActivity activity = this;
	/**
	 * Replaced with a new FetchRoundsTask before every request, so no instance is executed twice.
	 */
	FetchRoundsTask task = null;
	String date = "";
	String course = "";
	String playerA = "";
	String playerB = "";
	String playerC = "";
	String playerD = "";
	String round = "";
	String scoreA = "";
	String scoreB = "";
	String scoreC = "";
	String scoreD = "";
	String par = "";
	String latitude = "";
	String longitude = "";
	String hole = "";
	private TextView spareTextViewA = null;
	private TextView spareTextViewB = null;
	TextView selectedRoundView = null;
	private ListView leaderBoardList = null;
	ScoreAdapter adapter = null;
	ArrayList roundNames = new ArrayList();
	/**
	 * One list instance is given to ScoreAdapter in onCreate and to GlobalStore for the map
	 * screen, so assigning a new list to this field would leave the adapter showing the old one.
	 */
	ArrayList players = new ArrayList();
	/**
	 * Every request URL appends a path such as "game?action=select" directly, so this base must
	 * end with a slash.
	 */
	String serverUrl = System.getProperty("leaderboard.serverUrl", "http://scorecard-app.example/");
	private String requestUrl = "";
	String createRoundUrl = "";
	String leaderBoardUrl = "";
	int requestType = 0; //0 find rounds, 2 refresh leaderboard
	SharedPreferences preferences = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_leaderboard);
		// The saved round lives in a private preferences file named by the app_name_pref string,
		// and an empty string means no round has been chosen.
		preferences = activity.getSharedPreferences(activity.getString(R.string.app_name_pref), MODE_PRIVATE);
		round = preferences.getString("round", "");
		// The activity must be started with extras; otherwise getExtras() returns null and the
		// next line throws.
		Bundle leaderBoardExtras = this.getIntent().getExtras();	
		date = leaderBoardExtras.getString("DATE");			
		course = leaderBoardExtras.getString("COURSE");						
		playerA = leaderBoardExtras.getString("PLAYER_A");			
		playerB = leaderBoardExtras.getString("PLAYER_B");			
		playerC = leaderBoardExtras.getString("PLAYER_C");			
		playerD = leaderBoardExtras.getString("PLAYER_D");			
		// Bundle.getInt yields 0 for a missing key, so an absent score is sent as "0".
		scoreA = Integer.toString(leaderBoardExtras.getInt("SCORE_A"));
		scoreB = Integer.toString(leaderBoardExtras.getInt("SCORE_B"));
		scoreC = Integer.toString(leaderBoardExtras.getInt("SCORE_C"));
		scoreD = Integer.toString(leaderBoardExtras.getInt("SCORE_D"));
		par = Integer.toString(leaderBoardExtras.getInt("PAR"));
		latitude = leaderBoardExtras.getString("LATITUDE");			
		// The key is read exactly as spelled, so the sender must use the same spelling.
		longitude = leaderBoardExtras.getString("LONGTITUDE");
		hole = leaderBoardExtras.getString("HOLE");
		
		leaderBoardList = (ListView)findViewById(R.id.listViewLeaderBoard);
		adapter = new ScoreAdapter(MyLeaderBoardActivity.this, players);		
		leaderBoardList.setAdapter(adapter);
		
		// A saved round is kept only if its name contains the first ten characters of date, so a
		// round from another day is cleared and onResume fetches rounds instead. Names shorter
		// than ten characters are kept unchecked.
		if (round.length() >= 10)
		{
			if (round.indexOf(date.substring(0,10)) < 0)
			{
				round = "";
			}
		}
		selectedRoundView = (TextView)findViewById(R.id.textSelectedRound);				
		selectedRoundView.setText(round);
		// Tapping the round name refreshes the leaderboard, and onResume triggers the same
		// listener.
		selectedRoundView.setOnClickListener(new SyncClickListener(MyLeaderBoardActivity.this));			
		   
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{ 
		MenuItem item = null;
		// The items get no ids, so onOptionsItemSelected tells them apart by title text, and the
		// four titles must differ.
		item = menu.add(getString(R.string.leaderboard_find_rounds));
		item.setIcon(R.drawable.ic_menu_find);
		item = menu.add(getString(R.string.leaderboard_create_round));
		item.setIcon(R.drawable.ic_menu_add);
		item = menu.add(getString(R.string.leaderboard_player_map));
		item.setIcon(R.drawable.ic_menu_mapmode);
		item = menu.add(getString(R.string.util_share));
		item.setIcon(R.drawable.ic_menu_share);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{		
		CharSequence title = item.getTitle();
		AlertDialog.Builder createRoundDialog = null;
		if (title.toString().equals(getString(R.string.leaderboard_find_rounds)))
		{
			this.requestType = 0;
			// date must have at least ten characters or substring throws
			// StringIndexOutOfBoundsException; only that prefix is sent as the day.
			requestUrl = serverUrl + "game?action=select" + "&date=" + date.substring(0,10);						
			task = new FetchRoundsTask(MyLeaderBoardActivity.this, activity);		
			try
			{
				task.execute(new String[]{requestUrl});
			}
			catch (IllegalStateException e)
			{
				Log.e("ASYN_TASK_E", "OnClick: " + e.getMessage());
			}
		}
		else if (title.toString().equals(getString(R.string.leaderboard_create_round)))
		{
			createRoundDialog = new AlertDialog.Builder(this);
			createRoundDialog.setIcon(R.drawable.ic_menu_allfriends);
			createRoundDialog.setTitle(getString(R.string.menu_create_round));
			createRoundDialog.setMessage(getString(R.string.menu_create_round_ok));
			createRoundDialog.setPositiveButton(getString(R.string.ok), new CreateRoundListener(MyLeaderBoardActivity.this));
			createRoundDialog.setNegativeButton(getString(R.string.cancel), new EmptyClickListener(this));
			createRoundDialog.show();
		}
		else if (title.toString().equals(getString(R.string.leaderboard_player_map)))
		{
			// The map opens only when the leaderboard has players. The list goes through
			// GlobalStore instead of the intent, and the map screen reads it back in onResume.
			if (players != null && players.size() > 0)
			{
				GlobalStore.setValue(players);
				Bundle mapExtras = new Bundle();
				mapExtras.putString("ROUND", round);
				Intent playerMap = new Intent();
				playerMap.putExtras(mapExtras);
				playerMap.setClass(getApplicationContext(), MyPlayersMapActivity.class);		
				startActivity(playerMap);
			}
		}
		else if (title.toString().equals(getString(R.string.util_share)))
		{
			View view = this.findViewById(R.id.listViewLeaderBoard);
			if (view != null)
			{
				// The screenshot covers the leaderboard list only; it is saved under the date and
				// course and then handed to the share action.
				String imageFile = AppUtils.saveScreenshot(view, date, course, "SCORE");
				AppUtils.shareImage(activity, imageFile);
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// With no round chosen, fetch the day's rounds; otherwise refresh the chosen round's
		// leaderboard.
		if ("".equals(round))
		{
			this.requestType = 0;
			requestUrl = serverUrl + "game?action=select" + "&date=" + date.substring(0,10);						
			task = new FetchRoundsTask(MyLeaderBoardActivity.this, activity);		
			try
			{
				task.execute(new String[]{requestUrl});
			}
			catch (IllegalStateException e)
			{
				Log.e("ASYN_TASK_E", "OnClick: " + e.getMessage());
			}
		}
		else
		{
			// simulate a tap on the selected round to refresh the leaderboard
			selectedRoundView.onTouchEvent(MotionEvent.obtain(1L,
                       1L,
					   MotionEvent.ACTION_DOWN, 1.0f, 1.0f,0));
			// The click listener fires only on the UP event that ends the press begun by DOWN, so
			// both events are needed.
			selectedRoundView.onTouchEvent(MotionEvent.obtain(1L,
                       1L,
                       MotionEvent.ACTION_UP, 1.0f, 1.0f,0));
		}
	}
}
