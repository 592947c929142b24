/*
 * Shows a golf course map for one chosen course, split into sub-courses A, B and C with nine hole
 * labels each, and draws the selected hole's green and tee on a Google map. onCreate reads the
 * course name from shared preferences, loads the three sub-courses and reads the screen metrics.
 * onCreateView uses those to label the sub-courses, size the map frame and the drag strip, and
 * attach listeners. onResume gets the map once, then replays the stored hole and sub-course choice
 * by clicking the matching label and showing the matching panel. updateMapMarkers redraws from
 * courseName and selectedHole, and onDrag resizes the map when a dragged view is dropped.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Implements View.OnDragListener so the map frame and the content area both send their drops to
 * the same onDrag method.
 */
public class CourseMapFragment2 extends Fragment implements View.OnDragListener {
	/**
	 * Loads the green and tee of the hole in selectedHole within courseName and redraws the map.
	 * When both points are known it shows two markers and centres the camera between them, turned
	 * by the bearing from tee to green. When only one point is known it shows that marker and
	 * keeps the current bearing. When neither is known the map stays cleared and the camera does
	 * not move.
	 */
	protected final void updateMapMarkers() {
		// Without a map (see onResume) there is nothing to draw on.
		if (map == null) return;
		// Clearing first removes the previous hole's markers, so each call shows only the current
		// hole.
		map.clear();

		// A new Location starts at latitude and longitude 0, so a coordinate still at 0 after the
		// load counts as missing in the checks below.
		Location greenLocation = new Location(LocationManager.GPS_PROVIDER);
		Location teeLocation = new Location(LocationManager.GPS_PROVIDER);
		ScorecardDatabase.loadHoleLocations(getActivity(), this.courseName, this.selectedHole, greenLocation, teeLocation);
		greenLatLng = new LatLng(greenLocation.getLatitude(), greenLocation.getLongitude());
		teeLatLng = new LatLng(teeLocation.getLatitude(), teeLocation.getLongitude());

		// Any coordinate exactly 0 counts as absent, so a point with latitude or longitude 0 falls
		// into a single-marker branch or into no branch.
		if (teeLocation.getLatitude() != 0 && teeLocation.getLongitude() != 0 && greenLocation.getLatitude() != 0 && greenLocation.getLongitude() != 0) {

			// 綠色
			MarkerOptions mo = new MarkerOptions();
			mo.position(greenLatLng);
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
			map.addMarker(mo);

			// tee
			mo.position(teeLatLng);
			// Only the digit of the hole code picks the tee icon, so A3, B3 and C3 all use tee3.
			// Because mo is reused from the green marker, a code outside A1–C9 leaves the green
			// icon on the tee marker.
			if ("A1".equals(selectedHole) || "B1".equals(selectedHole) || "C1".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			else if ("A2".equals(selectedHole) || "B2".equals(selectedHole) || "C2".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			else if ("A3".equals(selectedHole) || "B3".equals(selectedHole) || "C3".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			else if ("A4".equals(selectedHole) || "B4".equals(selectedHole) || "C4".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			else if ("A5".equals(selectedHole) || "B5".equals(selectedHole) || "C5".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			else if ("A6".equals(selectedHole) || "B6".equals(selectedHole) || "C6".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			else if ("A7".equals(selectedHole) || "B7".equals(selectedHole) || "C7".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			else if ("A8".equals(selectedHole) || "B8".equals(selectedHole) || "C8".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			else if ("A9".equals(selectedHole) || "B9".equals(selectedHole) || "C9".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));

			// addMarker creates a new marker on each call, so adding the same options again after
			// changing the position and icon gives a second, separate marker.
			map.addMarker(mo);

			// Plain average of the degrees. For example, tee (25.00, 121.00) and green (25.02,
			// 121.04) give the centre (25.01, 121.02).
			LatLng center = new LatLng((teeLatLng.latitude + greenLatLng.latitude) / 2, (teeLatLng.longitude + greenLatLng.longitude) / 2);

			double teeLat = teeLatLng.latitude;
			double teeLng = teeLatLng.longitude;
			double greenLat = greenLatLng.latitude;
			double greenLng = greenLatLng.longitude;

			// bearing from the tee to the green
			final double teeLatRad = Math.toRadians(teeLat);
			final double greenLatRad = Math.toRadians(greenLat);
			final double dlng = Math.toRadians(greenLng - teeLng);
			final double m = Math.cos(greenLatRad);
			// x and y are the usual initial-bearing terms, so atan2(y, x) is the forward azimuth
			// from tee to green, with 0 meaning north and 90 meaning east.
			final double x = Math.cos(teeLatRad) * Math.sin(greenLatRad) - Math.sin(teeLatRad) * m * Math.cos(dlng);
			final double y = Math.sin(dlng) * m;
			// Worked case: the green lies due west of the tee at the same latitude. Then y < 0 and
			// x is a small positive number, so atan2 gives about -90, and (-90 + 360) % 360 = 270.
			final double bearingDegrees = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360; // 结果在 -pi~pi 用在0-360 中
			final float bearing = (float) bearingDegrees;
			// The bearing rotates the map so the tee-to-green line points up the screen. Zoom is
			// raised to at least minZoom, but a closer zoom the user already chose is kept, and
			// the tilt is kept as well.
			final CameraPosition camera = new CameraPosition.Builder().target(center).zoom(map.getCameraPosition().zoom < minZoom ? minZoom : map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).bearing(bearing).build();
			map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
		} else if (greenLocation.getLatitude() != 0 && greenLocation.getLongitude() != 0 && teeLocation.getLatitude() == 0 && teeLocation.getLongitude() == 0) {
			// Only the green is stored. With no tee to aim from, the camera centres on the green
			// and keeps its current bearing and tilt.
			MarkerOptions mo = new MarkerOptions();
			mo.position(greenLatLng);
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
			map.addMarker(mo);

			CameraPosition camera = new CameraPosition.Builder().target(greenLatLng).zoom(map.getCameraPosition().zoom < minZoom ? minZoom : map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).bearing(map.getCameraPosition().bearing).build();
			map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
		} else if (teeLocation.getLatitude() != 0 && teeLocation.getLongitude() != 0 && greenLocation.getLatitude() == 0 && greenLocation.getLongitude() == 0) {
			// tee
			MarkerOptions mo = new MarkerOptions();
			// Only the tee is stored. The icon is chosen by digit as above, but mo is new here, so
			// a hole code that matches no branch keeps the library's default marker icon.
			mo.position(teeLatLng);
			if ("A1".equals(selectedHole) || "B1".equals(selectedHole) || "C1".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			else if ("A2".equals(selectedHole) || "B2".equals(selectedHole) || "C2".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			else if ("A3".equals(selectedHole) || "B3".equals(selectedHole) || "C3".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			else if ("A4".equals(selectedHole) || "B4".equals(selectedHole) || "C4".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			else if ("A5".equals(selectedHole) || "B5".equals(selectedHole) || "C5".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			else if ("A6".equals(selectedHole) || "B6".equals(selectedHole) || "C6".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			else if ("A7".equals(selectedHole) || "B7".equals(selectedHole) || "C7".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			else if ("A8".equals(selectedHole) || "B8".equals(selectedHole) || "C8".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			else if ("A9".equals(selectedHole) || "B9".equals(selectedHole) || "C9".equals(selectedHole))
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));

			map.addMarker(mo);

			CameraPosition camera = new CameraPosition.Builder().target(teeLatLng).zoom(map.getCameraPosition().zoom < minZoom ? minZoom : map.getCameraPosition().zoom).tilt(map.getCameraPosition().tilt).bearing(map.getCameraPosition().bearing).build();
			map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
		}
	}

	/**
	 * Static, so every instance of this class shares one inflated layout. onCreateView detaches
	 * the previous view from its old parent before inflating again.
	 */
	static View rootView = null;

	/**
	 * Passed to GAServiceManager.setDispatchPeriod in onStart.
	 */
	private final int dispatchPeriod = 3;
	/**
	 * Passed to tracker.setSampleRate in onStart.
	 */
	private final double sampleRate = 100;
	Tracker tracker = null;
	/**
	 * Static preferences handle, set in both onCreate and onStart. onResume reads from whichever
	 * was stored last.
	 */
	static SharedPreferences prefs;
	/**
	 * Null until onResume gets it from the SupportMapFragment with id mapView. While it stays
	 * null, updateMapMarkers returns without drawing.
	 */
	private GoogleMap map = null;
	/**
	 * Lowest camera zoom applied in every branch of updateMapMarkers; any closer zoom is kept.
	 */
	private final float minZoom = 15;
	/**
	 * Rebuilt on each updateMapMarkers call, and set to 0,0 when the database supplied no point.
	 */
	private LatLng greenLatLng;
	private LatLng teeLatLng;
	/**
	 * Hole labels of sub-course A. onCreateView binds them, and onResume clicks one of them to
	 * restore the stored hole.
	 */
	TextView holeA1Text;
	TextView holeA2Text;
	TextView holeA3Text;
	TextView holeA4Text;
	TextView holeA5Text;
	TextView holeA6Text;
	TextView holeA7Text;
	TextView holeA8Text;
	TextView holeA9Text;

	/**
	 * Hole labels of sub-course B, handled the same way as the A labels.
	 */
	TextView holeB1Text;
	TextView holeB2Text;
	TextView holeB3Text;
	TextView holeB4Text;
	TextView holeB5Text;
	TextView holeB6Text;
	TextView holeB7Text;
	TextView holeB8Text;
	TextView holeB9Text;

	/**
	 * Hole labels of sub-course C, handled the same way as the A labels.
	 */
	TextView holeC1Text;
	TextView holeC2Text;
	TextView holeC3Text;
	TextView holeC4Text;
	TextView holeC5Text;
	TextView holeC6Text;
	TextView holeC7Text;
	TextView holeC8Text;
	TextView holeC9Text;
	TextView parTextView;

	/**
	 * Builds the tab view: sub-course headings, 27 hole labels sharing one click listener, the
	 * drag strip, the map frame and the three sub-course tabs. It reads courseA–C and
	 * displayMetrics, so it relies on onCreate having run first.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Detaches the earlier static view from its previous parent before rootView is replaced.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			// If inflation throws, rootView keeps its previous value and every lookup below runs
			// against that view.
			rootView = inflater.inflate(R.layout.v2_course_tab3_view, container, false);

		} catch (InflateException e) {
			/* keep the previous view */
		}

		parTextView = (TextView) rootView.findViewById(R.id.textPar);

		TextView subCourse1 = (TextView) rootView.findViewById(R.id.textSubCourseA);
		// A null description gives just "Course A " with a trailing space.
		subCourse1.setText("Course A " + (this.courseA.subCourseDesc == null ? "" : this.courseA.subCourseDesc));

		TextView subCourse2 = (TextView) rootView.findViewById(R.id.textSubCourseB);
		subCourse2.setText("Course B " + (this.courseB.subCourseDesc == null ? "" : this.courseB.subCourseDesc));

		TextView subCourse3 = (TextView) rootView.findViewById(R.id.textSubCourseC);
		subCourse3.setText("Course C " + (this.courseC.subCourseDesc == null ? "" : this.courseC.subCourseDesc));

		holeA1Text = (TextView) rootView.findViewById(R.id.textHoleA1);
		holeA2Text = (TextView) rootView.findViewById(R.id.textHoleA2);
		holeA3Text = (TextView) rootView.findViewById(R.id.textHoleA3);
		holeA4Text = (TextView) rootView.findViewById(R.id.textHoleA4);
		holeA5Text = (TextView) rootView.findViewById(R.id.textHoleA5);
		holeA6Text = (TextView) rootView.findViewById(R.id.textHoleA6);
		holeA7Text = (TextView) rootView.findViewById(R.id.textHoleA7);
		holeA8Text = (TextView) rootView.findViewById(R.id.textHoleA8);
		holeA9Text = (TextView) rootView.findViewById(R.id.textHoleA9);

		// holeClickListener is built when the field is initialized, at construction, so it already
		// exists when these labels are bound.
		holeA1Text.setOnClickListener(holeClickListener);
		holeA2Text.setOnClickListener(holeClickListener);
		holeA3Text.setOnClickListener(holeClickListener);
		holeA4Text.setOnClickListener(holeClickListener);
		holeA5Text.setOnClickListener(holeClickListener);
		holeA6Text.setOnClickListener(holeClickListener);
		holeA7Text.setOnClickListener(holeClickListener);
		holeA8Text.setOnClickListener(holeClickListener);
		holeA9Text.setOnClickListener(holeClickListener);

		holeB1Text = (TextView) rootView.findViewById(R.id.textHoleB1);
		holeB2Text = (TextView) rootView.findViewById(R.id.textHoleB2);
		holeB3Text = (TextView) rootView.findViewById(R.id.textHoleB3);
		holeB4Text = (TextView) rootView.findViewById(R.id.textHoleB4);
		holeB5Text = (TextView) rootView.findViewById(R.id.textHoleB5);
		holeB6Text = (TextView) rootView.findViewById(R.id.textHoleB6);
		holeB7Text = (TextView) rootView.findViewById(R.id.textHoleB7);
		holeB8Text = (TextView) rootView.findViewById(R.id.textHoleB8);
		holeB9Text = (TextView) rootView.findViewById(R.id.textHoleB9);

		holeB1Text.setOnClickListener(holeClickListener);
		holeB2Text.setOnClickListener(holeClickListener);
		holeB3Text.setOnClickListener(holeClickListener);
		holeB4Text.setOnClickListener(holeClickListener);
		holeB5Text.setOnClickListener(holeClickListener);
		holeB6Text.setOnClickListener(holeClickListener);
		holeB7Text.setOnClickListener(holeClickListener);
		holeB8Text.setOnClickListener(holeClickListener);
		holeB9Text.setOnClickListener(holeClickListener);

		holeC1Text = (TextView) rootView.findViewById(R.id.textHoleC1);
		holeC2Text = (TextView) rootView.findViewById(R.id.textHoleC2);
		holeC3Text = (TextView) rootView.findViewById(R.id.textHoleC3);
		holeC4Text = (TextView) rootView.findViewById(R.id.textHoleC4);
		holeC5Text = (TextView) rootView.findViewById(R.id.textHoleC5);
		holeC6Text = (TextView) rootView.findViewById(R.id.textHoleC6);
		holeC7Text = (TextView) rootView.findViewById(R.id.textHoleC7);
		holeC8Text = (TextView) rootView.findViewById(R.id.textHoleC8);
		holeC9Text = (TextView) rootView.findViewById(R.id.textHoleC9);

		holeC1Text.setOnClickListener(holeClickListener);
		holeC2Text.setOnClickListener(holeClickListener);
		holeC3Text.setOnClickListener(holeClickListener);
		holeC4Text.setOnClickListener(holeClickListener);
		holeC5Text.setOnClickListener(holeClickListener);
		holeC6Text.setOnClickListener(holeClickListener);
		holeC7Text.setOnClickListener(holeClickListener);
		holeC8Text.setOnClickListener(holeClickListener);
		holeC9Text.setOnClickListener(holeClickListener);

		dragTextView = (TextView) rootView.findViewById(R.id.textDrag);

		ViewGroup.LayoutParams dragLP = dragTextView.getLayoutParams();
		// three times the screen width
		dragLP.width = displayMetrics.widthPixels * 3;
		dragTextView.setLayoutParams(dragLP);
		// The touch listener gets this fragment, so it can use the fragment's fields.
		dragTextView.setOnTouchListener(new HoleDragTouchListener(this));

		mapLayout = (FrameLayout) rootView.findViewById(R.id.layoutMap);
		ViewGroup.LayoutParams mapLP = mapLayout.getLayoutParams();
		// The map gets 56% of the screen height: 1920 px gives 1075 px after truncation.
		// displayMetrics is filled in onCreate(Bundle) and is null until that has run.
		mapLP.height = (int) ((float) displayMetrics.heightPixels * 0.56);
		mapLayout.setLayoutParams(mapLP);
		// A drop on the map frame goes to onDrag's last branch, which sets the map height to the
		// drop's y.
		mapLayout.setOnDragListener(this);

		contentLayout = (View) rootView.findViewById(R.id.layoutContentView);
		// A drop on the content area goes to onDrag's first branch, which adds the drop's y to the
		// current map height.
		contentLayout.setOnDragListener(this);

		rootView.findViewById(R.id.textTab_CourseA).setOnClickListener(new SelectCourseAListener(this));

		rootView.findViewById(R.id.textTab_CourseB).setOnClickListener(new SelectCourseBListener(this));

		rootView.findViewById(R.id.textTab_CourseC).setOnClickListener(new SelectCourseCListener(this));

		return rootView;
	}

	/**
	 * Screen size from the default display, used to set the width of the drag strip and the height
	 * of the map frame.
	 */
	private DisplayMetrics displayMetrics = null;
	/**
	 * Holds the map. onCreateView sets its height, onDrag changes it, and views dropped in onDrag
	 * are moved into it.
	 */
	private FrameLayout mapLayout = null;
	private View contentLayout = null;
	TextView dragTextView = null;

	/**
	 * Reads the chosen course from preferences and, when a name is set, loads its three
	 * sub-courses before onCreateView reads their descriptions. An empty name skips the load, and
	 * courseA–C stay as newly constructed.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		this.courseName = prefs.getString("COURSE_NAME", "");
		if (!courseName.equals(""))
			ScorecardDatabase.loadCourseHoles(getActivity(), this.courseName, this.courseA, this.courseB, this.courseC);

		// Fetched only when not already set, so a second onCreate on the same instance reuses it.
		if (this.locationManager == null)
			this.locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	public final void onStart() {
		super.onStart();

		prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		// Analytics stay on unless the stored value is exactly "no"; a missing key defaults to
		// "yes".
		boolean enable = !prefs.getString("googleAnalytics", "yes").equals("no");
		if (enable) {
			EasyTracker.getInstance().activityStart(getActivity());
			tracker = EasyTracker.getTracker();
			if (tracker != null) {
				tracker.setSampleRate(this.sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				// The view is reported under the host activity's class name, not under this
				// fragment's.
				tracker.sendView(getActivity().getComponentName().getClassName());
			}
		}

	}

	/**
	 * Runs on every return to the screen. It gets the map if it is still missing, reloads the
	 * course, then restores the saved hole and sub-course tab from preferences.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		// set up the map only once
		if (map == null) {
			// getMap can return null, for example when Google Play services are unavailable. map
			// then stays null and the next onResume tries again.
			map = ((SupportMapFragment) (getFragmentManager()).findFragmentById(R.id.mapView)).getMap();
			if (map != null) {
				map.d();
				map.getUiSettings().a(true);
				map.getUiSettings().a();
				map.getUiSettings().b();
			}
		}

		// Read again on each resume, so a course name changed in preferences since onCreate is
		// picked up.
		this.courseName = prefs.getString("COURSE_NAME", "");

		// Hole code saved under PRESS_HOLE_TAB2; "A1" when no value is stored.
		String selectHoleInfo = prefs.getString("PRESS_HOLE_TAB2", "A1");

		if (!courseName.equals(""))
			ScorecardDatabase.loadCourseHoles(getActivity(), this.courseName, this.courseA, this.courseB, this.courseC);

		// Restores the hole by calling performClick on its label, which runs holeClickListener the
		// same way a tap would. A code outside A1–C9 clicks nothing.
		if ("A1".equals(selectHoleInfo)) {
			holeA1Text.performClick();
		} else if ("A2".equals(selectHoleInfo)) {
			holeA2Text.performClick();
		} else if ("A3".equals(selectHoleInfo)) {
			holeA3Text.performClick();
		} else if ("A4".equals(selectHoleInfo)) {
			holeA4Text.performClick();
		} else if ("A5".equals(selectHoleInfo)) {
			holeA5Text.performClick();
		} else if ("A6".equals(selectHoleInfo)) {
			holeA6Text.performClick();
		} else if ("A7".equals(selectHoleInfo)) {
			holeA7Text.performClick();
		} else if ("A8".equals(selectHoleInfo)) {
			holeA8Text.performClick();
		} else if ("A9".equals(selectHoleInfo)) {
			holeA9Text.performClick();
		} else if ("B1".equals(selectHoleInfo)) {
			holeB1Text.performClick();
		} else if ("B2".equals(selectHoleInfo)) {
			holeB2Text.performClick();
		} else if ("B3".equals(selectHoleInfo)) {
			holeB3Text.performClick();
		} else if ("B4".equals(selectHoleInfo)) {
			holeB4Text.performClick();
		} else if ("B5".equals(selectHoleInfo)) {
			holeB5Text.performClick();
		} else if ("B6".equals(selectHoleInfo)) {
			holeB6Text.performClick();
		} else if ("B7".equals(selectHoleInfo)) {
			holeB7Text.performClick();
		} else if ("B8".equals(selectHoleInfo)) {
			holeB8Text.performClick();
		} else if ("B9".equals(selectHoleInfo)) {
			holeB9Text.performClick();
		} else if ("C1".equals(selectHoleInfo)) {
			holeC1Text.performClick();
		} else if ("C2".equals(selectHoleInfo)) {
			holeC2Text.performClick();
		} else if ("C3".equals(selectHoleInfo)) {
			holeC3Text.performClick();
		} else if ("C4".equals(selectHoleInfo)) {
			holeC4Text.performClick();
		} else if ("C5".equals(selectHoleInfo)) {
			holeC5Text.performClick();
		} else if ("C6".equals(selectHoleInfo)) {
			holeC6Text.performClick();
		} else if ("C7".equals(selectHoleInfo)) {
			holeC7Text.performClick();
		} else if ("C8".equals(selectHoleInfo)) {
			holeC8Text.performClick();
		} else if ("C9".equals(selectHoleInfo)) {
			holeC9Text.performClick();
		}

		// Exactly one panel is made visible and its tab gets the selected background. Any value
		// other than A, B or C leaves the panels and tabs as they are.
		String prefs_selected_ABC = prefs.getString("SUB_COURSE_ABC", "A");

		if (prefs_selected_ABC.equals("A")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);

			rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		} else if (prefs_selected_ABC.equals("B")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);

			rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape);
		} else if (prefs_selected_ABC.equals("C")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.VISIBLE);

			rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
		}
	}

	/**
	 * Only ACTION_DROP does any work. Every event returns true, which keeps this view receiving
	 * the rest of the drag.
	 */
	@Override
	public boolean onDrag(View layoutview, DragEvent dragevent) {

		switch (dragevent.getAction()) {
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		case DragEvent.ACTION_DROP:
			// Dropped, reassign View to ViewGroup
			View view = (View) dragevent.getLocalState();

			// The dragged view comes as the drag's local state. It is taken from its current
			// parent, added to mapLayout and shown again.
			ViewGroup owner = (ViewGroup) view.getParent();
			owner.removeView(view);
			mapLayout.addView(view);
			view.setVisibility(View.VISIBLE);

			dragTextView.setText("                               === Drag and drop ===");

			// y is measured within the view that received the drop. On the content area with a map
			// height of 1075, a drop at y 200 gives 1275. On the map frame itself, a drop at y 600
			// sets the height to 600.
			int y = (int) dragevent.getY();
			ViewGroup.LayoutParams mapLP = mapLayout.getLayoutParams();

			if (layoutview.getId() == R.id.layoutContentView) {
				mapLP.height = y + mapLP.height;
			} else if (layoutview.getId() == R.id.admob) {
				// do nothing
			} else {
				mapLP.height = y;
			}
			mapLayout.setLayoutParams(mapLP);
			break;
		case DragEvent.ACTION_DRAG_ENDED:
		default:
			break;
		}
		return true;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// tracker is non-null only after the analytics setup in onStart() succeeded. The paired call
		// therefore runs only then, and clearing tracker keeps it from running twice.
		if (tracker != null) {
			EasyTracker.getInstance().activityStop(getActivity());
			tracker = null;
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Empty means no course is chosen, and then neither onCreate nor onResume loads from the
	 * database.
	 */
	String courseName = "";
	/**
	 * Hole code such as "A1" or "C9" that updateMapMarkers loads and uses to pick the tee icon.
	 * The empty default matches no icon branch.
	 */
	String selectedHole = "";
	/**
	 * The three sub-courses, created at construction so they are never null. They are passed to
	 * loadCourseHoles in onCreate and in onResume.
	 */
	public CourseData courseA = new CourseData();
	public CourseData courseB = new CourseData();
	public CourseData courseC = new CourseData();;
	private LocationManager locationManager = null;
	/**
	 * Created with this fragment at construction, shared by all 27 hole labels, and also triggered
	 * from onResume through performClick.
	 */
	private View.OnClickListener holeClickListener = new HoleButtonClickListener2(this);
}
