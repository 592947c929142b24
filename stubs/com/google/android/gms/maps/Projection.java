// Stand-in for the Google Maps v2 map's projection, returned by GoogleMap.getProjection().
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection
{
	private final GoogleMap map;

	Projection(GoogleMap map)
	{
		this.map = map;
	}

	/** The region the map view shows around the camera target; tilt and bearing are ignored. */
	public VisibleRegion getVisibleRegion()
	{
		CameraPosition camera = map.getCameraPosition();
		// at zoom 0 the 360 degrees of longitude are 256 dp wide, each zoom step doubles that
		double degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom) * map.view.getResources().getDisplayMetrics().density);
		double halfWidth = map.view.getWidth() * degreesPerPixel / 2;
		double halfHeight = map.view.getHeight() * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude)) / 2;
		return new VisibleRegion(new LatLngBounds(
				new LatLng(camera.target.latitude - halfHeight, camera.target.longitude - halfWidth),
				new LatLng(camera.target.latitude + halfHeight, camera.target.longitude + halfWidth)));
	}
}
