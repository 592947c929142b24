// Stand-in for the Google Maps add-on's Overlay: draws nothing and lets touches pass.
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay
{
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when)
	{
		return false;
	}

	public boolean onTouchEvent(MotionEvent e, MapView mapView)
	{
		return false;
	}
}
