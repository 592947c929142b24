/*
 * Handles taps on the map. Each tap is recorded on the activity. When drawing mode is on and the
 * device location is known, it also draws a line from the current location to the tapped point and
 * places a text label showing the distance there. The distance is measured between the two points
 * as integer microdegree GeoPoints and formatted in meters or yards, depending on the activity's
 * meterUnits setting. The activity's lineOverlay and labelOverlay fields hold the current line and
 * label, and each drawing tap removes the previous ones before adding new ones.
 */
package com.meldadex.scorecard.bet.app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;

import com.meldadex.scorecard.bet.util.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.maps.GeoPoint;

/**
 * Click listener for map. Draws a line from my location to the clicked point
 * and labels it with the distance.
 * 
 */
final class MapClickHandler implements GoogleMap.OnMapClickListener {
	final MyMapActivityV2 activity;
	
	MapClickHandler (MyMapActivityV2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMapClick(final LatLng latLng) {
		// Stored before any check, so the last tapped point is recorded even when nothing is
		// drawn.
		activity.pendingLatLng = latLng;
		
		Location oldLocation = null;
		// With no map, oldLocation stays null and all drawing below is skipped.
		if (activity.googleMap != null) {
			oldLocation = activity.googleMap.getMyLocation();
		}
		// Any meterUnits value other than "no" selects metric output, and a null meterUnits would
		// throw here.
		Boolean isKM = !activity.meterUnits.equals("no");

		// draw lines only in drawing mode (distance mode) and when myLocation is known
		if (activity.drawingMode == true && oldLocation != null) { 

			// Degrees are scaled to integer microdegrees, e.g. latitude 37.5 becomes 37500000; the
			// int cast drops anything finer than one microdegree.
			GeoPoint ptDestination = new GeoPoint ((int) (latLng.latitude * 1E6), (int) (latLng.longitude * 1E6));
			GeoPoint ptMyLocation = new GeoPoint ((int) (oldLocation.getLatitude() * 1E6), (int) (oldLocation.getLongitude() * 1E6));
			
			// formatMeters or formatYards
			String distanceMeasureText;
			// if metric system (KM)
			if (isKM) {
				distanceMeasureText = AppUtils.formatMeters (AppUtils.distanceMeters (ptDestination, ptMyLocation));
			} else {
				distanceMeasureText = AppUtils.formatYards (AppUtils.distanceMeters (ptDestination, ptMyLocation));
			}

			// Removing the old line first keeps at most one distance line on the map.
			if (activity.lineOverlay != null) activity.lineOverlay.remove();
			final PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.width (10f).b().c();
			polylineOptions.add (new LatLng (oldLocation.getLatitude(), oldLocation.getLongitude()));
			polylineOptions.add (latLng);
			
			// The returned handle is kept so the next drawing tap can remove this line.
			activity.lineOverlay = activity.googleMap.addPolyline(polylineOptions);
			// Let's create a text box Bitmap
			Bitmap bitmap = null;
			{
				final Paint p = new Paint();
				p.setTextSize(12);
				// The bitmap is sized to the measured text width and to ascent plus descent, so it
				// fits one line of text at size 12.
				final int width  = (int) p.measureText(distanceMeasureText);
				final int height = (int) (Math.abs(p.getFontMetrics().ascent) + Math.abs(p.getFontMetrics().descent));
				
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				final Canvas canvas = new Canvas(bitmap);
				// sets background
				p.setColor (Color.TRANSPARENT); 
				canvas.drawRect(0, 0, width, height, p);
				p.setTextScaleX(1f); 
				p.setAlpha (0); 
				p.setFakeBoldText (true); 
				p.setAntiAlias (true);
				p.setColor(Color.WHITE);
				p.setTextAlign(Paint.Align.LEFT);
				// SRC mode writes the text pixels directly instead of blending them with the
				// transparent background.
				p.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.SRC));
				// Draw the defined text
				canvas.drawText(distanceMeasureText , 0 , height-Math.abs(p.getFontMetrics().descent), p);
			}
			
			// The old label is removed and cleared before the new one is added, so only the newest
			// distance label remains.
			if (activity.labelOverlay != null) {
				activity.labelOverlay.remove();
				activity.labelOverlay = null;
				
			}
			
			// The label is anchored at the tapped point, rotated to the device location's bearing,
			// and given labelWidth as its width in meters.
			activity.labelOverlay = activity.googleMap.addGroundOverlay (new GroundOverlayOptions()
				.image (BitmapDescriptorFactory.fromBitmap(bitmap)).b().bearing (oldLocation.getBearing())
				.position (latLng, activity.labelWidth));

			// Frees the bitmap's pixel memory once the overlay has been added; the checks skip a
			// null or already recycled bitmap.
			if (bitmap != null && bitmap.isRecycled() == false)
				bitmap.recycle();
		} // drawingMode
	}
}
