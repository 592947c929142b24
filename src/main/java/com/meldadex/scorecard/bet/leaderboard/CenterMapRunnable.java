/*
 * Moves the map view smoothly to the device's current location, as reported by the activity's
 * location overlay.
 */
package com.meldadex.scorecard.bet.leaderboard;

import com.google.android.maps.GeoPoint;

final class CenterMapRunnable
implements Runnable
{
	 CenterMapRunnable(MyPlayersMapActivity activity)
     {
         this.activity = activity;
     }

	 @Override
	 public final void run()
     {
		 GeoPoint point = activity.locationOverlay.getMyLocation();
         // getMyLocation returns null until a fix exists, and then the map is left where it is.
         if(point != null)
             activity.mapView.getController().animateTo(point);
     }

     final MyPlayersMapActivity activity;
}
