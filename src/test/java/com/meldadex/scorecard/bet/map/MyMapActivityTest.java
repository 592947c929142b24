/*
 * Tests the map activity, reached through the legacy scorecard's slide menu. It checks that the
 * map centres on a simulated GPS fix and that the my-location button recentres it. It checks that
 * the distance tool draws a line from the fix to a tapped point with its length in yards. It also
 * checks that destroying the map ends its Timer thread, and that GPS being off leads to the
 * location settings. draw records text and line calls through a Canvas subclass instead of
 * checking pixels.
 */
package com.meldadex.scorecard.bet.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.scorecard.MyScorecardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyMapActivityTest
{
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Turns the GPS provider of the app's location manager on or off and returns its shadow, which
	 * the caller uses to simulate fixes.
	 */
	static ShadowLocationManager gps(boolean on)
	{
		ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		return gps;
	}

	/** Opens the legacy scorecard's menu and presses its map button. */
	static Intent mapIntentFromScorecard()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyScorecardActivity.class);
		MyScorecardActivity scorecard = Robolectric.buildActivity(MyScorecardActivity.class, intent).setup().get();
		// No round yet: the player name dialog is cancelled.
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The header icon slides the menu in; idling the main looper for a second lets the slide
		// finish before the map button is pressed.
		scorecard.findViewById(R.id.iconHeader).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		scorecard.findViewById(R.id.buttonMap).performClick();
		return shadowOf(scorecard).getNextStartedActivity();
	}

	/** Draws the map and returns the texts and lines drawn ("x,y-x,y"). */
	static List<String> draw(MapView map)
	{
		final List<String> drawn = new ArrayList<String>();
		// The bitmap takes the map's size, so the map must already be laid out;
		// Bitmap.createBitmap throws on a zero width or height.
		Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				drawn.add(text);
			}

			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint)
			{
				// Endpoints are truncated to int so they can be compared with the pixel Points
				// used by the test.
				drawn.add((int) x1 + "," + (int) y1 + "-" + (int) x2 + "," + (int) y2);
			}
		};
		map.draw(canvas);
		return drawn;
	}

	static void touch(View view, int action, int x, int y)
	{
		// Down time and event time are the same and meta state is 0.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void mapFollowsTheFixAndMeasuresToATappedTarget()
	{
		ShadowLocationManager gps = gps(true);
		Intent intent = mapIntentFromScorecard();
		assertEquals(MyMapActivity.class.getName(), intent.getComponent().getClassName());
		MyMapActivity activity = Robolectric.buildActivity(MyMapActivity.class, intent).setup().get();
		MapView map = (MapView) activity.findViewById(R.id.myMapView);
		assertTrue(map.getOverlays().contains(activity.myLocationOverlay));

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(25.0);
		fix.setLongitude(121.5);
		// The fix is posted to the listener, and idling the main looper lets the activity move the
		// map; 25.0 and 121.5 degrees are 25000000 and 121500000 microdegrees, the GeoPoint that
		// must land at the centre.
		gps.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		GeoPoint here = new GeoPoint(25000000, 121500000);
		Point centre = new Point(map.getWidth() / 2, map.getHeight() / 2);
		assertEquals(centre, map.getProjection().toPixels(here, null));

		// The map is panned away first, so the assertion shows that the button moved it back to
		// the fix.
		map.getController().animateTo(new GeoPoint(25001000, 121501000));
		activity.findViewById(R.id.buttonMyLocation).performClick();
		assertEquals(centre, map.getProjection().toPixels(here, null));

		View tool = activity.findViewById(R.id.buttonDrawDistance);
		// The first click turns the distance tool on; the down and up touches mark a point 100 px
		// right of and 100 px above the centre.
		tool.performClick();
		touch(map, MotionEvent.ACTION_DOWN, centre.x + 100, centre.y - 100);
		touch(map, MotionEvent.ACTION_UP, centre.x + 100, centre.y - 100);
		List<String> drawn = draw(map);
		// The line runs from the fix at the centre to the tap; 20.1 m divided by 0.9144 m a yard
		// is 21.98, shown as 22.
		assertTrue(drawn.toString(), drawn.contains(centre.x + "," + centre.y + "-" + (centre.x + 100) + "," + (centre.y - 100)));
		// 100 px at zoom 20 is 134 millionths of a degree: 14.9 m north, 13.5 m east, 20.1 m.
		assertTrue(drawn.toString(), drawn.contains("22 Yards"));

		// The second click turns the tool off, so only the location overlay's "Me" label is drawn.
		tool.performClick();
		assertEquals("[Me]", draw(map).toString());
	}

	@Test
	public void closingTheMapEndsItsBlinkTimer() throws Exception
	{
		// java.util.Timer names its threads "Timer-n" by default; comparing with this snapshot
		// picks out only the thread started by this activity.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MyMapActivity> controller = Robolectric.buildActivity(MyMapActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyMapActivity.class)).setup();
		List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).collect(Collectors.toList());
		assertEquals(1, timers.size());
		controller.pause().stop().destroy();
		// join waits up to 5 s for the thread to end after destroy.
		timers.get(0).join(5000);
		assertFalse(timers.get(0).isAlive());
	}

	@Test
	public void gpsOffLeadsToTheLocationSettings()
	{
		// GPS is off before the activity is built, so setup shows the check-location dialog.
		gps(false);
		MyMapActivity activity = Robolectric.buildActivity(MyMapActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyMapActivity.class)).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.map_check_location), shadowOf(dialog).getTitle().toString());
		// The positive button opens the system location source settings.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		// The negative button of the same dialog shows the cancel toast.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.map_cancel_service), ShadowToast.getTextOfLatestToast());
	}
}
