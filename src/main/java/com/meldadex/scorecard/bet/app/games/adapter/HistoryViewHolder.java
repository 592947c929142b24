/*
 * Holds a game row's date, course and score views for reuse.
 */
package com.meldadex.scorecard.bet.app.games.adapter;

import android.widget.TextView;

final class HistoryViewHolder
{
    TextView dateView;
    TextView courseView;
    TextView scoreView;
}
