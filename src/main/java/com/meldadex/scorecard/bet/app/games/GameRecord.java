package com.meldadex.scorecard.bet.app.games;

/**
 * One t_game row: the game date (its key with the course), the course, four players and the
 * date in milliseconds, plus player A's total score when loaded with it.
 */
public final class GameRecord
{
	private String gameDate;
	private String courseName;
	private String playerA;
	private String playerB;
	private String playerC;
	private String playerD;
	private String dateLong;
	private String score;

	public GameRecord(String gameDate, String courseName, String playerA, String playerB, String playerC, String playerD, String dateLong)
	{
		this(gameDate, courseName, playerA, playerB, playerC, playerD, dateLong, null);
	}

	public GameRecord(String gameDate, String courseName, String playerA, String playerB, String playerC, String playerD, String dateLong, String score)
	{
		this.gameDate = gameDate;
		this.courseName = courseName;
		this.playerA = playerA;
		this.playerB = playerB;
		this.playerC = playerC;
		this.playerD = playerD;
		this.dateLong = dateLong;
		this.score = score;
	}

	public final String getGameDate()
	{
		return gameDate;
	}

	public final String getCourseName()
	{
		return courseName;
	}

	public final String getPlayerA()
	{
		return playerA;
	}

	public final String getPlayerB()
	{
		return playerB;
	}

	public final String getPlayerC()
	{
		return playerC;
	}

	public final String getPlayerD()
	{
		return playerD;
	}

	public final String getDateLong()
	{
		return dateLong;
	}

	public final String getScore()
	{
		return score;
	}
}
