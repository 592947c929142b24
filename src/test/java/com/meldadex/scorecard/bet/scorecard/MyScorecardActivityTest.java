/*
 * Tests the legacy scorecard and provides the static helpers that MyInputActivityTest also uses. A
 * round begins when the player name dialog is filled and confirmed. It is saved as today's game,
 * which ScorecardDatabase.loadTodaysGame reads back. The list shows nine holes at a time, and the
 * separator switches between the halves. The header icon slides a menu in and out, and tapping a
 * row starts hole input. Without a round, or with an empty first name, only a toast appears.
 */
package com.meldadex.scorecard.bet.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyScorecardActivityTest
{
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the legacy scorecard as Android does, from an Intent to the activity. */
	static ActivityController<MyScorecardActivity> start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyScorecardActivity.class);
		// setup runs the full lifecycle; when no round exists yet it opens the player name dialog.
		return Robolectric.buildActivity(MyScorecardActivity.class, intent).setup();
	}

	/** Fills the player name dialog (players, then the round's name) and presses OK. */
	static void answerNameDialog(String... names)
	{
		// The dialog's view is a LinearLayout of EditTexts in order: four players, then the
		// round's name. Fewer names leave the rest unchanged; more names than fields, or a child
		// that is not an EditText, make the helper throw.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
		for (int i = 0; i < names.length; i++)
		{
			((EditText) fields.getChildAt(i)).setText(names[i]);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs work posted by the OK handler before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The score list, its rows laid out. */
	static ListView list(MyScorecardActivity activity)
	{
		ListView list = (ListView) activity.findViewById(R.id.listViewScorecard);
		// Without populating, the ListView has no child rows and getChildAt returns null.
		shadowOf(list).populateItems();
		return list;
	}

	static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the row of the given visible position and returns the started intent. */
	static Intent tapRow(MyScorecardActivity activity, int position)
	{
		ListView list = list(activity);
		// The id passed equals the position; the started intent, or null, is taken from the
		// shadow.
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void newRoundListsHalvesSlidesMenuAndOpensHoleInput()
	{
		MyScorecardActivity activity = start().get();
		answerNameDialog("Ann", "Bob", "", "", "Lakeside");

		// The fifth name, "Lakeside", is stored as the course name.
		GameRecord round = ScorecardDatabase.loadTodaysGame(activity);
		assertEquals("Lakeside", round.getCourseName());
		assertEquals("Ann", round.getPlayerA());
		ListView list = list(activity);
		// Nine rows: only one half of the round is listed at a time.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("1", text(list.getChildAt(0), R.id.textHole));

		View seperator = activity.findViewById(R.id.iconSeperator);
		// Each click switches halves: the first row becomes hole 10, then hole 1 again.
		seperator.performClick();
		assertEquals("10", text(list(activity).getChildAt(0), R.id.textHole));
		seperator.performClick();
		assertEquals("1", text(list(activity).getChildAt(0), R.id.textHole));

		View header = activity.findViewById(R.id.iconHeader);
		header.performClick();
		// Advancing the clock by a second ends the slide, after which the menu is visible and the
		// main layout has moved right; the second click reverses both.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.menuLayout).getVisibility());
		assertTrue(activity.mainLayout.getLeft() > 0);
		header.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.menuLayout).getVisibility());
		assertEquals(0, activity.mainLayout.getLeft());

		// Visible position 2 starts input for hole 3, so HOLE counts from 1 on the front nine.
		Intent input = tapRow(activity, 2);
		assertEquals(MyInputActivity.class.getName(), input.getComponent().getClassName());
		assertEquals(3, input.getIntExtra("HOLE", 0));
		assertEquals("Bob", input.getStringExtra("NAMEB"));
	}

	@Test
	public void withoutRoundRowsAndEmptyFirstNameOnlyToast()
	{
		MyScorecardActivity activity = start().get();
		// Before any round, a tap only shows the no_game toast and starts nothing.
		tapRow(activity, 0);
		assertEquals(activity.getString(R.string.no_game), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The dialog opened at setup is still the latest one; an empty first name is refused, and
		// no game is saved for today.
		answerNameDialog("", "Bob", "", "", "Lakeside");
		assertEquals("Please enter your name !", ShadowToast.getTextOfLatestToast());
		assertNull(ScorecardDatabase.loadTodaysGame(activity));
	}
}
