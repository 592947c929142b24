/*
 * Static helpers without shared state: great-circle distance between GeoPoints with an optional
 * height difference, whole-number meter or yard text, a PNG capture of a view's window saved to
 * external storage, sharing of a saved image, a short vibration, and removal of listeners,
 * backgrounds and children from a view tree.
 */
package com.meldadex.scorecard.bet.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;
import com.google.android.maps.GeoPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public final class AppUtils {
	
	/**
	 * Combines the surface distance with the height difference by Pythagoras, so the heights must
	 * be in meters; for example, 300 m apart with heights 10 and 410 gives sqrt(300² + 400²) = 500
	 * m.
	 */
	private static double distance3D(GeoPoint p1,GeoPoint p2, float height1, float height2) {
		double earthRadius = Double.parseDouble("6371");
		// E6 values are microdegrees: dividing by a million gives degrees, and multiplying by
		// pi/180 gives the radians that sin and cos need.
		double lat1 = (p1.getLatitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);
		double lat2 = (p2.getLatitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;
		double long1 = (p1.getLongitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;
		double long2 = (p2.getLongitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;

		double a, c, distance;
		// P1 to P2
		a = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos((long2-long1));
		// Spherical law of cosines; the clamp at 1 keeps rounding on nearly identical points from
		// pushing acos out of range, which would give NaN instead of 0.
		c = Math.acos(Math.min(a, 1));
		// The radius is in kilometers, so the factor 1000 gives meters; one degree of longitude on
		// the equator gives c ≈ 0.017453, about 111,195 m.
		distance = earthRadius * c * Double.parseDouble("1000");

		double d1 = Math.pow(distance, 2);
		double d2 = Math.pow((height1 - height2), 2);

		return Math.sqrt(d1 + d2);
	}

	
	public static double distanceMeters(GeoPoint p1,GeoPoint p2) {
		double earthRadius = Double.parseDouble("6371");
		double lat1 = (p1.getLatitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);
		double lat2 = (p2.getLatitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;
		double long1 = (p1.getLongitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;
		double long2 = (p2.getLongitudeE6()/ Double.parseDouble("1000000")) * (Math.PI/180);;

		double a, c, distance;
		// P1 to P2
		a = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos((long2-long1));
		c = Math.acos(Math.min(a, 1));
		distance = earthRadius * c * Double.parseDouble("1000");

		return distance;
	}

	
	public static String formatMeters(double distance) {
		// The "###" pattern has no fraction digits or grouping, so the value rounds half-even to a
		// whole number: 1234.6 gives "1235 Meters".
		NumberFormat formatter = new DecimalFormat("###");
		String metersStr = formatter.format(distance);

		return metersStr + " Meters";

	}

	public static String formatYards(double distance) {
		NumberFormat formatter = new DecimalFormat("###");
		// Meters are multiplied by 1.09 before rounding, so 100 gives "109 Yards".
		String yardsStr = formatter.format(distance * 1.09);

		return yardsStr + " Yards";
	}

	
	public static String formatDistance(GeoPoint p1,GeoPoint p2, float height1, float height2, Boolean useMeters) {
		String distance = "";

		// useMeters is unboxed here, so a null value throws NullPointerException.
		if (useMeters) {
			distance = formatMeters(distance3D(p1, p2, height1, height2));
		} else {
			distance = formatYards(distance3D(p1, p2, height1, height2));
		}

		return distance;
	}

	
	public static String saveScreenshot(View v, String club, String shotLevel, String fileName) {
		String savePath = null;
		// image naming and path to include sd card appending name you choose for file
		View rootView = v.getRootView();
		// This renders the whole window, not only v, into the drawing cache; every return path
		// below turns the cache off again.
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(rootView.getDrawingCache());

		if (bmp == null) {
			rootView.setDrawingCacheEnabled(false);
			return savePath;
		} else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			rootView.setDrawingCacheEnabled(false);
			Toast.makeText(v.getContext(), v.getContext().getString(R.string.util_no_sd) , Toast.LENGTH_SHORT).show();
			return savePath;
		} else {
			File storagePath = Environment.getExternalStorageDirectory();
			// The club name is sanitized, so club "Hole 1: Par/3" with shotLevel "A" gives the
			// folder "Hole-1--Par-3-A" under the app directory.
			savePath = storagePath.toString() + "/"+v.getContext().getString(R.string.util_directory)+"/"
					+ club.replace(":", "-").replace("/", "-").replace(" ", "-") + "-" + shotLevel;
			try {
				// create the target folder
				File dir = new File(savePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				DateFormat dateFormat = DateFormat.getDateTimeInstance();
				Date date = new Date();
				// Colons and slashes are removed from the locale's date-time text; spaces and
				// other characters remain.
				String dateStr = dateFormat.format(date).replace(":", "-").replace("/", "-");
				if (fileName.equals("MAP")) {
					fileName = "map-" + dateStr + ".png";
				} else if (fileName.equals("SCORE")) {
					fileName = "score-" + dateStr + ".png";
				} else {
					fileName = "screen-" + dateStr + ".png";
				}
				File imageFile = new File(savePath, fileName);

				OutputStream fout = new FileOutputStream(imageFile);
				boolean compressed = bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);

				if (!compressed) {
					fout.close();
					rootView.setDrawingCacheEnabled(false);
					return null;
				}
				fout.flush();
				fout.close();
			} catch (Exception e) {
				rootView.setDrawingCacheEnabled(false);
				Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				return null;
			}
			rootView.setDrawingCacheEnabled(false);
			// Returns the full path of the written file; every failure returns null.
			savePath = savePath + "/" + fileName;
			return savePath;
		}
	}

	public static void shareImage(Activity  activity , String imagePath){
		// Registers the path in the media store to get a content URI for EXTRA_STREAM; the app
		// name is used as the subject and the SMS text.
		ContentValues values = new ContentValues(2);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.DATA, imagePath);

		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,	activity.getResources().getString(R.string.app_name));
		shareIntent.putExtra("sms_body",	activity.getResources().getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(shareIntent, null));
    }
	
	public static void vibrate(Context context) {
		Vibrator vibrator =(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// A 25 ms pulse, skipped when no vibrator service is returned.
			vibrator.vibrate(25);
		}
	}
	
	/**
	 * Detaches click listeners and backgrounds from a view and its children, then removes the children.
	 * 
	 * @param view the view to recycle.
	 */
	public static void recycleView(View view) {
		if (view != null) {
			
			// AdapterView throws on setOnClickListener and removeAllViews, so it is excluded here
			// and below.
			if (!(view instanceof AdapterView)) {
				view.setOnClickListener(null);				
			}
			
			if (view.getBackground() != null) {
				// Detaching the callback stops the drawable from holding a reference to this view.
				view.getBackground().setCallback(null);
				view.setBackgroundResource(0);
			}
		}
		
		if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
			// Children are recycled before removeAllViews detaches them; a null view passes
			// through with no effect.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				recycleView(((ViewGroup) view).getChildAt(i));
			}
			
			((ViewGroup) view).removeAllViews();
		}
	}
}
