/*
 * Tests the course tab screen that the favourite course list opens, using the create, rows and
 * toast helpers of the list test. GPS is driven through the shadow LocationManager, and a fix
 * reaches the app only after the main looper idles. Tabs 1 and 2 hold map fragments. The tests
 * check stored tee and green locations, map markers and camera, behaviour without a map, the
 * prompt shown when GPS is off, and the drag bar that resizes the map.
 */
package com.meldadex.scorecard.bet.app.course;

import static com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivityTest.create;
import static com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivityTest.openList;
import static com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivityTest.rows;
import static com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.map.MyMapActivityV2Test;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCourseTabActivityTest
{
	MyFavoriteCoursesListActivity list;
	LocationManager gps;

	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		list = openList();
		gps = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * index is zero-based while tags start at 1, so tab 1 is found as "tab2". Idling lets the
	 * fragment transaction commit, otherwise the lookup returns null.
	 */
	static Fragment show(MyCourseTabActivity tab, int index)
	{
		tab.tabHost.setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
		return tab.getSupportFragmentManager().findFragmentByTag("tab" + (index + 1));
	}

	/**
	 * Altitude is a double, so 10 is stored and shown as 10.0.
	 */
	static Location fix(double latitude, double longitude, double altitude)
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		return location;
	}

	/**
	 * The looper must idle after simulating the fix, or the app's listener has not yet received
	 * it.
	 */
	void reach(Location location)
	{
		shadowOf(gps).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * icons must match the markers in the order they were added; the camera target is compared
	 * within 1e-9.
	 */
	static void assertMap(GoogleMap map, double latitude, double longitude, Integer... icons)
	{
		List<Integer> shown = new ArrayList<Integer>();
		for (MarkerOptions marker : map.markers)
			shown.add(marker.icon.resourceId);
		assertEquals(Arrays.asList(icons), shown);
		assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-9);
	}

	static String text(MyCourseTabActivity tab, int id)
	{
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	@Test
	public void teeAndGreenStoreTheGpsFixOfTheSelectedHole()
	{
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MyCourseTabActivity tab = create(list, "Lake", 0);
		CourseMapFragment fragment = (CourseMapFragment) show(tab, 1);
		// With GPS on, opening the map tab shows no dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
		tab.findViewById(R.id.textTab_CourseB).performClick();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.viewCourseB).getVisibility());
		tab.findViewById(R.id.textHoleB2).performClick();
		assertEquals("Par 5", text(tab, R.id.textPar));

		tab.findViewById(R.id.textTee).performClick();
		// Tee before any fix only toasts, and row 10, hole B2 as its second field shows, keeps
		// empty location fields.
		assertEquals("No location, please wait...", toast());
		assertEquals("Lake,B2,5,,,,,,,,b0", rows(list).get(10));

		reach(fix(25.0, 121.0, 10));
		tab.findViewById(R.id.textTee).performClick();
		assertEquals("Tee location OK !", toast());
		reach(fix(25.002, 121.004, 12));
		tab.findViewById(R.id.textGreen).performClick();
		assertEquals("Green location OK !", toast());
		// After both fixes the row holds the green fields first (25.002, 121.004, 12.0) and then
		// the tee fields (25.0, 121.0, 10.0), although the tee was set first.
		assertEquals("Lake,B2,5,,25.002,121.004,12.0,25.0,121.0,10.0,b0", rows(list).get(10));

		GoogleMap map = fragment.map;
		// The camera target is the midpoint of tee and green: (25.0 + 25.002) / 2 = 25.001 and
		// (121.0 + 121.004) / 2 = 121.002; the green marker comes before the tee marker.
		assertMap(map, 25.001, 121.002, R.drawable.green, R.drawable.tee2);
	}

	@Test
	@Config(shadows = MyMapActivityV2Test.NoMap.class)
	public void tabsOpenWithoutAMapAndTeeWaitsForALocation()
	{
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Even with a last known GPS fix set, Tee is expected to toast the wait message in this
		// test.
		shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(25.0, 121.0, 10));
		MyCourseTabActivity tab = create(list, "Lake", 0);
		show(tab, 1);
		tab.findViewById(R.id.textTee).performClick();
		assertEquals("No location, please wait...", toast());
		// Without a map, the third tab still opens and choosing a hole still sets its par.
		show(tab, 2);
		tab.findViewById(R.id.textHoleC4).performClick();
		assertEquals("Par 4", text(tab, R.id.textPar));
	}

	@Test
	public void volumeKeyGoesOnToTheDefaultHandling()
	{
		MyCourseTabActivity tab = create(list, "Lake", 0);
		assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(tab.isFinishing());
	}

	@Test
	public void gpsOffAsksToOpenTheLocationSettings()
	{
		// With GPS off, showing a map tab raises a dialog titled with the location check string,
		// and its positive button opens the location settings.
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MyCourseTabActivity tab = create(list, "Lake", 0);
		show(tab, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(tab.getString(R.string.map_check_location), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(tab).getNextStartedActivity().getAction());
	}

	@Test
	public void viewHoleShowsParMarkersAndCentresBetweenTeeAndGreen()
	{
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MyCourseTabActivity tab = create(list, "Lake", 0);
		// Locations are written straight to the database before tab 2 is shown: C4 gets a tee and
		// a green, C5 only a tee.
		ScorecardDatabase.updateTeeLocation(tab, "Lake", "C4", fix(25.0, 121.0, 0));
		ScorecardDatabase.updateGreenLocation(tab, "Lake", "C4", fix(25.002, 121.004, 0));
		ScorecardDatabase.updateTeeLocation(tab, "Lake", "C5", fix(25.1, 121.1, 0));
		CourseMapFragment2 fragment = (CourseMapFragment2) show(tab, 2);
		tab.findViewById(R.id.textTab_CourseC).performClick();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.viewCourseC).getVisibility());
		assertEquals("Course C c0", text(tab, R.id.textSubCourseC));

		tab.findViewById(R.id.textHoleC4).performClick();
		assertEquals("Par 4", text(tab, R.id.textPar));
		GoogleMap map = ReflectionHelpers.getField(fragment, "map");
		assertMap(map, 25.001, 121.002, R.drawable.green, R.drawable.tee4);
		// The camera bearing must match the bearing from tee to green within half a degree.
		assertEquals(fix(25.0, 121.0, 0).bearingTo(fix(25.002, 121.004, 0)), map.getCameraPosition().bearing, 0.5);

		tab.findViewById(R.id.textHoleC5).performClick();
		// With only a tee stored, the map shows one marker, tee5, centred on the tee.
		assertMap(map, 25.1, 121.1, R.drawable.tee5);
	}

	@Test
	public void droppingTheDragBarSetsTheMapHeight()
	{
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MyCourseTabActivity tab = create(list, "Lake", 0);
		// Both map fragments act as drag listeners and must behave the same way.
		for (int index = 1; index <= 2; index++)
		{
			View.OnDragListener fragment = (View.OnDragListener) show(tab, index);
			View bar = tab.findViewById(R.id.textDrag);
			// A touch down on the bar starts the drag and hides the bar until it is dropped.
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertEquals(View.INVISIBLE, bar.getVisibility());
			View map = tab.findViewById(R.id.layoutMap);
			// A drop on the map at y 400 sets the height to 400; a drop on the content view at y
			// 100 then gives 500, which is 400 plus 100.
			fragment.onDrag(map, drop(bar, 400));
			assertEquals(400, map.getLayoutParams().height);
			fragment.onDrag(tab.findViewById(R.id.layoutContentView), drop(bar, 100));
			assertEquals(500, map.getLayoutParams().height);
			assertEquals(View.VISIBLE, bar.getVisibility());
			assertTrue(text(tab, R.id.textDrag).contains("=== Drag and drop ==="));
		}
	}

	/**
	 * DragEvent has no public constructor, so one is obtained by reflection and its action, y and
	 * local state are set; the local state is the bar being dragged.
	 */
	static DragEvent drop(View bar, float y)
	{
		DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
		ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
		ReflectionHelpers.setField(event, "mY", y);
		ReflectionHelpers.setField(event, "mLocalState", bar);
		return event;
	}
}
