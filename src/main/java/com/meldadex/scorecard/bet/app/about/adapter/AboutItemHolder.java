/*
 * Caches one about row's title and description views for reuse.
 */
package com.meldadex.scorecard.bet.app.about.adapter;

import android.widget.TextView;

final class AboutItemHolder
{
    TextView titleView, descriptionView;
}
