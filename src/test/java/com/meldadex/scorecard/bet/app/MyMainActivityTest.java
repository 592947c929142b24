/*
 * Checks the home screen's wiring: the manifest launcher is MyMainActivity, five menu entries each
 * start their own activity, the rate entry shows a dialog with the rate description, a start
 * without storage still reaches the new game screen after a toast, and a volume key is left to
 * default handling. The before method mounts storage for every test, and one test overrides it
 * before building the activity.
 */
package com.meldadex.scorecard.bet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.about.MyAboutActivity;
import com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivity;
import com.meldadex.scorecard.bet.app.games.MyHistoryGameListActivity;
import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;
import com.meldadex.scorecard.bet.app.setting.MySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMainActivityTest
{
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void homeEntriesOpenTheirScreens()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.meldadex.scorecard.bet");
		// Confirms that the launcher is this class, so the rest of the test exercises the screen
		// users actually open.
		assertEquals(MyMainActivity.class.getName(), launch.getComponent().getClassName());
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class, launch).setup().get();

		Object[][] entries = { { R.id.startActivity, MyNewGameActivity.class },
				{ R.id.myFavoriteCourse, MyFavoriteCoursesListActivity.class },
				{ R.id.historicalGameActivity, MyHistoryGameListActivity.class },
				{ R.id.mySettingActivity, MySettingActivity.class },
				{ R.id.myAboutActivity, MyAboutActivity.class } };
		// Each click is checked at once because getNextStartedActivity removes the intent it
		// returns, so every entry is compared with its own started activity and not an earlier
		// one.
		for (Object[] entry : entries)
		{
			home.findViewById((Integer) entry[0]).performClick();
			assertEquals(((Class<?>) entry[1]).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// The rate entry starts no activity; it only shows a dialog.
		home.findViewById(R.id.myRateMe).performClick();
		AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertEquals(home.getString(R.string.main_rate_desc), shadowOf(rate).getMessage());
	}

	@Test
	public void startWithoutStorageShowsNoSdAndOpensNewGame()
	{
		// Overrides the mount from the before method, and must come before the build for the
		// activity to see removed storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		home.findViewById(R.id.startActivity).performClick();
		// Both checks pass together: missing storage gives a toast but does not stop the new game
		// screen from opening.
		assertEquals(home.getString(R.string.util_no_sd), ShadowToast.getTextOfLatestToast());
		assertEquals(MyNewGameActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void volumeKeyGoesOnToTheDefaultHandling()
	{
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		// False means the key was not consumed, and the screen stays open.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(home.isFinishing());
	}
}
