/*
 * Robolectric tests for the settings screen, reached by clicking the settings view of the main
 * activity. The first test ticks the single meters checkbox and leaves. It then expects "yes"
 * under the "meters" key of the app's shared preferences, and a freshly opened screen shows the
 * box ticked again. The same test checks that the back key finishes the screen with the fade-in
 * animation. The second test checks that a volume key is not consumed.
 */
package com.meldadex.scorecard.bet.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest
{
	/**
	 * Builds the main activity and clicks its settings view, then builds the settings activity
	 * from the intent that click started, so the test gets the same intent a user's tap produces.
	 */
	private static ActivityController<MySettingActivity> open()
	{
		// Storage is marked mounted before any activity is built; ShadowEnvironment keeps this
		// state for the rest of the test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		home.findViewById(R.id.mySettingActivity).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(MySettingActivity.class, intent).setup();
	}

	/**
	 * Returns the checkbox of the only row, after asserting there is exactly one row and that it
	 * is labelled with the meters string; adding a row to the settings list makes this helper
	 * fail.
	 */
	private static CheckBox metersBox(MySettingActivity setting)
	{
		ListView list = (ListView) setting.findViewById(R.id.listViewMySetting);
		// A ListView in Robolectric has no child views until its rows are populated, so getChildAt
		// would return null without this.
		shadowOf(list).populateItems();
		assertEquals(1, list.getChildCount());
		assertEquals(setting.getString(R.string.setting_meters),
				((TextView) list.getChildAt(0).findViewById(R.id.textItem)).getText().toString());
		return (CheckBox) list.getChildAt(0).findViewById(R.id.checkBoxSetting);
	}

	@Test
	public void metersCheckboxIsStoredOnPauseAndShownAgain()
	{
		ActivityController<MySettingActivity> controller = open();
		MySettingActivity setting = controller.get();
		CheckBox box = metersBox(setting);
		assertFalse(box.isChecked());
		// Clicking toggles the box from unticked to ticked; the preference is read only after the
		// lifecycle below has run.
		box.performClick();
		setting.findViewById(R.id.layoutBack).performClick();
		assertTrue(setting.isFinishing());
		// The activity is driven through pause, stop and destroy before the preference is read, so
		// the value must be written by then.
		controller.pause().stop().destroy();
		// Mode 0 is MODE_PRIVATE, the same file the helpers of the other tests open by the
		// app_name_pref string.
		assertEquals("yes", setting.getSharedPreferences(setting.getString(R.string.app_name_pref), 0)
				.getString("meters", null));

		// A new main activity and a new settings activity are built, so the ticked state can only
		// come from the stored preference.
		MySettingActivity again = open().get();
		assertTrue(metersBox(again).isChecked());
		// onKeyDown is called directly; back must finish the screen and set fadein as the entering
		// transition.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(R.anim.fadein, shadowOf(again).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void volumeKeyGoesOnToTheDefaultHandling()
	{
		MySettingActivity setting = open().get();
		// A false return means the key was left to the default handling, and the screen stays
		// open.
		assertFalse(setting.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(setting.isFinishing());
	}
}
