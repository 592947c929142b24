/*
 * Walks all six rows of the about list opened from the home screen and checks what each row does.
 * Rows 0 and 1 open MyActivity, showing a bundled web page or the Play services license text; rows
 * 2 and 3 start view intents; row 4 shows a share dialog whose items lead to mail through a
 * chooser or to SMS; row 5 starts a mailto intent with a subject. The test ends by checking that
 * volume keys pass through and that each back layout finishes its screen.
 */
package com.meldadex.scorecard.bet.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAboutActivityTest
{
	private MyAboutActivity about;
	private ListView list;

	/**
	 * The row view must already exist as a child, which populateItems provides; position and id
	 * are both the row index. The result is null when a row starts nothing.
	 */
	private Intent tap(int row)
	{
		View item = list.getChildAt(row);
		list.performItemClick(item, row, row);
		return shadowOf(about).getNextStartedActivity();
	}

	/**
	 * Builds MyActivity with the row's intent, so its extras decide which view it shows.
	 */
	private ActivityController<MyActivity> content(Intent intent)
	{
		assertEquals(MyActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyActivity.class, intent).setup();
	}

	@Test
	public void sixRowsDoWhatTheySay()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		home.findViewById(R.id.myAboutActivity).performClick();
		ActivityController<MyAboutActivity> aboutScreen = Robolectric.buildActivity(MyAboutActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		about = aboutScreen.get();
		list = (ListView) about.findViewById(R.id.listViewAbout);
		// Without populateItems the list has no children, the count would be 0 and getChildAt
		// would return null.
		shadowOf(list).populateItems();
		assertEquals(6, list.getChildCount());

		ActivityController<MyActivity> pageScreen = content(tap(0));
		MyActivity page = pageScreen.get();
		WebView web = (WebView) page.findViewById(R.id.myWebView);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());

		TextView licence = (TextView) content(tap(1)).get().findViewById(R.id.googleLicense);
		assertEquals(View.VISIBLE, licence.getVisibility());
		// The shown text must equal what the Play services utility returns for this context.
		assertEquals(GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(about),
				licence.getText().toString());

		Intent help = tap(2);
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		// Only the scheme is checked, so http and https both pass.
		assertTrue(help.getData().getScheme().startsWith("http"));
		Intent more = tap(3);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(about.getString(R.string.help_more_apps), more.getDataString());

		// The expected share text is three string resources joined by single spaces and must be
		// the same for mail and SMS.
		String text = about.getString(R.string.help_recommend) + " " + about.getString(R.string.app_name)
				+ " " + about.getString(R.string.help_google_play_01);
		// The share row starts no activity itself; it shows a dialog whose item 0 leads to mail
		// and item 1 to SMS.
		assertEquals(null, tap(4));
		ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		share.clickOnItem(0);
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
		// Opens the share dialog a second time in order to pick its second item.
		tap(4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent sms = shadowOf(about).getNextStartedActivity();
		// The SMS intent is recognised by its MIME type and its sms_body extra.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(text, sms.getStringExtra("sms_body"));

		Intent suggest = tap(5);
		assertEquals(Intent.ACTION_SENDTO, suggest.getAction());
		assertEquals("mailto:feedback@app.example", suggest.getDataString());
		// The subject is the app name and the suggestion string joined by a space.
		assertEquals(about.getString(R.string.app_name) + " " + about.getString(R.string.about_suggest),
				suggest.getStringExtra(Intent.EXTRA_SUBJECT));

		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		assertFalse(about.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		page.findViewById(R.id.layoutBack).performClick();
		assertTrue(page.isFinishing());
		// The page is taken through the rest of its lifecycle after back, and the about screen is
		// then treated the same way.
		pageScreen.pause().stop().destroy();
		about.findViewById(R.id.layoutBack).performClick();
		assertTrue(about.isFinishing());
		aboutScreen.pause().stop().destroy();
	}
}
