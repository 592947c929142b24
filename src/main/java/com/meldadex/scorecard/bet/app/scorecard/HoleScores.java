package com.meldadex.scorecard.bet.app.scorecard;

/**
 * One player's scores on the nine holes of a sub course.
 */
public final class HoleScores
{
	public String hole1 = "";
	public String hole2 = "";
	public String hole3 = "";
	public String hole4 = "";
	public String hole5 = "";
	public String hole6 = "";
	public String hole7 = "";
	public String hole8 = "";
	public String hole9 = "";
}
