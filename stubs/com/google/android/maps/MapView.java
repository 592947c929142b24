// Stand-in for the Google Maps add-on's MapView: shows no map imagery. It keeps the overlays and
// the controller (zoom, centre), draws the overlays and passes touches to them.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View
{
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private ZoomButtonsController zoomButtonsController;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setSatellite(boolean on)
	{
	}

	public void setBuiltInZoomControls(boolean on)
	{
	}

	public void displayZoomControls(boolean takeFocus)
	{
	}

	public MapController getController()
	{
		return controller;
	}

	public ZoomButtonsController getZoomButtonsController()
	{
		// The stand-in has no zoom buttons to show.
		if (zoomButtonsController == null)
			zoomButtonsController = new ZoomButtonsController(this)
			{
				@Override
				public void setVisible(boolean visible)
				{
				}
			};
		return zoomButtonsController;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public Projection getProjection()
	{
		return projection;
	}

	/** Draws every overlay's shadow pass, then every overlay's normal pass. */
	@Override
	protected void onDraw(Canvas canvas)
	{
		long when = getDrawingTime();
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this, true, when);
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this, false, when);
	}

	/** The topmost overlay first; one that returns true stops the others. */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i).onTouchEvent(event, this))
				break;
		// Taking the whole gesture, so that the overlays also see its ACTION_UP.
		return true;
	}
}
