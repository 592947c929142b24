/*
 * Tests the statistics screen built from intent extras. Names come as NAMEA to NAMED and
 * per-player counts as a result key, an underscore and the player letter; missing counts are left
 * out. The screen shows counts and their share of 18 holes, plus three pie charts whose slice
 * lists are read directly. Selecting an entry of the options menu shows another player's figures.
 */
package com.meldadex.scorecard.bet.z.stat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStatsActivityTest
{
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Checks the texts shown: pairs of a view id and its text. */
	static void assertShown(MyStatsActivity activity, Object... idsAndTexts)
	{
		// Arguments alternate view id and expected text; an odd count throws
		// ArrayIndexOutOfBoundsException and a non-Integer id throws ClassCastException.
		for (int i = 0; i < idsAndTexts.length; i += 2)
		{
			assertEquals(idsAndTexts[i + 1], ((TextView) activity.findViewById((Integer) idsAndTexts[i])).getText().toString());
		}
	}

	@Test
	public void showsCountsSharesAndChartsPerPlayer()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStatsActivity.class);
		intent.putExtra("NAMEA", "Ann");
		intent.putExtra("NAMEB", "Bob");
		// Two of the four names are blank, and the menu built below has two entries.
		intent.putExtra("NAMEC", "");
		intent.putExtra("NAMED", "");
		intent.putExtra("BIRDIE_A", 4);
		intent.putExtra("PAR_A", 9);
		intent.putExtra("BOGEY_A", 5);
		intent.putExtra("CHIP_IN_A", 1);
		intent.putExtra("ONE_PUT_A", 6);
		intent.putExtra("TWO_PUT_A", 11);
		intent.putExtra("GIR_A", 9);
		intent.putExtra("EAGLE_B", 1);
		intent.putExtra("TTIPLE_BOGEY_B", 3);
		intent.putExtra("THREE_PUT_B", 2);
		// Worked shares of 18 holes: 4/18 = 22.2%, 9/18 = 50%, 1/18 = 5.6%, 11/18 = 61.1%, and a
		// missing eagle count gives 0%; whole percentages show no decimal.
		MyStatsActivity activity = Robolectric.buildActivity(MyStatsActivity.class, intent).setup().get();

		// Shares are of the 18 holes of the round.
		assertShown(activity, R.id.myStaticsTitle, "Statistics for Ann", R.id.birdieNum, "4", R.id.birdiePercent, "22.2%",
				R.id.parPercent, "50%", R.id.eaglePercent, "0%", R.id.chipInPercent, "5.6%", R.id.twoPutPercent, "61.1%",
				R.id.girNum, "9", R.id.girPercent, "50%");
		// Only results that occurred get a slice.
		assertEquals(3, activity.pieSlices1.size());
		// Ann has three nonzero score results (birdie, par, bogey), three nonzero putt counts
		// (chip-in, one-putt, two-putt) and one GIR count, matching 3, 3 and 1 slices.
		assertEquals(3, activity.pieSlices2.size());
		assertEquals(1, activity.pieSlices3.size());

		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		// Item 1 of the options panel switches the screen to the second player; 3 triple bogeys
		// over 18 holes is 16.7%.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
		assertShown(activity, R.id.myStaticsTitle, "Statistics for Bob", R.id.birdieNum, "0", R.id.tripleBogeyNum, "3",
				R.id.tripleBogeyPercent, "16.7%", R.id.threePutNum, "2");
		// Bob has an eagle and triple bogeys, a three-putt count and no GIR, hence 2, 1 and 0
		// slices.
		assertEquals(2, activity.pieSlices1.size());
		assertEquals(1, activity.pieSlices2.size());
		assertEquals(0, activity.pieSlices3.size());
	}
}
