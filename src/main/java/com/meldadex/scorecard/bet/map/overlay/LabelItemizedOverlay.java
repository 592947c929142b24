/*
 * Itemized map overlay that holds labeled markers in a list and draws each label in white beside
 * its marker. Every change to the list resets focus and calls populate, so that ItemizedOverlay
 * rebuilds its items through createItem and size.
 */
package com.meldadex.scorecard.bet.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.util.ArrayList;

public final class LabelItemizedOverlay extends ItemizedOverlay {
	private ArrayList items = new ArrayList();
	private Object owner;

	public LabelItemizedOverlay(Drawable defaultMarker, Object owner) {
		super(defaultMarker);
		this.owner = owner;
		// Calls populate while the list is still empty, so the base class starts in a consistent
		// state with zero items.
		populate();
	}

	public final void addItem(LabeledOverlayItem overlay) {
		items.add(overlay);
		// Resetting focus to -1 before populate keeps a stale focus index from pointing past the
		// changed list.
		setLastFocusedIndex(-1);
		populate();
	}

	public final void clear() {
		items.clear();
		setLastFocusedIndex(-1);
		populate();
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return ((LabeledOverlayItem) items.get(i));
	}

	@Override
	public final boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {

		Point screenPoint = new Point();
		Projection projection = mapView.getProjection();

		for (int i = 0; i < items.size(); i++) {

			// Labels are painted only in the non-shadow pass; during the shadow pass the loop
			// draws nothing.
			if (!shadow) {

				projection.toPixels(((LabeledOverlayItem) items.get(i)).getPoint(), screenPoint);

				String s = ((LabeledOverlayItem) items.get(i)).getLabel();

				Paint textPaint = new Paint();
				textPaint.setAntiAlias(true);
				textPaint.setFakeBoldText(true);
				textPaint.setColor(Color.WHITE);
				textPaint.setTextSize(25);

				// The text is offset from the marker's pixel, so a marker at (100,200) gets its
				// label baseline at (145,225).
				canvas.drawText(s, screenPoint.x + 45, screenPoint.y + 25, textPaint);

			}
		}
		// Always passes shadow=false, so the base markers are drawn in the same pass as the
		// labels.
		return super.draw(canvas, mapView, false, when);
	}

	@Override
	public final int size() {
		return items.size();
	}

}
