/*
 * Checks the game history screen over three stored games: list order and search, opening a past
 * game's scorecard read-only, and deleting a game by long press. The @Before method stores the
 * games and the Oak scores, opens the history screen and keeps its ListView. rows and row populate
 * the list before reading its children, since no child views exist until then.
 */
package com.meldadex.scorecard.bet.app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.Home;
import com.meldadex.scorecard.bet.app.MyMainActivity;
import com.meldadex.scorecard.bet.app.scorecard.HoleScores;
import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyHistoryGameListActivityTest
{
	private MyMainActivity home;
	private MyHistoryGameListActivity history;
	private ListView list;

	@Before
	public void threeGames()
	{
		home = Home.start();
		// The games are stored out of order, with Royal Oak newest, Oak next and Elm oldest, so
		// date order and course order give different lists.
		String[][] games = { { "2026-05-01 09:00:00", "Oak", "1777626000000" },
				{ "2026-06-01 09:00:00", "Royal Oak", "1780304400000" },
				{ "2026-04-01 09:00:00", "Elm", "1775034000000" } };
		for (String[] game : games)
		{
			Home.course(home, game[1]);
			ScorecardDatabase.insertGame(home, new GameRecord(game[0], game[1], "Ann", "Bob", "", "", game[2]));
		}
		// Ann scores 5 and 4 on both the A and B sides of the Oak game, 18 in all, and Bob scores
		// only 7 on hole 1.
		HoleScores ann = new HoleScores();
		ann.hole1 = "5";
		ann.hole2 = "4";
		HoleScores bob = new HoleScores();
		bob.hole1 = "7";
		ScorecardDatabase.saveScores(home, "Oak", games[0][0], "A", ann, bob, new HoleScores(), new HoleScores());
		ScorecardDatabase.saveScores(home, "Oak", games[0][0], "B", ann, bob, new HoleScores(), new HoleScores());
		history = Home.open(home, R.id.historicalGameActivity, MyHistoryGameListActivity.class);
		list = (ListView) history.findViewById(R.id.listViewHistory);
	}

	private String rows()
	{
		String rows = "";
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			rows += ((TextView) row.findViewById(R.id.textGameCourse)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textGameScore)).getText() + ";";
		}
		return rows;
	}

	private View row(int position)
	{
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	@Test
	public void historyListsOrdersAndSearchesGames()
	{
		// The default order is newest first, and only Oak has scores, so only its row shows a
		// total: Ann's 18.
		assertEquals("Royal Oak ;Oak 18;Elm ;", rows());
		assertEquals("2026-06-01 09:00:00", ((TextView) row(0).findViewById(R.id.textGameDate)).getText());
		// Course order is alphabetical: Elm, Oak, Royal Oak.
		history.findViewById(R.id.textTab_OrderbyCourse).performClick();
		assertEquals("Elm ;Oak 18;Royal Oak ;", rows());
		((TextView) history.findViewById(R.id.EditTextSearch)).setText("oAK");
		// oAK keeps Oak but not Royal Oak, so the search matches the start of the name and ignores
		// case; r below likewise keeps only Royal Oak.
		assertEquals("Oak 18;", rows());
		((TextView) history.findViewById(R.id.EditTextSearch)).setText("r");
		assertEquals("Royal Oak ;", rows());
		// Returning to date order lists all three games again, although r was the last search
		// text.
		history.findViewById(R.id.textTab_OrderbyDate).performClick();
		assertEquals("Royal Oak ;Oak 18;Elm ;", rows());
	}

	@Test
	public void pastGameOpensReadOnlyUnlessItsCourseIsGone()
	{
		// row(1) populates the list so the click has a view; item 1 is the Oak game in date order.
		row(1);
		shadowOf(list).performItemClick(1);
		MyScorecardTabActivity card = Home.next(history, MyScorecardTabActivity.class);
		assertEquals("Oak\n2026-05-01 09:00:00", Home.text(card, R.id.textTitle));
		// A past game hides the new-game link and the save button and disables the score cells,
		// yet still shows Bob's stored 7 and Ann's total of 18.
		assertEquals(View.GONE, card.findViewById(R.id.textAnotherNewGame).getVisibility());
		assertEquals(View.INVISIBLE, card.findViewById(R.id.textSavePar).getVisibility());
		TextView cell = (TextView) card.findViewById(R.id.editHoleA1_PlayerB);
		assertEquals("7", cell.getText().toString());
		assertFalse(cell.isEnabled());
		assertEquals("18", Home.text(card, R.id.textPlayerA_TotalScore));

		// Elm's game stays listed after its course is deleted, and opening it toasts and starts
		// nothing; Home.next already consumed the earlier intent, so the null check sees only this
		// click.
		ScorecardDatabase.deleteCourse(home, "Elm");
		shadowOf(list).performItemClick(2);
		assertTrue(ShadowToast.showedCustomToast("No course found of the game, perhaps you delete the course !", R.id.textToastMessage));
		assertNull(shadowOf(history).getNextStartedActivity());
	}

	@Test
	public void longPressDeletesAGameOnlyWhenConfirmed()
	{
		// Cancelling the confirmation keeps all three games; confirming deletes the Oak game
		// record and its scores, which then read back empty.
		list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Royal Oak ;Oak 18;Elm ;", rows());

		list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Royal Oak ;Elm ;", rows());
		assertEquals("", Home.scores(home, "Oak", "2026-05-01 09:00:00")[0].hole1);
		assertNull(ScorecardDatabase.loadGame(home, "2026-05-01 09:00:00", "Oak"));
	}
}
