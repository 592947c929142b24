/*
 * Shows a satellite map with the user's position and one labeled marker for each spot where
 * players of the round stand. The round name comes from the intent extras, and the player list
 * comes from GlobalStore, where MyLeaderBoardActivity puts it before starting this screen.
 * onCreate sets up the map, asks the user to turn on GPS when it is off, and centers the map on
 * the first location fix. onPause and onResume switch the compass and location updates off and on.
 * onResume also rebuilds the player overlay from scratch, grouping players whose coordinate
 * strings match into one marker.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.map.overlay.LabelItemizedOverlay;
import com.meldadex.scorecard.bet.map.overlay.LabeledOverlayItem;
import com.meldadex.scorecard.bet.util.GlobalStore;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyPlayersMapActivity extends MapActivity
{
	private TextView playersButton;	
	private MyPlayersMapActivity activity = this;
	private String round = "";
	private ArrayList players = null;	
	MyLocationOverlay locationOverlay = null;	
	private LabelItemizedOverlay playerOverlay = null;
	MapView mapView = null;
	
	/**
	 * MapActivity requires this method; no route is drawn on this map.
	 */
	@Override
	protected boolean isRouteDisplayed()
	{		
		return false;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_players_map);
				
		playersButton = (TextView)findViewById(R.id.buttonPlayers);		
		Intent playerListIntent = getIntent();		
		Bundle playerListExtras = playerListIntent.getExtras();
		// Requires a ROUND extra, which becomes the header text in onResume.
		round = playerListExtras.getString("ROUND");
				
		Drawable defaultMarker = getResources().getDrawable(R.drawable.rate_star_small_on);	
		// The marker drawable must have bounds before it is drawn, so it gets its minimum size
		// here.
		defaultMarker.setBounds(0, 0, defaultMarker.getMinimumWidth(), defaultMarker.getMinimumHeight());		
		playerOverlay = new LabelItemizedOverlay(defaultMarker, this);		
						
		mapView = (MapView)findViewById(R.id.myPlayersMapView);						
		mapView.setSatellite(true);
		mapView.setBuiltInZoomControls(true);		
		mapView.displayZoomControls(true);
		mapView.getController().setZoom(18);				
		// Keeps the zoom buttons on screen instead of letting them hide after a delay.
		mapView.getZoomButtonsController().setAutoDismissed(false);
		mapView.getZoomButtonsController().setVisible(true);
		LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!enabled)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// The dialog is not cancelable, so the user must choose between opening location
			// settings and cancel.
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setTitle(this.getString(R.string.map_check_location));
			alertDialogBuilder.setMessage(this.getString(R.string.map_turn_on_service));
			alertDialogBuilder.setIcon(R.drawable.ic_menu_find);
			alertDialogBuilder.setPositiveButton(this.getString(R.string.ok), new OpenLocationSettingsListener(this));
			alertDialogBuilder.setNegativeButton(this.getString(R.string.cancel), new CancelServiceListener(this));
			alertDialogBuilder.show();
		}
		locationOverlay = new MyLocationOverlay(activity, mapView);
		// CenterMapRunnable runs once the first location fix arrives.
		locationOverlay.runOnFirstFix(new CenterMapRunnable(activity));
		mapView.getOverlays().add(locationOverlay);	
	}
	
	@Override
	public void onPause()
	{
		super.onPause();		
		// Compass and location updates stop while paused and restart in onResume.
		locationOverlay.disableCompass();
		locationOverlay.disableMyLocation();
	}

	@Override
	public void onResume()
	{
		super.onResume();	
		locationOverlay.enableCompass();
		locationOverlay.enableMyLocation();		
		RelativeLayout.LayoutParams paramsB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsB.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsB.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		playersButton.setLayoutParams(paramsB);	
		playersButton.setTextColor(Color.WHITE);
		playersButton.setTextSize(16);			
		playersButton.setText(this.round);
		// Removing and clearing first keeps repeated resumes from stacking overlays or duplicate
		// markers.
		mapView.getOverlays().remove(playerOverlay);
		playerOverlay.clear();
				
		// group players sharing the same position into one marker
		Map playerMap = new HashMap();		
		// The stored value must be a non-null ArrayList of PlayerScore; anything else makes this
		// loop throw.
		players = (ArrayList)GlobalStore.getValue();
		for (int j = 0; j < players.size(); j++)
		{	
			String la = ((PlayerScore)players.get(j)).getLatitude();
			String lo = ((PlayerScore)players.get(j)).getLongitude();
			// Players with no position at all are left off the map, but a player with only one of
			// the two strings empty still goes through.
			if ("".equals(la) && "".equals(lo))
			{
				continue;
			}
			// Groups players by the joined strings; for example, latitude "10" and longitude "20"
			// give the key "1020".
			String key = la + lo;
			ArrayList list = (ArrayList)playerMap.get(key);
			if (list == null)
			{
				list = new ArrayList();
				playerMap.put(key, list);
			}
			list.add(players.get(j));
		}
		Set keys = playerMap.keySet();
		Iterator iterator = keys.iterator();		
		while (iterator.hasNext())
		{
			Object key = iterator.next();			
			ArrayList list = (ArrayList)playerMap.get(key);
			
			String la = ((PlayerScore)list.get(0)).getLatitude();
			String lo = ((PlayerScore)list.get(0)).getLongitude();
			if ("".equals(la) && "".equals(lo))
			{
				continue;
			}
			// The strings must be whole numbers in microdegrees, the unit GeoPoint takes, so
			// "47500000" is 47.5 degrees. Any other text makes Integer.valueOf throw
			// NumberFormatException.
			int lat = Integer.valueOf(la);
			int lon = Integer.valueOf(lo);
			GeoPoint point = new GeoPoint(lat, lon);
			
			String text = "";
			// Joins the grouped names with commas, giving "A, B" for two players at one spot.
			for (int m = 0; m < list.size(); m++)
			{
				if (m == 0)
				{
					text = ((PlayerScore)list.get(m)).getPlayer();
				}
				else
				{
					text = text + ", " + ((PlayerScore)list.get(m)).getPlayer();
				}
			}
			// The hole and score to par shown on the marker come from the first player in the
			// group.
			LabeledOverlayItem item = new LabeledOverlayItem(point, text, ((PlayerScore)list.get(0)).getHole(), ((PlayerScore)list.get(0)).getScoreToPar());
			playerOverlay.addItem(item);
		}
		// The overlay is added back only after all markers are in place.
		mapView.getOverlays().add(playerOverlay);
	}
}
