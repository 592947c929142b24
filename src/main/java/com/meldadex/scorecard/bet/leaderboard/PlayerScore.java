/*
 * Holds one player's leaderboard entry as server strings, plus a score relative to par that is
 * computed once and is the only ordering key. The position text is set later by the caller, after
 * sorting.
 */
package com.meldadex.scorecard.bet.leaderboard;

public final class PlayerScore implements Comparable {
	public PlayerScore(MyLeaderBoardActivity activity, String inplayer, String inscore, String inpar, String inhole,
			String inlatitude, String inlongtitude) {
		this.activity = activity;
		player = inplayer;
		score = inscore;
		par = inpar;
		hole = inhole;
		latitude = inlatitude;
		longitude = inlongtitude;
		// score and par must be decimal integer strings, or Integer.valueOf throws
		// NumberFormatException; e.g. score "74" and par "72" give 2.
		scoreToPar = Integer.valueOf(score).intValue() - Integer.valueOf(par).intValue();
	}

	public final String getPlayer() {
		return player;
	}

	public final void setPosition(String inposition) {
		position = inposition;
	}

	public final int getScoreToPar() {
		return scoreToPar;
	}

	public final String getPosition() {
		return position;
	}

	@Override
	public final int compareTo(Object playerScore) {
		PlayerScore player = (PlayerScore) playerScore;
		int result;
		if (scoreToPar < player.scoreToPar)
			result = -1;
		else if (scoreToPar > player.scoreToPar)
			result = 1;
		else
			result = 0;
		return result;
	}

	public final String getLatitude() {
		return latitude;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final String getHole() {
		return hole;
	}

	private String player;
	private String score;
	private String par;
	private String hole;
	private String longitude;
	private String latitude;
	private String position;
	private int scoreToPar;
	final MyLeaderBoardActivity activity;
}
