/*
 * Exercises the hole map screen against a stored game and course: each test opens a hole of Oak,
 * feeds GPS locations through the shadow LocationManager and checks markers, camera, distance text
 * and drawn lines on the activity's googleMap. Setup stores a game dated now and three Oak
 * sub-courses, then records points so that holes A1 to A4 have both green and tee, a green only, a
 * tee only and neither. simulate idles the main looper after each location so updates posted to
 * the main thread are handled before the assertions. NoMap covers a map fragment that gives no
 * map.
 */
package com.meldadex.scorecard.bet.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.MyMainActivity;
import com.meldadex.scorecard.bet.app.course.CourseData;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.app.scorecard.MyScorecardTabActivity;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give Paint real text measurement and give bitmaps real sizes, which the label
 * width check in metersFollowThePreferenceOnEveryBranch compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMapActivityV2Test
{
	private MyMainActivity home;
	private LocationManager locationManager;

	@Before
	public void storeGameAndCourse()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled before any map opens; gpsOffAsksForSettingsAndLinesFollowAfterResume
		// turns it off to get the settings dialog.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		long now = System.currentTimeMillis();
		// The game is dated now, and the first test reaches its scorecard through Start on the
		// main screen.
		ScorecardDatabase.insertGame(home, new GameRecord(DateFormat.format("yyyy-MM-dd kk:mm:ss", now).toString(),
				"Oak", "Ann", "", "", "", Long.toString(now)));
		CourseData[] subCourses = { new CourseData(), new CourseData(), new CourseData() };
		for (CourseData subCourse : subCourses)
		{
			subCourse.courseName = "Oak";
		}
		// Three CourseData objects with only the name set store Oak's sub-courses, and green and
		// tee points are then recorded against its holes.
		ScorecardDatabase.saveCourseHoles(home, subCourses[0], subCourses[1], subCourses[2]);
		// A1 has green and tee, A2 only a green, A3 only a tee
		ScorecardDatabase.updateGreenLocation(home, "Oak", "A1", fix(22.3000, 114.2000, 10));
		ScorecardDatabase.updateTeeLocation(home, "Oak", "A1", fix(22.3010, 114.2000, 30));
		ScorecardDatabase.updateGreenLocation(home, "Oak", "A2", fix(22.3000, 114.2000, 10));
		ScorecardDatabase.updateTeeLocation(home, "Oak", "A3", fix(22.3010, 114.2000, 30));
	}

	/**
	 * Builds a GPS reading at the given point, stamped with the current time.
	 */
	private static Location fix(double latitude, double longitude, double altitude)
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private void simulate(Location location)
	{
		shadowOf(locationManager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the map directly with the extras it reads: course Oak, sub-course A and the hole
	 * number as a string.
	 */
	private ActivityController<MyMapActivityV2> openHole(String hole)
	{
		Intent intent = new Intent(home, MyMapActivityV2.class).putExtra("COURSE_NAME", "Oak")
				.putExtra("SUB_COURSE", "A").putExtra("HOLE_NO", hole);
		return Robolectric.buildActivity(MyMapActivityV2.class, intent).setup();
	}

	private static String distanceText(MyMapActivityV2 map)
	{
		return ((TextView) map.findViewById(R.id.textDistance)).getText().toString();
	}

	@Test
	public void holeFromScorecardShowsDistancesAndMeasuresTaps()
	{
		home.findViewById(R.id.startActivity).performClick();
		MyScorecardTabActivity scorecard = Robolectric
				.buildActivity(MyScorecardTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		scorecard.findViewById(R.id.holeA1).performClick();
		MyMapActivityV2 map = Robolectric
				.buildActivity(MyMapActivityV2.class, shadowOf(scorecard).getNextStartedActivity()).setup().get();
		GoogleMap googleMap = map.googleMap;

		assertEquals("Hole 1", ((TextView) map.findViewById(R.id.textHoleNo)).getText().toString());
		// A1 has both points: the green marker comes first and the tee marker second.
		assertEquals(2, googleMap.markers.size());
		assertEquals(R.drawable.green, googleMap.markers.get(0).icon.resourceId);
		assertEquals(22.3010, googleMap.markers.get(1).position.latitude, 1e-9);
		assertEquals(R.drawable.tee1, googleMap.markers.get(1).icon.resourceId);
		CameraPosition camera = googleMap.getCameraPosition();
		// The camera centres halfway between the green at 22.3000 and the tee at 22.3010, which is
		// 22.3005.
		assertEquals(22.3005, camera.target.latitude, 1e-9);
		assertEquals(180, camera.bearing, 0.01);	// the tee lies north of the green

		// The location is 0.0005 degrees of latitude from both green and tee, so the two distances
		// read the same, and one line is drawn to each.
		simulate(fix(22.3005, 114.2001, 20));
		assertEquals("Green : 63 Yards\nTee : 63 Yards", distanceText(map));
		assertEquals(2, googleMap.polylines.size());

		map.findViewById(R.id.buttonDrawDistance).performClick();
		// With the tool on, a tap adds a line to the tapped point and one label overlay.
		googleMap.clickListener.onMapClick(new LatLng(22.3015, 114.2001));
		assertEquals(3, googleMap.polylines.size());
		assertEquals(1, googleMap.groundOverlays.size());
		map.findViewById(R.id.buttonDrawDistance).performClick();	// tool off removes line and label
		assertEquals(2, googleMap.polylines.size());
		assertEquals(0, googleMap.groundOverlays.size());

		map.findViewById(R.id.layoutBack).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void metersFollowThePreferenceOnEveryBranch()
	{
		// The meters preference set to yes switches distance texts and labels to meters.
		home.getSharedPreferences(home.getString(R.string.app_name_pref), 0).edit().putString("meters", "yes").commit();

		MyMapActivityV2 greenOnly = openHole("2").get();
		simulate(fix(22.3005, 114.2001, 20));
		assertEquals("Green : 57 Meters", distanceText(greenOnly));
		greenOnly.findViewById(R.id.buttonDrawDistance).performClick();
		// The tap is 0.0010 degrees north of the location, about 111 meters; it is 0.0015 from the
		// green, so the label measures from the location. The label bitmap is as wide as that text
		// measured at size 12.
		greenOnly.googleMap.clickListener.onMapClick(new LatLng(22.3015, 114.2001));
		Paint label = new Paint();
		label.setTextSize(12);
		assertEquals((int) label.measureText("111 Meters"),
				greenOnly.googleMap.groundOverlays.get(0).options.image.bitmap.getWidth());

		// Hole 3 has only a tee, so only the tee distance is shown.
		MyMapActivityV2 teeOnly = openHole("3").get();
		simulate(fix(22.3005, 114.2001, 20));
		assertEquals("Tee : 57 Meters", distanceText(teeOnly));
	}

	@Test
	public void gpsOffAsksForSettingsAndLinesFollowAfterResume()
	{
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<MyMapActivityV2> controller = openHole("1");
		MyMapActivityV2 map = controller.get();
		// With GPS off, opening the map shows a dialog; on that same dialog the negative button
		// toasts map_cancel_service and the positive button opens the location settings.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(map.getString(R.string.map_cancel_service), ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.textToastMessage)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());

		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		simulate(fix(22.3005, 114.2001, 20));
		// After pause and resume, a second location moves the lines: there are still two, each
		// starting at the new latitude 22.3006, so lines are replaced rather than added.
		controller.pause().resume();
		simulate(fix(22.3006, 114.2001, 20));
		assertEquals(2, map.googleMap.polylines.size());
		for (Polyline line : map.googleMap.polylines)
		{
			assertEquals(22.3006, line.getPoints().get(0).latitude, 1e-9);
		}

		// Back reaches the activity through dispatchKeyEvent, as a real key press would.
		map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(map.isFinishing());
	}

	@Test
	public void oneOrNoRecordedPointIsWhatTheViewFaces()
	{
		// hole, fix latitude, camera target latitude, lines: A2 has a green only, A3 a tee only,
		// A4 neither
		double[][] holes = { { 2, 22.3002, 22.3001, 1 }, { 3, 22.3008, 22.3009, 1 }, { 4, 22.3005, 22.3005, 0 } };
		// With one recorded point the camera targets the midpoint of the location and that point:
		// 22.3002 and the green at 22.3000 give 22.3001, and 22.3008 and the tee at 22.3010 give
		// 22.3009. With no point it targets the location itself and draws no line.
		for (double[] hole : holes)
		{
			MyMapActivityV2 map = openHole(String.valueOf((int) hole[0])).get();
			simulate(fix(hole[1], 114.2000, 20));
			assertEquals(hole[2], map.googleMap.getCameraPosition().target.latitude, 1e-9);
			assertEquals((int) hole[3], map.googleMap.polylines.size());
		}
	}

	/** A map service that gives no map, as on a device without Google Play services. */
	@Implements(SupportMapFragment.class)
	public static class NoMap
	{
		@Implementation
		public GoogleMap getMap()
		{
			return null;
		}
	}

	@Test
	@Config(shadows = NoMap.class)
	public void holeOpensAndResumesWithoutAMap()
	{
		// Opening, pausing, resuming and a location update must all run without a map; googleMap
		// stays null while the hole number is still shown.
		ActivityController<MyMapActivityV2> controller = openHole("1");
		controller.pause().resume();
		simulate(fix(22.3005, 114.2001, 20));
		assertNull(controller.get().googleMap);
		assertEquals("Hole 1", ((TextView) controller.get().findViewById(R.id.textHoleNo)).getText().toString());
	}
}
