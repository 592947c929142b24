/*
 * Satellite map screen that shows the user's position and lets them measure a distance to a
 * touched point. onCreate warns when GPS is off, wires the two buttons and installs a
 * LocationOverlay that draws the position and the distance line. The package-private fields
 * mapView, myLocationOverlay, drawDistanceButton and drawDistanceMode are shared with the listener
 * classes, which read and change them directly. Location, compass and sensor updates are switched
 * on in onResume and off in onPause. Analytics run from onStart to onStop only when the stored
 * preference is not "no".
 */
package com.meldadex.scorecard.bet.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.map.overlay.LocationOverlay;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

public class MyMapActivity extends MapActivity {
	MapView mapView;
	LocationOverlay myLocationOverlay;
	private SensorManager sensorManager;
	private Sensor sensor;	
	private Button myLocationButton;
	Button drawDistanceButton;
	private Tracker analyticsTracker = null;
	/**
	 * Passed to GAServiceManager.setDispatchPeriod, which counts in seconds, so queued hits are
	 * sent every 3 seconds.
	 */
	private final int dispatchPeriod = 3; 
	/**
	 * Sample rate as a percentage; 100.0 keeps every session.
	 */
	private final double sampleRate = 100.0;
	private SharedPreferences preferences;
	private MyMapActivity activity = this;
	/**
	 * Stays "" until onCreate sets it to the class name, which onStart later sends as the screen
	 * view.
	 */
	private String activityName = "";

    @Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_map);        
        
		// Set up an analytics tracker for this activity.
		activityName = getComponentName().getClassName();

		// Set up device sensors
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// The orientation sensor is only looked up here; the listener is registered in onResume.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		// Check location settings
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			// With cancelling disabled, the dialog closes only through one of its two buttons.
			dialog.setCancelable(false);
			dialog.setTitle(getString(R.string.map_check_location));
			dialog.setMessage(getString(R.string.map_turn_on_service));
			dialog.setIcon(R.drawable.ic_menu_find);
			dialog.setPositiveButton(getString(R.string.ok), new LocationSettingsClickListener(this));
			dialog.setNegativeButton(getString(R.string.cancel), new CancelServiceClickListener(this));
			dialog.show();
		}

		// Bind buttons
		drawDistanceButton = (Button) findViewById(R.id.buttonDrawDistance);
		// The listener fields are declared at the bottom of the class, but field initializers run
		// at construction, so they are already non-null here.
		drawDistanceButton.setOnClickListener(drawDistanceClickListener);
		myLocationButton = (Button) findViewById(R.id.buttonMyLocation);
		myLocationButton.setOnClickListener(myLocationClickListener);

		// Initialize Google Map
		mapView = (MapView) findViewById(R.id.myMapView);
		mapView.setSatellite(true);
		mapView.setBuiltInZoomControls(false);
		mapView.displayZoomControls(false);
		// Zoom level 20 is very close, which suits measuring short distances on satellite imagery.
		mapView.getController().setZoom(20);
		mapView.getZoomButtonsController().setVisible(false);

		// Initialize a custom overlay and define where it should refresh itself
		myLocationOverlay = new LocationOverlay(this, mapView);
		myLocationOverlay.enableCompass(); 
		myLocationOverlay.enableMyLocation();
		// Centers the map once, when the first fix arrives; after that, recentering happens only
		// through the my-location button.
		myLocationOverlay.runOnFirstFix(new CenterOnFirstFixRunnable(this));
		mapView.getOverlays().add(myLocationOverlay);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the overlay's blink Timer thread, which would otherwise keep firing after the
		// activity is gone.
		myLocationOverlay.cancelBlink();
		AppUtils.recycleView(findViewById(R.id.linearLayoutMyMapActivity));
		System.gc();
		activity = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		// Pairs with the registration in onResume so that the sensor does not keep reporting while
		// the screen is paused.
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	public void onStart() {
		super.onStart();
		preferences = activity.getSharedPreferences(activity.getString(R.string.app_name_pref), MODE_PRIVATE);
		// A missing key defaults to "no", so analytics are opt-in; any other stored value turns
		// them on.
		if (!preferences.getString("googleAnalytics", "no").equals("no")) {
			EasyTracker.getInstance().activityStart(activity);
			analyticsTracker = EasyTracker.getTracker();
			
			if (analyticsTracker != null) {
				analyticsTracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(dispatchPeriod);
				analyticsTracker.sendView(activityName);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// activityStop is called only when onStart obtained a tracker, which keeps the start and
		// stop calls matched.
		if (analyticsTracker != null) {
			EasyTracker.getInstance().activityStop(this);
			analyticsTracker = null;;
		}
	}
	
	private final SensorEventListener sensorListener = new SensorListener(this);
	private final View.OnClickListener myLocationClickListener = new MyLocationClickListener(this);
	
	/**
	 * Set by DrawDistanceClickListener and read by LocationOverlay through isDrawDistanceMode.
	 */
	boolean drawDistanceMode = false;

	public final boolean isDrawDistanceMode() {
		return drawDistanceMode;
	}

	private final View.OnClickListener drawDistanceClickListener = new DrawDistanceClickListener(this);
}
