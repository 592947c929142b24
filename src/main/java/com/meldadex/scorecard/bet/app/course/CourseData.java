package com.meldadex.scorecard.bet.app.course;

/**
 * One sub course: the course name, its description and the par of its nine holes.
 */
public final class CourseData
{
	public String courseName = "";
	public String subCourseDesc = "";
	public String holePar1 = "";
	public String holePar2 = "";
	public String holePar3 = "";
	public String holePar4 = "";
	public String holePar5 = "";
	public String holePar6 = "";
	public String holePar7 = "";
	public String holePar8 = "";
	public String holePar9 = "";
}
