/*
 * Shows a map for one course split into three nine-hole sub-courses, A, B and C, with tabs, hole
 * buttons and a map area that can be resized by drag and drop. updateMapMarkers() reads the
 * courseName and selectedHole fields, loads that hole's tee and green from ScorecardDatabase,
 * draws markers and turns the camera. The same object is also the map's LocationSource: the map
 * hands a callback to activate(), GPS fixes come back through onLocationChanged() and are passed
 * on to that callback. onCreate() must run before onCreateView(), which reads displayMetrics, and
 * onCreateView() must run before onResume(), which clicks the hole views to restore the saved hole
 * and shows the saved sub-course tab. prefs and rootView are static, so every instance of the
 * class shares them.
 */
package com.meldadex.scorecard.bet.app.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * One object plays three roles: it receives GPS fixes, it feeds them to the map as its location
 * source, and it is the drop target for both the map layout and the content view.
 */
public class CourseMapFragment extends Fragment implements
		LocationListener, View.OnDragListener,
		LocationSource {
    /**
     * Reassigned in both onCreate() and onStart(). Because it is static, the latest assignment is
     * what every instance reads.
     */
    static SharedPreferences prefs;
    /**
     * Static, so the inflated tree outlives a single view lifecycle. onCreateView() detaches it
     * from its old parent before it inflates a replacement.
     */
    static View rootView = null;
    Tracker tracker = null;
    private final int courseCount = 3;
    private final double sampleRate = 100D;//Google Analytics track sampling rate
    /**
     * Stays null until onResume() gets a non-null map from the SupportMapFragment.
     * updateMapMarkers() and the camera code in onResume() do nothing while it is null.
     */
    GoogleMap map = null;
    /**
     * Used as a floor for every camera move. A current zoom of 12 becomes 15, while a current zoom
     * of 17 is kept.
     */
    private final float defaultZoom = 15;
    /**
     * Filled in onCreate(). It sizes the drag strip and the map area in onCreateView().
     */
    private DisplayMetrics displayMetrics = null;
    private FrameLayout mapLayout = null;
    private View contentView = null;
    /**
     * Twenty-seven hole views, nine for each sub-course. All of them share holeClickListener, and
     * onResume() clicks one of them to restore the saved hole.
     */
    TextView
            parText,
            dragText,
            holeA1View, holeA2View, holeA3View, holeA4View, holeA5View, holeA6View, holeA7View, holeA8View, holeA9View,
            holeB1View, holeB2View, holeB3View, holeB4View, holeB5View, holeB6View, holeB7View, holeB8View, holeB9View,
            holeC1View, holeC2View, holeC3View, holeC4View, holeC5View, holeC6View, holeC7View, holeC8View, holeC9View;
    private TextView
            teeButton,
            greenButton;

    /**
     * Read from the COURSE_NAME preference. An empty name skips loading the hole data into
     * courseA, courseB and courseC.
     */
    String courseName = "";
    /**
     * updateMapMarkers() uses its digit to pick the tee icon. onResume() reads the saved hole into
     * a local variable of the same name, so this field is not set there.
     */
    String selectedHole = "";
    private LatLng greenLatLng = null;
    private LatLng teeLatLng = null;
    /**
     * Filled by ScorecardDatabase.loadCourseHoles() in onCreate() and onResume(). Their
     * subCourseDesc values label the three tabs in onCreateView().
     */
    public CourseData courseA = new CourseData();
    public CourseData courseB = new CourseData();
    public CourseData courseC = new CourseData();

    //GPS related code
    private LocationManager locationManager = null;
    /**
     * Holds the map's callback once activate() has run. Until then, fixes are only stored.
     */
    private LocationSource.OnLocationChangedListener locationCallback = null;
    private Location lastLocation = null;
    /**
     * A single instance, built with this fragment, is shared by all 27 hole views.
     */
    private View.OnClickListener holeClickListener = new HoleButtonClickListener(this);

	//stops the GPS updates requested in activate()
	@Override
    public final void deactivate() {
		// This needs locationManager, which is set in onCreate(Bundle) or onResume().
		locationManager.removeUpdates(this);
    }
	
	/**
	 * Clears the map, then picks one of four cases by which of tee and green are stored. With both
	 * stored, it shows both markers, centres on their midpoint and turns the camera along the
	 * hole. With neither, it follows the map's own location. With only one, it shows that point's
	 * marker and centres on it.
	 */
	protected final void updateMapMarkers() {
		// Without a map (see onResume) there is nothing to draw on.
		if (map == null) return;
    	// Removes the previous hole's markers before the new ones are added.
    	map.clear();
		Location greenLocation = new Location(LocationManager.GPS_PROVIDER);
        Location teeLocation = new Location(LocationManager.GPS_PROVIDER);
        // Both Location objects are passed to be filled in. They start at latitude and longitude
        // 0, which the branches below read as not stored.
        ScorecardDatabase.loadHoleLocations(getActivity(), courseName, selectedHole, greenLocation, teeLocation);
        
    	greenLatLng = new LatLng(greenLocation.getLatitude(), greenLocation.getLongitude());//Green location
    	teeLatLng = new LatLng(teeLocation.getLatitude(), teeLocation.getLongitude());//Tee location
	        
        // A location counts as set only when both coordinates are non-zero, and as unset only when
        // both are zero. A point with exactly one zero coordinate fits none of the four branches,
        // so after map.clear() nothing else happens.
        if ((teeLocation.getLatitude() != 0 && teeLocation.getLongitude() !=0) && ((greenLocation.getLatitude() != 0 && greenLocation.getLongitude() != 0))) {
        	// Green marker with the green icon, placed at the stored green.
        	MarkerOptions greenMarker = new MarkerOptions();
        	greenMarker.position(greenLatLng);
        	greenMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
        	map.addMarker(greenMarker);
        	
        	//the same options are moved to the tee; an unmatched hole keeps the green icon
        	MarkerOptions teeMarker = greenMarker;
        	teeMarker.position(teeLatLng);
			// Only the hole digit matters for the icon, so A3, B3 and C3 all get tee3.
			if ("A1".equals(selectedHole) || "B1".equals(selectedHole) || "C1".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			} else if ("A2".equals(selectedHole) || "B2".equals(selectedHole) || "C2".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			} else if ("A3".equals(selectedHole) || "B3".equals(selectedHole) || "C3".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			} else if ("A4".equals(selectedHole) || "B4".equals(selectedHole) || "C4".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			} else if ("A5".equals(selectedHole) || "B5".equals(selectedHole) || "C5".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			} else if ("A6".equals(selectedHole) || "B6".equals(selectedHole) || "C6".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			} else if ("A7".equals(selectedHole) || "B7".equals(selectedHole) || "C7".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			} else if ("A8".equals(selectedHole) || "B8".equals(selectedHole) || "C8".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			} else if ("A9".equals(selectedHole) || "B9".equals(selectedHole) || "C9".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));
			}
        	
        	map.addMarker(teeMarker);

        	//Calculate center point
        	double centerLat = (teeLatLng.latitude + greenLatLng.latitude) / 2;
        	double centerLng = (teeLatLng.longitude + greenLatLng.longitude) / 2;

        	LatLng centerPoint = new LatLng(centerLat, centerLng);
   			
        	//Calculate mapBearing for map, use the line from tee to green as the mapBearing line
        	double fromLat = Math.toRadians(teeLatLng.latitude);//Tee location Latitude
        	double toLat = Math.toRadians(greenLatLng.latitude);//Green location Latitude
        	double dLng = Math.toRadians(greenLatLng.longitude - teeLatLng.longitude);//Green location Longitude minus Tee location Longitude in radians
    		double y = Math.sin(dLng) * Math.cos(toLat);
    		double x = (Math.cos(fromLat) * Math.sin(toLat))
    				- (Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
    		float mapBearing = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    			
			// Keeps the current tilt and a zoom of at least 15. The bearing makes the tee-to-green
			// line point up the screen.
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(centerPoint)
					.zoom( map.getCameraPosition().zoom < defaultZoom ? defaultZoom : map.getCameraPosition().zoom )
					.tilt(map.getCameraPosition().tilt)
					.bearing(mapBearing)
					.build();

			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        	
        } else  if (teeLocation.getLatitude() == 0 && teeLocation.getLongitude() == 0 && (greenLocation.getLatitude() == 0 && greenLocation.getLongitude() == 0)) {
			// This local hides the lastLocation field. The Location stored by onLocationChanged is
			// not read here; only the one from map.getMyLocation() is used, and nothing moves when it is null.
			Location lastLocation = map.getMyLocation();
			// The camera also takes the bearing of that fix.
			if (lastLocation != null){
		        LatLng lastLocationCoordinate = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(lastLocationCoordinate)
						.zoom( map.getCameraPosition().zoom < defaultZoom ? defaultZoom : map.getCameraPosition().zoom )
						.tilt(map.getCameraPosition().tilt)
						.bearing(lastLocation.getBearing())
						.build();
				
				map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
		} else if ((greenLocation.getLatitude() != 0 && greenLocation.getLongitude() != 0) && (teeLocation.getLatitude() == 0 && teeLocation.getLongitude() == 0) ) {
        	MarkerOptions greenMarker = new MarkerOptions();
        	greenMarker.position(greenLatLng);
        	greenMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
        	map.addMarker(greenMarker);

			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(greenLatLng)
					.zoom(map.getCameraPosition().zoom < defaultZoom ? defaultZoom : map.getCameraPosition().zoom)
					.tilt(map.getCameraPosition().tilt)
					.bearing(map.getCameraPosition().bearing)
					.build();
			
			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		} else if ((teeLocation.getLatitude() != 0 && teeLocation.getLongitude() != 0) && (greenLocation.getLatitude() == 0 && greenLocation.getLongitude() == 0) ) {
        	MarkerOptions teeMarker = new MarkerOptions();
        	teeMarker.position(teeLatLng);
			if ("A1".equals(selectedHole) || "B1".equals(selectedHole) || "C1".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			} else if ("A2".equals(selectedHole) || "B2".equals(selectedHole) || "C2".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			} else if ("A3".equals(selectedHole) || "B3".equals(selectedHole) || "C3".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			} else if ("A4".equals(selectedHole) || "B4".equals(selectedHole) || "C4".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			} else if ("A5".equals(selectedHole) || "B5".equals(selectedHole) || "C5".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			} else if ("A6".equals(selectedHole) || "B6".equals(selectedHole) || "C6".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			} else if ("A7".equals(selectedHole) || "B7".equals(selectedHole) || "C7".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			} else if ("A8".equals(selectedHole) || "B8".equals(selectedHole) || "C8".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			} else if ("A9".equals(selectedHole) || "B9".equals(selectedHole) || "C9".equals(selectedHole)) {
				teeMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));
			}
        	map.addMarker(teeMarker);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(teeLatLng)
					.zoom(map.getCameraPosition().zoom < defaultZoom ? defaultZoom : map.getCameraPosition().zoom)
					.tilt(map.getCameraPosition().tilt)
					.bearing(map.getCameraPosition().bearing)
					.build();

			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}
	
	/**
	 * Inflates the layout and wires every control: the tabs, the tee and green buttons, the 27
	 * hole views, the drag strip and the two drop targets. It reads displayMetrics, so onCreate()
	 * must have run first.
	 */
	@Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// The static view may still be attached to the container of an earlier view lifecycle. It
		// is removed from that parent.
		if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        // If InflateException is thrown, the trace is printed and rootView keeps its earlier
        // value, which all the lookups below then use.
        try {
            rootView = inflater.inflate(R.layout.v2_course_tab2_view, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        
		parText = (TextView) rootView.findViewById(R.id.textPar);
		TextView textSubCourseA = (TextView) rootView.findViewById(R.id.textSubCourseA);
		// Produces "Course A " plus a space plus the description. With the description "Lakeside"
		// the label is "Course A  Lakeside"; with null it is "Course A  ".
		textSubCourseA.setText("Course A " + (courseA.subCourseDesc == null ? " " : " " + courseA.subCourseDesc) );
		TextView textSubCourseB = (TextView) rootView.findViewById(R.id.textSubCourseB);
		textSubCourseB.setText("Course B " + (courseB.subCourseDesc == null ? " " : " " + courseB.subCourseDesc) );
		TextView textSubCourseC = (TextView) rootView.findViewById(R.id.textSubCourseC);
		textSubCourseC.setText("Course C " + (courseC.subCourseDesc == null ? " " : " " + courseC.subCourseDesc) );
		
		// The tee and green buttons get listeners that are handed this fragment.
		teeButton = (TextView) rootView.findViewById(R.id.textTee);
		teeButton.setOnClickListener(new TeeLocationClickListener(this));
		
		greenButton = (TextView) rootView.findViewById(R.id.textGreen);
		greenButton.setOnClickListener(new GreenLocationClickListener(this));

		// Course A's nine hole views. Registration is repeated for B and C below, and all use the
		// same listener.
		holeA1View = (TextView) rootView.findViewById(R.id.textHoleA1);
		holeA2View = (TextView) rootView.findViewById(R.id.textHoleA2);
		holeA3View = (TextView) rootView.findViewById(R.id.textHoleA3);
		holeA4View = (TextView) rootView.findViewById(R.id.textHoleA4);
		holeA5View = (TextView) rootView.findViewById(R.id.textHoleA5);
		holeA6View = (TextView) rootView.findViewById(R.id.textHoleA6);
		holeA7View = (TextView) rootView.findViewById(R.id.textHoleA7);
		holeA8View = (TextView) rootView.findViewById(R.id.textHoleA8);
		holeA9View = (TextView) rootView.findViewById(R.id.textHoleA9);
		holeA1View.setOnClickListener(holeClickListener);
		holeA2View.setOnClickListener(holeClickListener);
		holeA3View.setOnClickListener(holeClickListener);
		holeA4View.setOnClickListener(holeClickListener);
		holeA5View.setOnClickListener(holeClickListener);
		holeA6View.setOnClickListener(holeClickListener);
		holeA7View.setOnClickListener(holeClickListener);
		holeA8View.setOnClickListener(holeClickListener);
		holeA9View.setOnClickListener(holeClickListener);

		holeB1View = (TextView) rootView.findViewById(R.id.textHoleB1);
		holeB2View = (TextView) rootView.findViewById(R.id.textHoleB2);
		holeB3View = (TextView) rootView.findViewById(R.id.textHoleB3);
		holeB4View = (TextView) rootView.findViewById(R.id.textHoleB4);
		holeB5View = (TextView) rootView.findViewById(R.id.textHoleB5);
		holeB6View = (TextView) rootView.findViewById(R.id.textHoleB6);
		holeB7View = (TextView) rootView.findViewById(R.id.textHoleB7);
		holeB8View = (TextView) rootView.findViewById(R.id.textHoleB8);
		holeB9View = (TextView) rootView.findViewById(R.id.textHoleB9);
		holeB1View.setOnClickListener(holeClickListener);
		holeB2View.setOnClickListener(holeClickListener);
		holeB3View.setOnClickListener(holeClickListener);
		holeB4View.setOnClickListener(holeClickListener);
		holeB5View.setOnClickListener(holeClickListener);
		holeB6View.setOnClickListener(holeClickListener);
		holeB7View.setOnClickListener(holeClickListener);
		holeB8View.setOnClickListener(holeClickListener);
		holeB9View.setOnClickListener(holeClickListener);

		holeC1View = (TextView) rootView.findViewById(R.id.textHoleC1);
		holeC2View = (TextView) rootView.findViewById(R.id.textHoleC2);
		holeC3View = (TextView) rootView.findViewById(R.id.textHoleC3);
		holeC4View = (TextView) rootView.findViewById(R.id.textHoleC4);
		holeC5View = (TextView) rootView.findViewById(R.id.textHoleC5);
		holeC6View = (TextView) rootView.findViewById(R.id.textHoleC6);
		holeC7View = (TextView) rootView.findViewById(R.id.textHoleC7);
		holeC8View = (TextView) rootView.findViewById(R.id.textHoleC8);
		holeC9View = (TextView) rootView.findViewById(R.id.textHoleC9);
		holeC1View.setOnClickListener(holeClickListener);
		holeC2View.setOnClickListener(holeClickListener);
		holeC3View.setOnClickListener(holeClickListener);
		holeC4View.setOnClickListener(holeClickListener);
		holeC5View.setOnClickListener(holeClickListener);
		holeC6View.setOnClickListener(holeClickListener);
		holeC7View.setOnClickListener(holeClickListener);
		holeC8View.setOnClickListener(holeClickListener);
		holeC9View.setOnClickListener(holeClickListener);
        
		dragText = (TextView) rootView.findViewById(R.id.textDrag);
		ViewGroup.LayoutParams textParams = dragText.getLayoutParams();
		// displayMetrics is only filled in onCreate(Bundle), so that method must run before this one. The
		// drag strip is three screens wide: 1080 px gives 3240 px.
		textParams.width = displayMetrics.widthPixels * 3;
		dragText.setLayoutParams(textParams);
		// Touches on the wide strip go to CourseDragTouchListener, which is handed this fragment.
		dragText.setOnTouchListener(new CourseDragTouchListener(this));

		mapLayout = (FrameLayout) rootView.findViewById(R.id.layoutMap);
        ViewGroup.LayoutParams layoutMapParams = mapLayout.getLayoutParams();
        // The map area gets 56% of the screen height, truncated to int. For example, 1920 px gives
        // 1075 px.
        layoutMapParams.height = (int) (displayMetrics.heightPixels * 0.56);
        mapLayout.setLayoutParams(layoutMapParams);
        
        // Both targets use onDrag(), which tells them apart by view id.
        mapLayout.setOnDragListener(this);
        contentView = rootView.findViewById(R.id.layoutContentView);
        contentView.setOnDragListener(this);

		// One click listener per sub-course tab, each built with this fragment.
		rootView.findViewById(R.id.textTab_CourseA).setOnClickListener(new CourseTabAClickListener2(this));
		rootView.findViewById(R.id.textTab_CourseB).setOnClickListener(new CourseTabBClickListener2(this));
		rootView.findViewById(R.id.textTab_CourseC).setOnClickListener(new CourseTabCClickListener2(this));
        return rootView;
    }

    /**
     * Reads the course name, loads its holes when the name is non-empty, gets the LocationManager
     * and measures the display. onCreateView() and activate() depend on what is set here.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getActivity().getSharedPreferences(
                getActivity().getString(R.string.app_name_pref),
                Context.MODE_PRIVATE);
		courseName = prefs.getString("COURSE_NAME", "");
		
		if (!courseName.equals("")) {
			ScorecardDatabase.loadCourseHoles(getActivity(), courseName, courseA, courseB, courseC);
		}

        //Location service
		if (locationManager == null) locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

	/**
	 * Stores the map's callback and registers for GPS updates with no minimum time and a minimum
	 * distance of 5 m. When there is no GPS provider, the callback is still stored but no updates
	 * are requested.
	 */
	@Override
    public final void activate(final LocationSource.OnLocationChangedListener locationCallback) {
        this.locationCallback = locationCallback;
        LocationProvider locationProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        if (locationProvider != null) {
        	locationManager.requestLocationUpdates(locationProvider.getName(), 0, 5, this);//no minimum time, 5 meters
        }

    }

    /**
     * The key is read with the default "yes", so analytics run unless the key is set to exactly
     * "no".
     */
    @Override
    public final void onStart() {
        super.onStart();
        prefs = getActivity().getSharedPreferences(
                getActivity().getString(R.string.app_name_pref),
                Context.MODE_PRIVATE);

        String googleAnalytics = prefs.getString("googleAnalytics", "yes");
        if (!googleAnalytics.equals("no")) {
            com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(
                    getActivity());
            tracker = com.google.analytics.tracking.android.EasyTracker
                    .getTracker();
            // onStop() checks tracker for null, so leaving it null here also skips the matching stop
            // call.
            if (tracker != null) {
                // Uses the sampling rate of 100 from sampleRate and a dispatch period of 3, then
                // sends one view named after the hosting activity's class.
                tracker.setSampleRate(sampleRate);
                com.google.analytics.tracking.android.GAServiceManager
                        .getInstance()
                        .setDispatchPeriod(3);
                tracker.sendView(getActivity().getComponentName()
                                .getClassName());

            }
        }
    }

    /**
     * On each resume, it gets the map once, warns when GPS is off, centres on the last GPS fix,
     * reloads the course data, replays the saved hole click and restores the saved sub-course tab.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // getMap() may return null. In that case map stays null and the lookup is tried again on
        // the next resume.
        if (map == null) {
            map = ((SupportMapFragment) getFragmentManager()
                        .findFragmentById(R.id.map))
                        .getMap();

            if (map != null) {
            	// Registers this fragment as the location source and turns on the my-location
            	// layer, so the map can call activate() with its callback.
            	map.setLocationSource(this);
                map.setMyLocationEnabled(true);
                map.d();
                map.getUiSettings().b(false);
                map.getUiSettings().a(false);
                map.getUiSettings().a();
                map.getUiSettings().b();
            }
        }
        
        // Covers the case where onCreate() did not create the manager.
        if (locationManager == null) locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		
        boolean locServiceEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        
        //Prompt user activate location service
        if (!locServiceEnable) {
        	// The dialog cannot be cancelled by back or an outside touch, so the user must choose
        	// OK or Cancel. It is shown again on every resume while GPS stays off.
        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setCancelable(false);
			alertDialog.setTitle(getString(R.string.map_check_location));
			alertDialog.setMessage(getString(R.string.map_turn_on_service));
			alertDialog.setPositiveButton(getString(R.string.ok), new LocationSettingsDialogListener(this));
			alertDialog.setNegativeButton(getString(R.string.cancel), new CancelServiceDialogListener(this));
			alertDialog.show();
        }
        
        //update coordinates
		if (locationManager == null) locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
        	boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        	Location location = null;
        	// A last known fix is only asked for when GPS is enabled. Without one, or without a map,
        	// the camera stays where it was.
        	if (gpsIsEnabled) location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        	// The zoom rule gives the same result as elsewhere: the larger of the current zoom and
        	// 15.
        	if (location != null && map != null) {//Default center to current location
            	CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(location.getLatitude(), location.getLongitude()))
						.zoom(map.getCameraPosition().zoom > defaultZoom ? map.getCameraPosition().zoom : defaultZoom)
						.tilt(map.getCameraPosition().tilt)
						.bearing(location.getBearing())
						.build();
            	
				map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    		}
        }
        
		// Read again on every resume, so a course chosen after onCreate() is picked up.
		courseName = prefs.getString("COURSE_NAME", "");
		// Defaults to "A1" when the preference is absent. This local hides the selectedHole field.
		String selectedHole = prefs.getString("PRESS_HOLE_TAB2", "A1");

		if (!courseName.equals("")) {
			ScorecardDatabase.loadCourseHoles(getActivity(), courseName, courseA, courseB, courseC);
		}
		// performClick() runs holeClickListener as if the hole had been tapped. A value that is
		// not one of the 27 holes clicks nothing. The hole views must already exist from
		// onCreateView().
		if ("A1".equals(selectedHole)) {
			holeA1View.performClick();
		} else if ("A2".equals(selectedHole)) {
			holeA2View.performClick();
		} else if ("A3".equals(selectedHole)) {
			holeA3View.performClick();
		} else if ("A4".equals(selectedHole)) {
			holeA4View.performClick();
		} else if ("A5".equals(selectedHole)) {
			holeA5View.performClick();
		} else if ("A6".equals(selectedHole)) {
			holeA6View.performClick();
		} else if ("A7".equals(selectedHole)) {
			holeA7View.performClick();
		} else if ("A8".equals(selectedHole)) {
			holeA8View.performClick();
		} else if ("A9".equals(selectedHole)) {
			holeA9View.performClick();
		} else if ("B1".equals(selectedHole)) {
			holeB1View.performClick();
		} else if ("B2".equals(selectedHole)) {
			holeB2View.performClick();
		} else if ("B3".equals(selectedHole)) {
			holeB3View.performClick();
		} else if ("B4".equals(selectedHole)) {
			holeB4View.performClick();
		} else if ("B5".equals(selectedHole)) {
			holeB5View.performClick();
		} else if ("B6".equals(selectedHole)) {
			holeB6View.performClick();
		} else if ("B7".equals(selectedHole)) {
			holeB7View.performClick();
		} else if ("B8".equals(selectedHole)) {
			holeB8View.performClick();
		} else if ("B9".equals(selectedHole)) {
			holeB9View.performClick();
		} else if ("C1".equals(selectedHole)) {
			holeC1View.performClick();
		} else if ("C2".equals(selectedHole)) {
			holeC2View.performClick();
		} else if ("C3".equals(selectedHole)) {
			holeC3View.performClick();
		} else if ("C4".equals(selectedHole)) {
			holeC4View.performClick();
		} else if ("C5".equals(selectedHole)) {
			holeC5View.performClick();
		} else if ("C6".equals(selectedHole)) {
			holeC6View.performClick();
		} else if ("C7".equals(selectedHole)) {
			holeC7View.performClick();
		} else if ("C8".equals(selectedHole)) {
			holeC8View.performClick();
		} else if ("C9".equals(selectedHole)) {
			holeC9View.performClick();
		}
		// Defaults to "A". It shows exactly one sub-course view and highlights its tab, and any
		// other value leaves the tabs as they are.
		String subCourseABC = prefs.getString("SUB_COURSE_ABC", "A");
		if (subCourseABC.equals("A")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);
			rootView.findViewById(R.id.textTab_CourseA)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			rootView.findViewById(R.id.textTab_CourseB)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseC)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
		} else if (subCourseABC.equals("B")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.GONE);
			rootView.findViewById(R.id.textTab_CourseA)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseB)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
			rootView.findViewById(R.id.textTab_CourseC)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
		} else if (subCourseABC.equals("C")) {
			rootView.findViewById(R.id.viewCourseA).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseB).setVisibility(View.GONE);
			rootView.findViewById(R.id.viewCourseC).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.textTab_CourseA)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseB)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape);
			rootView.findViewById(R.id.textTab_CourseC)
					.setBackgroundResource(R.drawable.v2_custom_tab_shape_selected);
		}
    }

    /**
     * GPS updates are not removed here; removeUpdates() happens in deactivate().
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Only ACTION_DROP does any work. Returning true for every event, including
     * ACTION_DRAG_STARTED, keeps this listener receiving the later events of the drag.
     */
    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {//从dragLayout放开后的事件响应函数
        int action = dragEvent.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // Dropped, reassign View to ViewGroup
                View view = (View) dragEvent.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();
                owner.removeView(view);
                mapLayout.addView(view);
                view.setVisibility(View.VISIBLE);

				dragText.setText("                               === Drag and drop ===");

                // getY() is the drop point in the coordinates of the view that received the drop.
                // Dropping at y=200 on the content view grows a 1075 px map to 1275 px. Dropping
                // at y=600 on the map sets its height to 600. A view with the id admob leaves the
                // height unchanged.
                int targetGridTop = (int) dragEvent.getY();
                ViewGroup.LayoutParams layoutParams = mapLayout.getLayoutParams();

                if (v.getId() == R.id.layoutContentView) {
                    layoutParams.height = layoutParams.height + (int) targetGridTop;
                } else if (v.getId() != R.id.admob) {
                    layoutParams.height = (int) targetGridTop;
                }
                mapLayout.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        return true;
    }
    
	@Override
    public void onLocationChanged(Location location) {
        // A null location is ignored. Otherwise it is remembered and forwarded only once activate() has
        // supplied a callback.
        if (location != null) {
        	lastLocation = location;

            if (locationCallback != null) {
                locationCallback.onLocationChanged(location);
            }
        }

    }

	/**
	 * The provider callbacks do nothing; GPS being on or off is only checked in onResume().
	 */
	@Override
    public void onProviderDisabled(String provider) {
        
    }

	@Override
    public void onProviderEnabled(String provider) {
        
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The analytics stop only runs when onStart() created a tracker. Clearing it keeps a second call
        // from repeating the stop.
        if (tracker != null) {
            com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(
                    getActivity());
            tracker = null;
        }
    }

    /**
     * rootView is static, so it stays referenced after this call; onCreateView() detaches it from
     * its old parent the next time it runs.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
