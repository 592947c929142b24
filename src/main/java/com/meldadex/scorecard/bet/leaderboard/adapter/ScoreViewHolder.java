package com.meldadex.scorecard.bet.leaderboard.adapter;

import android.widget.TextView;

/**
 * Holds one row's text views so findViewById runs once per inflated row.
 */
final class ScoreViewHolder
{
     TextView playerText;
     TextView resultText;
     TextView scoreText;
     TextView sequenceText;
}
