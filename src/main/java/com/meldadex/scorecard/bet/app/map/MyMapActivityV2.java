/*
 * Data enters through the intent extras, course name, sub-course and hole number, and the
 * preferences, which decide analytics and units. onCreate builds the ad and web banner, fetches
 * the map, then draws the hole; onPause drops the map, and onResume fetches it again and redraws,
 * so the camera is framed again on each return. Once the map is set up, its my-location layer
 * calls activate, which asks the LocationManager for GPS fixes; each fix reaches
 * onLocationChanged, which passes it back to the map, moves the camera, redraws the player lines
 * and writes the distance text. The draw-distance and map-click listeners share the
 * package-visible fields for drawing mode and overlays.
 */
package com.meldadex.scorecard.bet.app.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows one hole on the map with green and tee markers, frames the camera on them, and updates
 * distances from GPS. It is also the map's location source through activate() and deactivate().
 */
public class MyMapActivityV2 extends FragmentActivity implements LocationListener, LocationSource   {
		
	/**
	 * Set in onStart only when analytics is enabled, and cleared in onStop.
	 */
	Tracker tracker = null; 		// google analytics 
	private final int maxRetries = 3;
	private final double sampleRate = 100.0;  //record 100% of the time
	private String courseName;
	private String subCourse;
	private String holeNo;
	/**
	 * Opened again in onStart and onCreate under the app's preference name.
	 */
	private SharedPreferences prefs = null;
	private AdView adView;
	/**
	 * Cleared in onDestroy.
	 */
	MyMapActivityV2 self = this;
	/**
	 * Holds the activity's class name once onCreate has run; used for the screen view and events.
	 */
	String screenName = "";
	/**
	 * Latest fix taken by onLocationChanged.
	 */
	private Location lastLocation;
	
	//google map
	 GoogleMap googleMap = null;
	 /**
	  * Cleared by the draw-distance button when drawing mode is turned off.
	  */
	 List overlays = new ArrayList();
	 /**
	  * Also the least zoom used when framing one recorded point.
	  */
	 private final float defaultZoom = 18f;
	 private final float defaultTilt = 0f;
	 float labelWidth = 72f;
	 
	/**
	 * Created lazily in onCreate, onResume or activate, whichever runs first.
	 */
	private LocationManager locationManager = null;
	
	//location related
	private LatLng greenLatLng;
	private LatLng teeLatLng; 
	/**
	 * Filled by loadHoleLocations; a latitude or longitude of 0.0 counts as not recorded
	 * throughout this class.
	 */
	private Location greenLocation;
	private Location teeLocation;
	/**
	 * The map's listener given in activate; each fix is passed on to it so the map's my-location
	 * layer moves.
	 */
	private LocationSource.OnLocationChangedListener locationCallback = null;
	
	/**
	 * Toggled by the draw-distance button.
	 */
	boolean drawingMode = false;
	
	//distance
	private TextView distanceView;
	Button distanceButton;
	
	private View.OnClickListener drawClickListener = new DrawDistanceClickListener(this);
	
	private GoogleMap.OnMapClickListener mapClickListener = new MapClickHandler(this);
	
	LatLng pendingLatLng = null;
		
	/**
	 * Removed together with labelOverlay when drawing mode is turned off.
	 */
	Polyline lineOverlay = null;
	GroundOverlay labelOverlay = null;
	
	/**
	 * The text "no" selects the non-metre formatting; any other stored value selects metres.
	 */
	String meterUnits = "no";
	
	@Override
	public void onStart(){
		super.onStart();
		
		prefs = self.getSharedPreferences(self.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		// The default is "no", so analytics stays off until a different value has been stored.
		if (!prefs.getString("googleAnalytics", "no").equals("no")) {
			// Get a Tracker (should auto-report) 		
			EasyTracker.getInstance().activityStart(self);
			tracker = EasyTracker.getTracker();
			if (tracker != null) {
				tracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(3);
				tracker.sendView(screenName);			
			}
		}
	}
	
	@Override
	public void onStop(){
		super.onStop();
		
		// activityStop runs only when onStart started tracking, since the tracker is otherwise
		// null.
		if (tracker != null) {
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		adView.pause();
		if(googleMap != null) {
			// The map is cleared and released here, so onResume must fetch it again before
			// drawing.
			googleMap.clear();
			googleMap = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.v2_activity_google_map_v2);
		// Set before onStart runs, so the screen view is sent with the class name.
		screenName = getComponentName().getClassName();
		
		prefs = self.getSharedPreferences(self.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		// Read once here, so a unit change takes effect on the next launch of this screen.
		meterUnits = prefs.getString("meters", "no");
		
		//show one of two local web pages at random
		WebView webView = (WebView) findViewById(R.id.webView);
	    Random random = new Random();
	    // nextInt(9) yields 0 to 8, and five of those nine are even, so the first page shows about
	    // five times in nine.
	    if (random.nextInt(9) % 2 == 0) {
	    	webView.loadUrl("file:///android_asset/app_ggs.html");
	    } else {
	    	webView.loadUrl("file:///android_asset/app_travel_album.html");
	    }
	    webView.setVisibility(View.VISIBLE);
	    
		//admob banner
		
	    adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_publish_id));
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.admob);
		layout.addView(adView);

	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    // The listener gets the web view, which is made visible first, so it can act on it when
	    // the ad loads.
	    adView.setAdListener(new MapAdHideListener(this, webView));
		
				
		// getExtras() must not be null here; this screen needs the extras to be present.
		Bundle extras = getIntent().getExtras();		
		courseName = extras.getString("COURSE_NAME");
		subCourse = extras.getString("SUB_COURSE");
		holeNo = extras.getString("HOLE_NO");	

		if (locationManager == null) locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		//back button
		findViewById(R.id.layoutBack).setOnClickListener(new MapBackClickListener(this));
		distanceButton = (Button) findViewById(R.id.buttonDrawDistance);
		distanceButton.setOnClickListener(drawClickListener);
		
		// drawHoleMarkers draws nothing without googleMap, so the map must be set up before it
		// runs.
		setUpMapIfNeeded();
		
		distanceView = (TextView)findViewById(R.id.textDistance);
		TextView holeView = (TextView)findViewById(R.id.textHoleNo);
        // holeNo is shown as given, so a missing extra shows "Hole null".
        holeView.setText("Hole " + holeNo);        
        
		drawHoleMarkers();
		
		// The orientation is locked after setup.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
	/**
	 * Returns the initial great-circle bearing from the first point to the second in degrees
	 * clockwise from north, in the range 0 to 360. For example, from (0, 0) to (0, 1) y is sin 1°
	 * and x is 0, so atan2 gives 90 (east); a westward pair gives -90, which the final step turns
	 * into 270.
	 */
	private static double computeBearing(double lat1, double lon1, double lat2, double lon2) {
	      double longDiff= Math.toRadians(lon2-lon1);
	      double la1 = Math.toRadians(lat1);
	      double la2 = Math.toRadians(lat2);
	      double y = Math.sin(longDiff)*Math.cos(la2);
	      double x = Math.cos(la1)*Math.sin(la2) - Math.sin(la1)*Math.cos(la2)*Math.cos(longDiff);

	      double bearing = Math.toDegrees(Math.atan2(y, x));

	      // Adding 360 before the modulo maps atan2's -180..180 range into 0..360.
	      return (bearing+360) % 360;
	  }
	
	private void drawHoleMarkers() {
		// Without a map (setUpMapIfNeeded got none) there is nothing to draw on.
		if (googleMap == null) return;
		// Clearing the map removes the player lines as well, so their references are dropped next
		// and onLocationChanged builds them again.
		googleMap.clear();  //clear existing map markers
		greenLine = null;
		teeLine = null;

		greenLocation = new Location(LocationManager.GPS_PROVIDER);
		teeLocation = new Location(LocationManager.GPS_PROVIDER);

		// String.valueOf turns a null sub-course into "null"; for sub-course "B" and hole "4" the
		// id is "B4", which selects the tee4 icon.
		String holeId = new StringBuilder(String.valueOf(subCourse)).append(holeNo).toString();
		
		
		ScorecardDatabase.loadHoleLocations(this, courseName, holeId, greenLocation, teeLocation);
		
		greenLatLng = new LatLng(greenLocation.getLatitude(), greenLocation.getLongitude());
		teeLatLng = new LatLng(teeLocation.getLatitude(), teeLocation.getLongitude());
		
		//valid location for both green and tee 
		if (teeLocation.getLatitude() != 0.0d && teeLocation.getLongitude() != 0.0d && greenLocation.getLatitude() != 0.0d && greenLocation.getLongitude() != 0.0d) {
			MarkerOptions options = new MarkerOptions();
			options.position(greenLatLng);
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
			googleMap.addMarker(options);      

			// The same options carry the green icon from above, so a hole id outside A1 to C9
			// shows the tee with the green icon.
			options.position(teeLatLng);
			if ("A1".equals(holeId) || "B1".equals(holeId) || "C1".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			else if ("A2".equals(holeId) || "B2".equals(holeId) || "C2".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			else if ("A3".equals(holeId) || "B3".equals(holeId) || "C3".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			else if ("A4".equals(holeId) || "B4".equals(holeId) || "C4".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			else if ("A5".equals(holeId) || "B5".equals(holeId) || "C5".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			else if ("A6".equals(holeId) || "B6".equals(holeId) || "C6".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			else if ("A7".equals(holeId) || "B7".equals(holeId) || "C7".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			else if ("A8".equals(holeId) || "B8".equals(holeId) || "C8".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			else if ("A9".equals(holeId) || "B9".equals(holeId) || "C9".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));
			googleMap.addMarker(options);      
	            
			//compute center coordinates
			LatLng latLng = new LatLng((teeLatLng.latitude + greenLatLng.latitude) / 2 , (teeLatLng.longitude + greenLatLng.longitude) / 2 );
			
			//compute bearing - clockwise 
			float bearing = (float)computeBearing(teeLatLng.latitude, teeLatLng.longitude, greenLatLng.latitude, greenLatLng.longitude);
					
			//animation  zoom in/zoom out/rotate/change center - compound operation 
			float zoom = 18.0f;
			// Keeps the larger of 18 and googleMap.getCameraPosition().zoom, so the camera never zooms out here. A
			// value of 16 becomes 18, and 19.5 stays 19.5.
			if (!(googleMap.getCameraPosition().zoom < zoom)) zoom = googleMap.getCameraPosition().zoom;			
	    	// The current tilt is kept; only centre, zoom and bearing change.
	    	CameraPosition cp = new CameraPosition.Builder().target(latLng).zoom(zoom).tilt(googleMap.getCameraPosition().tilt).bearing(bearing).build();			
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
		}
		else if (greenLocation.getLatitude() != 0.0d && greenLocation.getLongitude() != 0.0d && teeLocation.getLatitude() == 0.0d && teeLocation.getLongitude() == 0.0d ) {
			MarkerOptions options = new MarkerOptions();
			options.position(greenLatLng);
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.green));
			googleMap.addMarker(options);         
			
			//animation            			     			             	
	    	CameraPosition cp = new CameraPosition.Builder().target(greenLatLng).zoom(googleMap.getCameraPosition().zoom < defaultZoom ? defaultZoom : googleMap.getCameraPosition().zoom).tilt(googleMap.getCameraPosition().tilt).bearing(googleMap.getCameraPosition().bearing).build();
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
		}
		else if (teeLocation.getLatitude() != 0.0d && teeLocation.getLongitude() != 0.0d && greenLocation.getLatitude() == 0.0d && greenLocation.getLongitude() == 0.0d ) {
			// A fresh options object is used here, so a hole id outside A1 to C9 keeps the default
			// marker icon.
			MarkerOptions options = new MarkerOptions();
			options.position(teeLatLng);
			if ("A1".equals(holeId) || "B1".equals(holeId) || "C1".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee1));
			else if ("A2".equals(holeId) || "B2".equals(holeId) || "C2".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee2));
			else if ("A3".equals(holeId) || "B3".equals(holeId) || "C3".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee3));
			else if ("A4".equals(holeId) || "B4".equals(holeId) || "C4".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee4));
			else if ("A5".equals(holeId) || "B5".equals(holeId) || "C5".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee5));
			else if ("A6".equals(holeId) || "B6".equals(holeId) || "C6".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee6));
			else if ("A7".equals(holeId) || "B7".equals(holeId) || "C7".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee7));
			else if ("A8".equals(holeId) || "B8".equals(holeId) || "C8".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee8));
			else if ("A9".equals(holeId) || "B9".equals(holeId) || "C9".equals(holeId)) options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tee9));
			googleMap.addMarker(options); 
			
			//animation            			     			             	
	    	CameraPosition cp = new CameraPosition.Builder().target(teeLatLng).zoom(googleMap.getCameraPosition().zoom < defaultZoom ? defaultZoom : googleMap.getCameraPosition().zoom).tilt(googleMap.getCameraPosition().tilt).bearing(googleMap.getCameraPosition().bearing).build();
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fadein,
	                R.anim.fadeout);
			// Returning true consumes the back key, so only this finish and fade run.
			return true;
		}
		
		// Keys other than back go on to the default handling.
		return super.onKeyDown(keyCode, e);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The ad view must be destroyed before its layout is recycled.
		adView.destroy();
		AppUtils.recycleView(findViewById(R.id.linearLayoutMyMapActivityV2));
		System.gc();
		
		// Dropping these references lets the listeners that hold this activity go.
		self = null;
		mapClickListener = null;
		drawClickListener = null;
		
		if(googleMap != null) {
			googleMap.clear();
			googleMap = null;
		}
		
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		adView.resume();
		
		setUpMapIfNeeded();
		if (locationManager == null) locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The dialog cannot be cancelled by touching outside; its two buttons decide what happens
		// next.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {        	
        	//ask if want to turn on location service
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(getString(R.string.map_check_location));
			builder.setMessage(getString(R.string.map_turn_on_service));
	        builder.setIcon(R.drawable.ic_menu_find);
			builder.setPositiveButton(getString(R.string.ok), new LocationSettingsClickListener(this));
			builder.setNegativeButton(getString(R.string.cancel), new CancelServiceClickListener(this));
	        builder.show();
        }
		
		// Runs even while the dialog is shown, redrawing on the map fetched just above.
		drawHoleMarkers();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Fixes that arrive while the map is released by onPause are ignored.
		if (location == null || googleMap == null) return;
		
		//update current location
		lastLocation = location;
		// This feeds the fix back to the map so its my-location layer follows this provider.
		if (this.locationCallback != null)  this.locationCallback.onLocationChanged(location);
		if (location == null || googleMap == null) return;
		
		//outside the visible map region
		if(!googleMap.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
			 CameraPosition cp = new CameraPosition.Builder().target(
					 new LatLng(location.getLatitude(), location.getLongitude())    	                    ).zoom(defaultZoom).tilt(defaultTilt).bearing(location.getBearing()).build();
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
		} else {
			LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
			// The view faces the green, or the tee when only the tee is recorded, or north on the
			// player when neither is; a point with 0.0 coordinates is not recorded.
			boolean hasGreen = greenLatLng.latitude != 0d && greenLatLng.longitude != 0d;
			boolean hasTee = teeLatLng.latitude != 0d && teeLatLng.longitude != 0d;
			LatLng target = hasGreen ? greenLatLng : (hasTee ? teeLatLng : pos);
			// reset view
			//compute center coordinates
			LatLng latLng = new LatLng((pos.latitude + target.latitude) / 2 , (pos.longitude + target.longitude) / 2 );
			
			//compute bearing - clockwise 
			float bearing = (float)computeBearing(pos.latitude, pos.longitude, target.latitude, target.longitude);
					
			//animation  zoom in/zoom out/rotate/change center - compound operation 
	    	CameraPosition cp = new CameraPosition.Builder().target(latLng).zoom(googleMap.getCameraPosition() == null ? defaultZoom : googleMap.getCameraPosition().zoom).tilt(googleMap.getCameraPosition() == null ? defaultTilt : googleMap.getCameraPosition().tilt).bearing(bearing).build();			
	    	googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
			
			// Each line is created on the first fix and then updated in place with its reused
			// point list, so repeated fixes do not add new polylines. A point not recorded gets no
			// line.
			if (greenLine == null && hasGreen) {
				PolylineOptions options = new PolylineOptions();
				options.width(4.0f).b().c();
				options.add(pos);
				options.add(greenLatLng);
				greenLine = googleMap.addPolyline(options);
			} else if (greenLine != null) {
				greenLinePoints.clear();
				// The reused list gets the new position and the green, in that order, on every
				// fix.
				greenLinePoints.add(pos);
				greenLinePoints.add(greenLatLng);
				greenLine.getPoints().clear();
				greenLine.setPoints(greenLinePoints);
			}
			
			if (teeLine == null && hasTee) {
				PolylineOptions options = new PolylineOptions();
				options.width(4.0f).b().c();
				options.add(pos);
				options.add(teeLatLng);
				teeLine = googleMap.addPolyline(options);
			} else if (teeLine != null) {
				teeLinePoints.clear();
				teeLinePoints.add(pos);
				teeLinePoints.add(teeLatLng);
				teeLine.getPoints().clear();
				teeLine.setPoints(teeLinePoints);
			}
			
		}
		
		// The distance text is written for every fix, including those that moved the camera onto
		// an off-screen player; with no recorded point it is left unchanged.
		if (greenLatLng.latitude != 0d && greenLatLng.longitude != 0d  && teeLatLng.latitude != 0d && teeLatLng.longitude != 0d ){
			Boolean units = meterUnits.equals("no") ? false : true;
    		
    		// Degrees are turned into integer microdegrees by truncation: 1.3521 becomes 1352100.
    		// The altitudes are passed with the points, and the last argument selects metres.
    		String greenMeter = AppUtils.formatDistance(new GeoPoint((int) (greenLatLng.latitude * 1e6), (int)(greenLatLng.longitude * 1e6)), 
    				new GeoPoint((int) (location.getLatitude() * 1e6), (int)(location.getLongitude() * 1e6)), 
    				(float) greenLocation.getAltitude(), (float) location.getAltitude(), units);
    		String teeMeter = AppUtils.formatDistance(new GeoPoint((int) (teeLatLng.latitude * 1e6), (int)(teeLatLng.longitude * 1e6)), 
    				new GeoPoint((int) (location.getLatitude() * 1e6), (int)(location.getLongitude() * 1e6)), 
    				(float) teeLocation.getAltitude(), (float) location.getAltitude(), units);
    		
    		distanceView.setText("Green : " + greenMeter + "\nTee : " + teeMeter);
		}
		else if (greenLatLng.latitude != 0d && greenLatLng.longitude != 0d  && teeLatLng.latitude == 0d && teeLatLng.longitude == 0d) {
			// Same conversion as above; the unit flag is computed inline here.
			String greenMeter = AppUtils.formatDistance(new GeoPoint((int) (greenLatLng.latitude * 1e6), (int)(greenLatLng.longitude * 1e6)), 
    				new GeoPoint((int) (location.getLatitude() * 1e6), (int)(location.getLongitude() * 1e6)), 
    				(float) greenLocation.getAltitude(), (float) location.getAltitude(), !meterUnits.equals("no"));
    		distanceView.setText("Green : " + greenMeter);			
		}
		else if (greenLatLng.latitude == 0d && greenLatLng.longitude == 0d  && teeLatLng.latitude != 0d && teeLatLng.longitude != 0d) {
			// Same conversion, measured against the tee.
			String teeMeter = AppUtils.formatDistance(new GeoPoint((int) (teeLatLng.latitude * 1e6), (int)(teeLatLng.longitude * 1e6)), 
    				new GeoPoint((int) (location.getLatitude() * 1e6), (int)(location.getLongitude() * 1e6)), 
    				(float) teeLocation.getAltitude(), (float) location.getAltitude(), !meterUnits.equals("no"));
    		distanceView.setText("Tee : " + teeMeter);	
		}
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
	/**
	 * Runs in onCreate and again in onResume after onPause has released the map.
	 */
	private void setUpMapIfNeeded() {
        // The map is fetched only once per release. On success, this activity becomes its location
        // source and mapClickListener handles map clicks.
        if (googleMap == null) {
            // getMap can return null while the map is unavailable; googleMap then stays null and
            // drawing and fixes are skipped until a later call succeeds.
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (googleMap != null) {
            	googleMap.setLocationSource(this);		//add listener for location callback
            	googleMap.d();
            	googleMap.e();
            	// Turning on the my-location layer after setting the location source makes the map
            	// call activate on this activity.
            	googleMap.setMyLocationEnabled(true);
            	googleMap.setOnMapClickListener(mapClickListener);  //add map click listener
            	googleMap.getUiSettings().b(true);
        	    googleMap.getUiSettings().a(true);
        	    googleMap.getUiSettings().a();
        	    googleMap.getUiSettings().b();
            }
        }
    }
    
    @Override
	public final void activate(LocationSource.OnLocationChangedListener callback) {
		this.locationCallback = callback;
		if (locationManager == null) {
			locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		}
		
		LocationProvider locationProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
		if (locationProvider != null ) {
		  	locationManager.requestLocationUpdates(locationProvider.getName(), 0L, 5.0f, this);
		}
	}

	@Override
	public final void deactivate() {
		locationManager.removeUpdates(this);
	}
	
	/**
	 * Null means the line has not been drawn since the last map clear; onLocationChanged then
	 * creates it.
	 */
	private Polyline greenLine = null;
	private Polyline teeLine = null;
	
	/**
	 * Reused on each fix to give the existing lines their new end points.
	 */
	private List greenLinePoints = new ArrayList();
	private List teeLinePoints = new ArrayList();

	
}
