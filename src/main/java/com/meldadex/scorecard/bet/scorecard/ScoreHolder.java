package com.meldadex.scorecard.bet.scorecard;

import android.widget.TextView;

/**
 * Holds the text views of one score row; it is stored as the row view's tag.
 */
final class ScoreHolder
{
	TextView holeView;
	TextView parView;
	TextView score1View;
	TextView score2View;
	TextView score3View;
	TextView score4View;
	TextView putt1View;
	TextView putt2View;
	TextView putt3View;
	TextView putt4View;
}
