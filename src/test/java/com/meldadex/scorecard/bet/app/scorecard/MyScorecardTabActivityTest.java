/*
 * Checks the scorecard for today's Oak game with four players: names, pars, saving and summing
 * scores across the two side tabs, leaving the screen, and per-player statistics. Setup stores the
 * game dated now in date_format_1, and each test expects Start on the main screen to open this
 * scorecard. type fills hole cells by resource name.
 */
package com.meldadex.scorecard.bet.app.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.Home;
import com.meldadex.scorecard.bet.app.MyMainActivity;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyScorecardTabActivityTest
{
	private MyMainActivity home;
	private String date;

	@Before
	public void todaysGame()
	{
		home = Home.start();
		Home.course(home, "Oak");
		date = DateFormat.format(home.getString(R.string.date_format_1), System.currentTimeMillis()).toString();
		ScorecardDatabase.insertGame(home, new GameRecord(date, "Oak", "Ann", "Bob", "Cy", "Di", "1"));
	}

	private static void type(Activity activity, String player, String... scores)
	{
		// Uses the A-side cell names for holes 1 onward; after switching to tab 1 the same names
		// fill the B side, as the B total of 8 below shows.
		for (int hole = 1; hole <= scores.length; hole++)
		{
			int id = activity.getResources().getIdentifier("editHoleA" + hole + "_Player" + player, "id", activity.getPackageName());
			((TextView) activity.findViewById(id)).setText(scores[hole - 1]);
		}
	}

	@Test
	public void startResumesTodaysScorecardWhichSavesAndSums()
	{
		MyScorecardTabActivity card = Home.open(home, R.id.startActivity, MyScorecardTabActivity.class);
		assertEquals(" A : Ann", Home.text(card, R.id.textPlayerA_Name));
		assertEquals(" D : Di", Home.text(card, R.id.textPlayerD_Name));
		assertEquals("Oak A side", Home.text(card, R.id.textCourseName));
		String pars = "";
		for (int hole = 1; hole <= 9; hole++)
		{
			pars += Home.text(card, card.getResources().getIdentifier("editHoleA" + hole, "id", card.getPackageName()));
		}
		// Oak's A-side pars, read from hole 1 to hole 9.
		assertEquals("443544354", pars);

		type(card, "A", "5", "4", "3", "6", "4", "5", "3", "5", "4");
		type(card, "C", "4");
		card.findViewById(R.id.textSavePar).performClick();
		HoleScores[] a = Home.scores(home, "Oak", date);
		// a[0] holds player A and a[2] player C; C's hole 2 is empty, so the last piece is just 4.
		assertEquals("5,6,4,4", a[0].hole1 + "," + a[0].hole4 + "," + a[0].hole9 + "," + a[2].hole1 + a[2].hole2);
		// The A-side total is 5+4+3+6+4+5+3+5+4 = 39.
		assertEquals("39", Home.text(card, R.id.textPlayerA_CourseA_TotalScore));

		TabHost tabs = (TabHost) card.findViewById(android.R.id.tabhost);
		// Each tab switch is followed by idling the main looper so the new tab's content is in
		// place before it is read.
		tabs.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Oak B side", Home.text(card, R.id.textCourseName));
		type(card, "A", "4", "4");
		tabs.setCurrentTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Scores typed on side B are summed without pressing save: B is 4 + 4 = 8, A's total is 39
		// + 8 = 47, and C has only the 4 on A1.
		assertEquals("8", Home.text(card, R.id.textPlayerA_CourseB_TotalScore));
		assertEquals("47", Home.text(card, R.id.textPlayerA_TotalScore));
		assertEquals("4", Home.text(card, R.id.textPlayerC_TotalScore));

		// Another new game finishes the scorecard, and the back layout and the back key each
		// finish a reopened one.
		Home.open(card, R.id.textAnotherNewGame, MyNewGameActivity.class);
		assertTrue(card.isFinishing());
		MyScorecardTabActivity again = Home.open(home, R.id.startActivity, MyScorecardTabActivity.class);
		again.findViewById(R.id.layoutBack).performClick();
		assertTrue(again.isFinishing());
		again = Home.open(home, R.id.startActivity, MyScorecardTabActivity.class);
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void statisticsCountResultsAgainstParAndKeepThePlayer()
	{
		MyScorecardTabActivity card = Home.open(home, R.id.startActivity, MyScorecardTabActivity.class);
		// pars 4 4 3 5 4 4 3 5 4: eagle, birdie, par, bogey, double, triple, two unscored, double eagle
		type(card, "B", "2", "3", "3", "6", "6", "7", "", "", "1");
		// The differences from par are -2, -1, 0, +1, +2, +3, two blanks and -3, so each of the
		// seven categories counts once; percentages divide by all nine holes, and 1/9 gives 11.1%.
		card.findViewById(R.id.textSavePar).performClick();
		card.findViewById(R.id.textStat_B).performClick();
		// The statistics header shows the chosen player's name, Bob for B.
		assertEquals("Bob", Home.text(card, R.id.textSTAT_PlayerA));
		String[] counts = { "doubleEagle", "eagle", "birdie", "par", "bogey", "doubleBogey", "tripleBogey" };
		for (String count : counts)
		{
			int id = card.getResources().getIdentifier(count + "Num", "id", card.getPackageName());
			assertEquals(count, "1", Home.text(card, id));
			id = card.getResources().getIdentifier(count + "Percent", "id", card.getPackageName());
			assertEquals(count, "11.1%", Home.text(card, id));
		}
		ScorecardFragment fragment = (ScorecardFragment) card.getSupportFragmentManager().findFragmentByTag("tab1");
		// Seven pie slices, one for each category counted here.
		assertEquals(7, fragment.pieSlices.size());
		// The chosen player is kept in the SCORECARD_PLAYER preference.
		assertEquals("B", home.getSharedPreferences(home.getString(R.string.app_name_pref), 0).getString("SCORECARD_PLAYER", ""));

		card.findViewById(R.id.textStat_A).performClick();
		// Player A has no scores, so the par count is 0.
		assertEquals("0", Home.text(card, R.id.parNum));
		card.findViewById(R.id.textStat_C).performClick();
		// C, chosen last, is the player a reopened scorecard shows, by name Cy.
		MyScorecardTabActivity again = Home.open(home, R.id.startActivity, MyScorecardTabActivity.class);
		assertEquals("Cy", Home.text(again, R.id.textSTAT_PlayerA));
	}
}
