// Stand-in for the Google Maps add-on's ItemizedOverlay: draws its marker at each item.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay extends Overlay
{
	private final Drawable defaultMarker;
	private final ArrayList<OverlayItem> populated = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker)
	{
		this.defaultMarker = defaultMarker;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	/** Takes the items from size() and createItem(). */
	protected final void populate()
	{
		populated.clear();
		for (int i = 0; i < size(); i++)
			populated.add(createItem(i));
	}

	protected void setLastFocusedIndex(int i)
	{
	}

	/** The marker's bounds are taken relative to the item's point. */
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when)
	{
		if (!shadow)
		{
			Point point = new Point();
			for (OverlayItem item : populated)
			{
				mapView.getProjection().toPixels(item.getPoint(), point);
				canvas.save();
				canvas.translate(point.x, point.y);
				defaultMarker.draw(canvas);
				canvas.restore();
			}
		}
		return false;
	}
}
