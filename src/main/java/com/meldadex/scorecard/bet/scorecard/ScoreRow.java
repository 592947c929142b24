/*
 * Mutable holder for one hole of the scorecard, keeping the hole label, par, four scores and four
 * putts as text, the form in which they are shown and read back. Every text field starts as an
 * empty string, which ScoreAdapter draws as a blank cell and leaves unmarked.
 */
package com.meldadex.scorecard.bet.scorecard;

public final class ScoreRow {
	
	/**
	 * The only constructor sets this to 1, the one type ScoreAdapter fills in, and there is no
	 * setter.
	 */
	private int rowType = 0;
	private String hole     = "";
	private String par      = "";
	
	private String score1   = "";
	private String score2   = "";
	private String score3   = "";
	private String score4   = "";
	private String putt1    = "";
	private String putt2    = "";
	private String putt3    = "";
	private String putt4    = "";
	
	public ScoreRow(String hole) {
		super();
		this.hole = hole;
		this.rowType = 1;
	}
	
	public final String getHole() {
		return hole;
	}
	
	public final void setHole(String hole) {
		this.hole = hole;
	}
	
	public final String getPar() {
		return par;
	}
	
	public final void setPar(String par) {
		this.par = par;
	}
	
	public final String getScore1() {
		return score1;
	}
	
	/**
	 * Setters store whatever is passed, including null, which ScoreAdapter shows as a blank cell
	 * for scores, putts and par.
	 */
	public final void setScore1(String score) {
		this.score1 = score;
	}
	
	public final String getScore2() {
		return score2;
	}
	
	public final void setScore2(String score) {
		this.score2 = score;
	}
	
	public final String getScore3() {
		return score3;
	}
	
	public final void setScore3(String score) {
		this.score3 = score;
	}
	
	public final String getScore4() {
		return score4;
	}
	
	public final void setScore4(String score) {
		this.score4 = score;
	}

	public final String getPutt1() {
		return putt1;
	}
	
	public final void setPutt1(String putt) {
		this.putt1 = putt;
	}
	
	public final String getPutt2() {
		return putt2;
	}
	
	public final void setPutt2(String putt) {
		this.putt2 = putt;
	}

	public final String getPutt3() {
		return putt3;
	}
	
	public final void setPutt3(String putt) {
		this.putt3 = putt;
	}


	public final String getPutt4() {
		return putt4;
	}
	
	public final void setPutt4(String putt) {
		this.putt4 = putt;
	}
	
	public final int getRowType() {
		return this.rowType;
	}
}
