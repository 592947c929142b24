/*
 * Draws the user's position with a blinking text label and, in draw-distance mode, a target ring,
 * a line from the user to the target and the distance in yards. onTouchEvent stores the target as
 * a screen point and a GeoPoint, and drawMyLocation re-projects the GeoPoint on every frame.
 * BlinkTask changes textPaint on a Timer thread and asks the map to redraw. The context passed in
 * must be a MyMapActivity, because the constructor casts it.
 */
package com.meldadex.scorecard.bet.map.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.view.MotionEvent;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.map.MyMapActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import java.util.Timer;
import java.util.TimerTask;

public final class LocationOverlay extends MyLocationOverlay {
	Paint textPaint = new Paint();
	MapView mapView;
	MyMapActivity activity;
	private Point touchPoint;
	private GeoPoint touchGeoPoint;
	private TimerTask blinkTask = new BlinkTask(this);
	private Timer blinkTimer = new Timer();
	
	public LocationOverlay(Context context, MapView mapView) {
		super(context, mapView);
		activity = (MyMapActivity) context;
		this.mapView = mapView;
		touchPoint = new Point(0,0);
		// A touch point of (0,0) means that no target is set; a touch landing exactly on pixel
		// (0,0) is therefore treated as no target.
		touchGeoPoint = new GeoPoint(0,0);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(30);
		textPaint.setStrokeWidth(10);
		// First toggle after 10 ms, then every 500 ms, so the label is visible for half a second
		// out of each second.
		blinkTimer.schedule(blinkTask, 10, 500);
	}

	/** Stops the blinking for good; the owner calls it when it is destroyed. */
	public final void cancelBlink() {
		// Timer.cancel ends the timer thread for good; this overlay cannot blink again afterwards.
		blinkTimer.cancel();
	}
	
	@Override
	protected final void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		// Any failure while drawing the position or label shows a toast instead of crashing the
		// draw; the distance drawing below still runs.
		try {
			super.drawMyLocation(canvas, mapView, lastFix, myLocation, when);
			// toPixels with a null Point allocates a new one; the label sits 32 pixels right of
			// the position and 8 pixels below it.
			Point loc = mapView.getProjection().toPixels(myLocation, null);
			canvas.drawText(activity.getResources().getString(R.string.my_location_overlay_text), loc.x + 32, loc.y + 8, textPaint);
		} catch (Exception e) {
			Toast.makeText(activity, activity.getResources().getString(R.string.my_location_overlay_exception), Toast.LENGTH_SHORT).show();
		}
		if (!touchPoint.equals(0, 0)) {
			// Draw distance circle and line, at the touched geo point's pixel as the map now shows it
			mapView.getProjection().toPixels(touchGeoPoint, touchPoint);
			Point loc = mapView.getProjection().toPixels(myLocation, null);
			Paint paint = new Paint();
			// Ring - outer
			paint.setColor(Color.BLUE);
			paint.setAntiAlias(true);
			RectF oval = new RectF(touchPoint.x - 8, touchPoint.y - 8, touchPoint.x + 8, touchPoint.y + 8);
			canvas.drawOval(oval, paint);
			// Ring - inner
			paint.setColor(Color.WHITE);
			oval = new RectF(touchPoint.x - 4, touchPoint.y - 4, touchPoint.x + 4, touchPoint.y + 4);
			canvas.drawOval(oval, paint);
			// Line
			paint.setColor(Color.CYAN);
			paint.setStrokeWidth(12);
			paint.setAlpha(120);
			canvas.drawLine(loc.x, loc.y, touchPoint.x, touchPoint.y, paint);
			// Text
			paint.setColor(Color.WHITE);
			paint.setTextSize(64);
			paint.setAlpha(255);
			paint.setFakeBoldText(true);
			// The distance is measured between the two GeoPoints, not between pixels, so zoom
			// level does not change it.
			canvas.drawText(AppUtils.formatYards(AppUtils.distanceMeters(myLocation, touchGeoPoint)), touchPoint.x + 30, touchPoint.y - 15, paint);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e, MapView mapView) {
		if (activity.isDrawDistanceMode()) {
			// Only the finger lift sets the target, so the end of a pan gesture also moves it.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				touchPoint.set((int) e.getX(), (int) e.getY());
				touchGeoPoint = mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
			}
		}
		else
			touchPoint.set(0, 0);
		// Returning false lets the map keep handling the gesture, so panning and zooming still
		// work in draw-distance mode.
		return false;
	}
}
