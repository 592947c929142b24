/*
 * Receives the orientation sensor events that MyMapActivity registers in onResume and unregisters
 * in onPause; both callbacks are empty, so every reading is discarded.
 */
package com.meldadex.scorecard.bet.map;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorListener implements SensorEventListener {
	final MyMapActivity activity;
	
	SensorListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
