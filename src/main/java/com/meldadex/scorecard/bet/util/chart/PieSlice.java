/*
 * Holds one chart slice: its percentage share and its fill color.
 */
package com.meldadex.scorecard.bet.util.chart;

public final class PieSlice
{
	public float percent;
	public int color;
}
