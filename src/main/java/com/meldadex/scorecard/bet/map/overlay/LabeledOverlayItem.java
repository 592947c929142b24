package com.meldadex.scorecard.bet.map.overlay;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

/**
 * Map marker that keeps its own copy of title, snippet and a marker style; getLabel returns the
 * title, which LabelItemizedOverlay draws beside the marker.
 */
public final class LabeledOverlayItem extends OverlayItem {
	 
    private String title;
    private String snippet;
    private int markerStyle;

    public LabeledOverlayItem(GeoPoint point, String title, String snippet, int markerStyle) {
        super(point, title, snippet);
        this.title = title;
        this.snippet = snippet;
        this.markerStyle = markerStyle;
    }
 
    public final String getLabel() {
            return title;
    }

}
