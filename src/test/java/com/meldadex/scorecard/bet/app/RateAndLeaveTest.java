/*
 * Drives the home screen's rate dialog buttons and its back and destroy path. The before method
 * mounts storage and keeps the controller, so a test can later take the same activity through
 * pause, stop and destroy. answerRate opens a fresh dialog on each call and idles the main looper
 * so that the button's handler has finished before anything is checked.
 */
package com.meldadex.scorecard.bet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateAndLeaveTest
{
	private ActivityController<MyMainActivity> controller;
	private MyMainActivity home;

	@Before
	public void openHome()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		controller = Robolectric.buildActivity(MyMainActivity.class).setup();
		home = controller.get();
	}

	/**
	 * button is one of the DialogInterface BUTTON_ constants; the dialog is expected to be
	 * dismissed after the click.
	 */
	private void answerRate(int button)
	{
		home.findViewById(R.id.myRateMe).performClick();
		AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		rate.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rate.isShowing());
	}

	@Test
	public void rateOkOpensMarketOrToastsCancelCloses()
	{
		answerRate(DialogInterface.BUTTON_NEGATIVE);
		// Cancel starts no activity.
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, so the positive button is expected to fall back to a toast
		// whose text begins with a space.
		shadowOf(home.getApplication()).checkActivities(true);
		answerRate(DialogInterface.BUTTON_POSITIVE);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.meldadex.scorecard.bet"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "market";
		store.activityInfo.name = "market.Details";
		// Registering a resolver for exactly this market intent lets the start succeed;
		// filterEquals compares action, data, type, class and categories but ignores extras.
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);
		answerRate(DialogInterface.BUTTON_POSITIVE);
		assertTrue(market.filterEquals(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void backFadesOutAndDestroyDeletesExportedCourses()
	{
		// Export on the course list is expected to write exactly one file ending in .course.
		home.findViewById(R.id.myFavoriteCourse).performClick();
		MyFavoriteCoursesListActivity courses = Robolectric.buildActivity(MyFavoriteCoursesListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		courses.findViewById(R.id.buttonExport).performClick();
		// The folder is the external storage directory plus two string resources joined with no
		// separator.
		File folder = new File(Environment.getExternalStorageDirectory(),
				home.getString(R.string.util_directory) + home.getString(R.string.util_directory_course));
		assertEquals(1, folder.listFiles().length);
		assertTrue(folder.listFiles()[0].getName().endsWith(".course"));

		// Back must be consumed (true), finish the screen and set the fade in and fade out
		// transitions.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK)));
		assertTrue(home.isFinishing());
		assertEquals(R.anim.fadein, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fadeout, shadowOf(home).getPendingTransitionExitAnimationResourceId());
		// Destroying the home screen is expected to empty the export folder, taking the file count
		// from 1 to 0.
		controller.pause().stop().destroy();
		assertEquals(0, folder.listFiles().length);
	}
}
