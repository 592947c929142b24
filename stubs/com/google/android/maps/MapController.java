// Stand-in for the Google Maps add-on's MapController: keeps the zoom and centre of its MapView.
package com.google.android.maps;

public class MapController
{
	private final MapView mapView;
	int zoom = 1;
	GeoPoint center = new GeoPoint(0, 0);

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setZoom(int zoomLevel)
	{
		zoom = zoomLevel;
		mapView.invalidate();
	}

	/** Moves the centre at once, without animation. */
	public void animateTo(GeoPoint point)
	{
		center = point;
		mapView.invalidate();
	}
}
