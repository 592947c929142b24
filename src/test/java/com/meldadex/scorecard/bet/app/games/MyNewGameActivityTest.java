/*
 * Checks the new-game screen: its course list, the prefilled date and player A, and that done
 * stores the game and opens its scorecard only when a player and a course are given. Courses are
 * added through Home.course, and player A's name is seeded through the app's shared preferences
 * before the screen opens.
 */
package com.meldadex.scorecard.bet.app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.Home;
import com.meldadex.scorecard.bet.app.MyMainActivity;
import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyNewGameActivityTest
{
	@Test
	public void doneStoresTheGameAndOpensItsScorecard()
	{
		MyMainActivity home = Home.start();
		Home.course(home, "Oak");
		Home.course(home, "Elm");
		home.getSharedPreferences(home.getString(R.string.app_name_pref), 0).edit().putString("PLAYER_A", "Ann").commit();
		MyNewGameActivity newGame = Home.open(home, R.id.startActivity, MyNewGameActivity.class);

		ListView courses = (ListView) newGame.findViewById(R.id.listMyCourses);
		assertEquals(2, courses.getAdapter().getCount());
		// Elm is listed first although Oak was added first, which makes item 1 below Oak.
		assertEquals("Elm", courses.getAdapter().getItem(0));
		String date = Home.text(newGame, R.id.textDate);
		// The date shown is the current time with a four-digit year and two digits for each other
		// part; only the day is compared with the clock, since the seconds can move on.
		assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(date.startsWith(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString()));
		// Player A is filled from the PLAYER_A preference stored above.
		assertEquals("Ann", Home.text(newGame, R.id.editTextPlayerA));

		((EditText) newGame.findViewById(R.id.editTextPlayerB)).setText("Bob");
		shadowOf(courses).populateItems();
		shadowOf(courses).performItemClick(1);
		assertEquals("Oak", Home.text(newGame, R.id.textSelectedCourse));
		// Done opens the scorecard and finishes the new-game screen.
		Home.open(newGame, R.id.textNewGame, MyScorecardTabActivity.class);
		assertTrue(newGame.isFinishing());

		ArrayList<GameRecord> games = new ArrayList<GameRecord>();
		// The one stored game carries the shown date, the chosen course, both players and an empty
		// player C.
		ScorecardDatabase.loadGameList(home, games, 0);
		assertEquals(1, games.size());
		GameRecord game = games.get(0);
		assertEquals(date + "|Oak|Ann|Bob|", game.getGameDate() + "|" + game.getCourseName() + "|"
				+ game.getPlayerA() + "|" + game.getPlayerB() + "|" + game.getPlayerC());
	}

	@Test
	public void doneWithoutPlayerOrCourseOnlyToasts()
	{
		MyMainActivity home = Home.start();
		Home.course(home, "Oak");
		MyNewGameActivity newGame = Home.open(home, R.id.startActivity, MyNewGameActivity.class);

		// The player name is checked first: with no name, done toasts about the player even though
		// no course is chosen either.
		newGame.findViewById(R.id.textNewGame).performClick();
		assertTrue(ShadowToast.showedCustomToast("Please enter player name !", R.id.textToastMessage));
		((EditText) newGame.findViewById(R.id.editTextPlayerA)).setText("Ann");
		newGame.findViewById(R.id.textNewGame).performClick();
		assertTrue(ShadowToast.showedCustomToast("Please select a course !", R.id.textToastMessage));

		// Neither refused done starts an activity or stores a game for today.
		assertNull(shadowOf(newGame).getNextStartedActivity());
		assertNull(ScorecardDatabase.loadTodaysGame(home));
		// Keys other than back are not consumed and do not close the screen.
		assertFalse(newGame.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(newGame.isFinishing());
	}
}
