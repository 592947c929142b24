/*
 * Stores and reads a golf scorecard app's data in one SQLite database with three text-only tables:
 * per-hole scores (t_golf), games with up to four players (t_game) and course holes with par,
 * handicap and green and tee positions (t_course). The parallel arrays tableNames, columnNames,
 * columnTypes and primaryKeys describe that schema by index 0, 1 and 2. openHelper hands them to a
 * new DatabaseHelper on every call. Each public method opens its own helper, runs one query or a
 * fixed series of writes, and then either fills caller-owned objects or activity fields in place
 * or returns a value. Course holes and loadScores use text codes A1–A9, B1–B9 and C1–C9 for three
 * groups of nine, while insertScoreRow and loadScorecard use plain hole numbers.
 */
package com.meldadex.scorecard.bet.util.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.text.format.DateFormat;

import com.meldadex.scorecard.bet.app.course.CourseData;
import com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivity;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;
import com.meldadex.scorecard.bet.app.scorecard.HoleScores;
import com.meldadex.scorecard.bet.scorecard.MyInputActivity;
import com.meldadex.scorecard.bet.scorecard.MyScorecardActivity;
import com.meldadex.scorecard.bet.scorecard.ScoreRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members and keeps no helper, cursor or other state between calls, so callers
 * need nothing but a live Activity, and for several methods an Activity of one specific subclass.
 */
public final class ScorecardDatabase
{
    public static int dbVersion = 1;
    
    /**
     * One file name is passed to every helper, so all three tables share a single database file.
     */
    public static String databaseName = "gbScorecard.sqlite.db";

    // The tables

    public static String[] tableNames =
    {
        "t_golf", "t_game", "t_course"
    };

    /**
     * Column lists per table, in the index order of tableNames. Every String[] value array built
     * below for replaceRow or insertRow follows this order position by position, so adding or
     * moving a column here means editing each of those arrays too. In a t_course row, for example,
     * index 2 is par and indexes 4 to 9 hold the green and tee positions.
     */
    public static String[][] columnNames =
    {
        {"date", "course", "hole", "par", "score_a", "score_b", "score_c", "score_d", "put_a", "put_b", "put_c", "put_d", "score_time"},
        {"date", "course", "player_a", "player_b", "player_c", "player_d", "date_long"},
        {"course", "hole", "par", "hdcp", "latitude_green", "longtitude_green", "altitude_green", "latitude_tee", "longtitude_tee", "altitude_tee", "sub_course_desc"}
        
    };

    /**
     * Every column is declared text, including par, scores and coordinates. Numbers are therefore
     * stored as strings and converted where they are read: Double.valueOf in loadHoleLocations,
     * Integer.valueOf in loadScorecard, and CAST or sum inside the SQL of loadScorecard and
     * loadGameList.
     */
    public static String[][] columnTypes =
    {
        {"text", "text", "text", "text", "text", "text", "text", "text", "text", "text", "text", "text", "text"},
        {"text", "text", "text", "text", "text", "text", "text"},
        {"text", "text", "text", "text", "text", "text", "text", "text", "text", "text", "text"}
        
    };
    
    /**
     * Key columns per table, handed to the helper with the other arrays. Throughout this class a
     * game is addressed by its date text plus course name, a t_golf row by those two plus the
     * hole, and a course hole by course plus hole code.
     */
    public static String[][] primaryKeys =
    {
        {"date", "course", "hole"},
        {"date", "course"},
        {"course", "hole"}
        
    };
    
    /**
     * 取得指定activity的Ｓｑｌｉｔｅ辅助器
     * 
     * @param activity
     * @return SQLiteHelper object
     */
    private static DatabaseHelper openHelper(Activity activity)
    {
        // A new helper is built from the schema arrays on each call; the reading methods close it
        // when they finish.
        DatabaseHelper helper =
            new DatabaseHelper(activity, databaseName, tableNames, columnNames, columnTypes, primaryKeys);
        return helper;
    }

    /**
     * 删除球场
     * 
     * @param activity
     * @param course
     * @return
     */
    public static int deleteCourse(Activity activity, String course)
    {
        // The result stays -1 when deleteRows throws an SQLiteException, which is swallowed here.
        // Otherwise whatever deleteRows returns is passed back to the caller.
        int count = -1;
        DatabaseHelper helper = openHelper(activity);
        
        // Binding the course name as a ? argument means quotes or commas inside a name need no
        // escaping in the SQL text.
        String[] whereArgs = {course};
        try
        {
            // Removes the t_course rows for this course name, every hole code at once. Games and
            // score rows recorded on the course, in t_game and t_golf, are not touched here.
            count = helper.deleteRows(tableNames[2], "course = ?", whereArgs);
        }
        catch (SQLiteException e)
        {
        }
        
        return count;
    }

    /**
     * 读取球场资料
     * 
     * @param activity
     * @return 资料记录件数
     */
    public static int loadFavoriteCourses(MyFavoriteCoursesListActivity activity)
    {
        // The result is -1 when the query throws or gives no cursor. On success it is the number
        // of rows read, which is 0 when no courses are stored.
        int count = -1;
        DatabaseHelper helper = openHelper(activity);
        
        // distinct drops rows that are identical in all eleven columns, and course <> '' skips
        // rows with an empty name. Ordering by course and then hole keeps each course's holes
        // together; because hole is text, the codes sort A1..A9, then B1..B9, then C1..C9.
        String sql =
            "select "
                + "distinct course, hole, par, hdcp, latitude_green, longtitude_green, altitude_green, latitude_tee, longtitude_tee, altitude_tee, sub_course_desc "
                + "from t_course where course <> '' order by course, hole";

        Cursor cursor;
        try
        {
            cursor = helper.rawQuery(sql, null);
            
            if(cursor == null)
                return count;
        }
        catch (SQLiteException e)
        {
            return count;
        }
            
        count = cursor.getCount();
        
        // The list is emptied only after the query has succeeded, so a failed query leaves the
        // lines of the previous load in place.
        activity.courseLines.clear();
        
        if (cursor.moveToFirst())
        {
            do
            {
                // Each row becomes one comma-joined line in t_course column order. For example,
                // course X, hole A1 and par 4, with every other column empty, gives
                // 'X,A1,4,,,,,,,,'. A null column turns into the text 'null' through string
                // concatenation. insertCourseRow splits lines of this shape back into eleven
                // values.
                String line =
                    cursor.getString(0) + "," + cursor.getString(1) + "," + cursor.getString(2) + ","
                        + cursor.getString(3) + "," + cursor.getString(4) + "," + cursor.getString(5) + ","
                        + cursor.getString(6) + "," + cursor.getString(7) + "," + cursor.getString(8) + ","
                        + cursor.getString(9) + "," + cursor.getString(10);
                activity.courseLines.add(line);
            }
            while (cursor.moveToNext());
        }
        
        cursor.close();
        helper.close();
        
        return count;
    }

    /**
     * 读取所有球场的名字
     * 
     * @param activity
     */
    public static void loadCourseNames(Activity activity)
    {
        // Unlike loadFavoriteCourses, this rawQuery is not inside a try, so an SQLiteException
        // reaches the caller and the target list is left unchanged.
        DatabaseHelper helper = openHelper(activity);
        
        String sql = "select distinct course from t_course where course <> '' order by course";
        Cursor cursor = helper.rawQuery(sql, null);
        
        if(cursor == null)
            return;
        
        // Only MyFavoriteCoursesListActivity and MyNewGameActivity receive the names. Any other
        // Activity still runs the query but gets nothing filled in.
        if(activity instanceof MyFavoriteCoursesListActivity)
        {
            MyFavoriteCoursesListActivity parent = (MyFavoriteCoursesListActivity)activity;
            parent.courseNames.clear();
        }
        else if(activity instanceof MyNewGameActivity)
        {
            MyNewGameActivity parent = (MyNewGameActivity)activity;
            parent.courses.clear();
        }

        // Names arrive distinct and sorted, so each list ends up holding every non-empty course
        // name once, in ascending text order.
        if (cursor.moveToFirst())
        {
            do
            {
                if(activity instanceof MyFavoriteCoursesListActivity)
                {
                    MyFavoriteCoursesListActivity parent = (MyFavoriteCoursesListActivity)activity;
                    parent.courseNames.add(cursor.getString(0));
                }
                else if(activity instanceof MyNewGameActivity)
                {
                    MyNewGameActivity parent = (MyNewGameActivity)activity;
                    parent.courses.add(cursor.getString(0));
                }

            }
            while (cursor.moveToNext());
        }

        cursor.close();
        helper.close();
    }

    /**
     * 保存新的球场
     * 
     * @param activity
     * @param courseData1
     * @param courseData2
     * @param courseData3
     */
    public static void saveCourseHoles(Activity activity, CourseData courseData1, CourseData courseData2, CourseData courseData3)
    {
        DatabaseHelper helper = openHelper(activity);
        
        // Builds 27 rows, nine for each CourseData, in t_course column order: course name, hole
        // code, par, an empty hdcp, six position slots that are empty for now, and the sub-course
        // description. hdcp is written as '' in every row built here.
        String[] v1a =
            {courseData1.courseName, "A1", courseData1.holePar1, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1b =
            {courseData1.courseName, "A2", courseData1.holePar2, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1c =
        {courseData1.courseName, "A3", courseData1.holePar3, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1d =
        {courseData1.courseName, "A4", courseData1.holePar4, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1e =
        {courseData1.courseName, "A5", courseData1.holePar5, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1f =
        {courseData1.courseName, "A6", courseData1.holePar6, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1g =
        {courseData1.courseName, "A7", courseData1.holePar7, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1h =
        {courseData1.courseName, "A8", courseData1.holePar8, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        String[] v1i =
        {courseData1.courseName, "A9", courseData1.holePar9, "", "", "", "", "", "", "", courseData1.subCourseDesc};
        
        // The second CourseData supplies hole codes B1 to B9, with its own name and description in
        // each row.
        String[] v2a =
        {courseData2.courseName, "B1", courseData2.holePar1, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2b =
        {courseData2.courseName, "B2", courseData2.holePar2, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2c =
        {courseData2.courseName, "B3", courseData2.holePar3, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2d =
        {courseData2.courseName, "B4", courseData2.holePar4, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2e =
        {courseData2.courseName, "B5", courseData2.holePar5, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2f =
        {courseData2.courseName, "B6", courseData2.holePar6, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2g =
        {courseData2.courseName, "B7", courseData2.holePar7, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2h =
        {courseData2.courseName, "B8", courseData2.holePar8, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        String[] v2i =
        {courseData2.courseName, "B9", courseData2.holePar9, "", "", "", "", "", "", "", courseData2.subCourseDesc};
        
        // The third CourseData supplies C1 to C9, so every call writes 27 rows in total, one per
        // hole code.
        String[] v3a =
        {courseData3.courseName, "C1", courseData3.holePar1, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3b =
        {courseData3.courseName, "C2", courseData3.holePar2, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3c =
        {courseData3.courseName, "C3", courseData3.holePar3, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3d =
        {courseData3.courseName, "C4", courseData3.holePar4, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3e =
        {courseData3.courseName, "C5", courseData3.holePar5, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3f =
        {courseData3.courseName, "C6", courseData3.holePar6, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3g =
        {courseData3.courseName, "C7", courseData3.holePar7, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3h =
        {courseData3.courseName, "C8", courseData3.holePar8, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        String[] v3i =
        {courseData3.courseName, "C9", courseData3.holePar9, "", "", "", "", "", "", "", courseData3.subCourseDesc};
        
        // 读取已存在的位置资料，保存时保留
        String alterColumns = "hole, latitude_green, longtitude_green, altitude_green, latitude_tee, longtitude_tee, altitude_tee";
        // Stored positions are looked up under courseData1.courseName only. Rows for courseData2 and
        // courseData3 get their old positions back only when they carry the same course name.
        String[] whereArgs =
        {courseData1.courseName};
        
        // Splitting on a comma with optional surrounding spaces turns the column string into seven
        // names, from hole to altitude_tee. The cursor then yields one row per stored hole of the
        // course.
        Cursor cursor = helper.queryRows(tableNames[2], alterColumns.split("\\s*,\\s*"), "course=?", whereArgs, null);
        
        if(cursor !=null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                    String curHole = "";
                    String curLatitudeGreen = "";
                    String curLongtitudeGreen = "";
                    String curAltitudeGreen = "";
                    String curLatitudeTee = "";
                    String curLongtitudeTee = "";
                    String curAltitudeTee = "";
                
                    // Null columns become empty strings, so copied values match the ''
                    // placeholders used for holes that have never been positioned.
                    if(cursor.getString(cursor.getColumnIndex("hole")) == null)
                        curHole = "";
                    else
                        curHole = cursor.getString(cursor.getColumnIndex("hole"));

                    if(cursor.getString(cursor.getColumnIndex("latitude_green")) == null)
                        curLatitudeGreen = "";
                    else
                        curLatitudeGreen = cursor.getString(cursor.getColumnIndex("latitude_green"));
                                                            
                    if(cursor.getString(cursor.getColumnIndex("longtitude_green")) == null)
                        curLongtitudeGreen = "";
                    else
                        curLongtitudeGreen = cursor.getString(cursor.getColumnIndex("longtitude_green"));
                    
                    if(cursor.getString(cursor.getColumnIndex("altitude_green")) == null)
                        curAltitudeGreen = "";
                    else
                        curAltitudeGreen = cursor.getString(cursor.getColumnIndex("altitude_green"));
                    
                    if(cursor.getString(cursor.getColumnIndex("latitude_tee")) == null)
                        curLatitudeTee = "";
                    else
                        curLatitudeTee = cursor.getString(cursor.getColumnIndex("latitude_tee"));
                    
                    if(cursor.getString(cursor.getColumnIndex("longtitude_tee")) == null)
                        curLongtitudeTee = "";
                    else
                        curLongtitudeTee = cursor.getString(cursor.getColumnIndex("longtitude_tee"));

                    if(cursor.getString(cursor.getColumnIndex("altitude_tee")) == null)
                        curAltitudeTee = "";
                    else
                        curAltitudeTee = cursor.getString(cursor.getColumnIndex("altitude_tee"));
                    
                    // The stored hole code picks the array whose indexes 4 to 9 receive the old
                    // positions; a code outside A1–C9 matches no branch and is ignored. For
                    // example, a stored A3 row with green latitude '25.1' sets v1c[4] to '25.1',
                    // so saving the course again carries over the green and tee points recorded
                    // earlier.
                    if("A1".equals(curHole))
                    {
                        v1a[4] = curLatitudeGreen;
                        v1a[5] = curLongtitudeGreen;
                        v1a[6] = curAltitudeGreen;
                        v1a[7] = curLatitudeTee;
                        v1a[8] = curLongtitudeTee;
                        v1a[9] = curAltitudeTee;
                    }
                    else if("A2".equals(curHole))
                    {
                        v1b[4] = curLatitudeGreen;
                        v1b[5] = curLongtitudeGreen;
                        v1b[6] = curAltitudeGreen;
                        v1b[7] = curLatitudeTee;
                        v1b[8] = curLongtitudeTee;
                        v1b[9] = curAltitudeTee;
                    }
                    else if("A3".equals(curHole))
                    {
                        v1c[4] = curLatitudeGreen;
                        v1c[5] = curLongtitudeGreen;
                        v1c[6] = curAltitudeGreen;
                        v1c[7] = curLatitudeTee;
                        v1c[8] = curLongtitudeTee;
                        v1c[9] = curAltitudeTee;
                    }
                    else if("A4".equals(curHole))
                    {
                        v1d[4] = curLatitudeGreen;
                        v1d[5] = curLongtitudeGreen;
                        v1d[6] = curAltitudeGreen;
                        v1d[7] = curLatitudeTee;
                        v1d[8] = curLongtitudeTee;
                        v1d[9] = curAltitudeTee;
                    }
                    else if("A5".equals(curHole))
                    {
                        v1e[4] = curLatitudeGreen;
                        v1e[5] = curLongtitudeGreen;
                        v1e[6] = curAltitudeGreen;
                        v1e[7] = curLatitudeTee;
                        v1e[8] = curLongtitudeTee;
                        v1e[9] = curAltitudeTee;
                    }
                    else if("A6".equals(curHole))
                    {
                        v1f[4] = curLatitudeGreen;
                        v1f[5] = curLongtitudeGreen;
                        v1f[6] = curAltitudeGreen;
                        v1f[7] = curLatitudeTee;
                        v1f[8] = curLongtitudeTee;
                        v1f[9] = curAltitudeTee;
                    }
                    else if("A7".equals(curHole))
                    {
                        v1g[4] = curLatitudeGreen;
                        v1g[5] = curLongtitudeGreen;
                        v1g[6] = curAltitudeGreen;
                        v1g[7] = curLatitudeTee;
                        v1g[8] = curLongtitudeTee;
                        v1g[9] = curAltitudeTee;
                    }
                    else if("A8".equals(curHole))
                    {
                        v1h[4] = curLatitudeGreen;
                        v1h[5] = curLongtitudeGreen;
                        v1h[6] = curAltitudeGreen;
                        v1h[7] = curLatitudeTee;
                        v1h[8] = curLongtitudeTee;
                        v1h[9] = curAltitudeTee;
                    }
                    else if("A9".equals(curHole))
                    {
                        v1i[4] = curLatitudeGreen;
                        v1i[5] = curLongtitudeGreen;
                        v1i[6] = curAltitudeGreen;
                        v1i[7] = curLatitudeTee;
                        v1i[8] = curLongtitudeTee;
                        v1i[9] = curAltitudeTee;
                    }
                    else if("B1".equals(curHole))
                    {
                        v2a[4] = curLatitudeGreen;
                        v2a[5] = curLongtitudeGreen;
                        v2a[6] = curAltitudeGreen;
                        v2a[7] = curLatitudeTee;
                        v2a[8] = curLongtitudeTee;
                        v2a[9] = curAltitudeTee;
                    }
                    else if("B2".equals(curHole))
                    {
                        v2b[4] = curLatitudeGreen;
                        v2b[5] = curLongtitudeGreen;
                        v2b[6] = curAltitudeGreen;
                        v2b[7] = curLatitudeTee;
                        v2b[8] = curLongtitudeTee;
                        v2b[9] = curAltitudeTee;
                    }
                    else if("B3".equals(curHole))
                    {
                        v2c[4] = curLatitudeGreen;
                        v2c[5] = curLongtitudeGreen;
                        v2c[6] = curAltitudeGreen;
                        v2c[7] = curLatitudeTee;
                        v2c[8] = curLongtitudeTee;
                        v2c[9] = curAltitudeTee;
                    }
                    else if("B4".equals(curHole))
                    {
                        v2d[4] = curLatitudeGreen;
                        v2d[5] = curLongtitudeGreen;
                        v2d[6] = curAltitudeGreen;
                        v2d[7] = curLatitudeTee;
                        v2d[8] = curLongtitudeTee;
                        v2d[9] = curAltitudeTee;
                    }
                    else if("B5".equals(curHole))
                    {
                        v2e[4] = curLatitudeGreen;
                        v2e[5] = curLongtitudeGreen;
                        v2e[6] = curAltitudeGreen;
                        v2e[7] = curLatitudeTee;
                        v2e[8] = curLongtitudeTee;
                        v2e[9] = curAltitudeTee;
                    }
                    else if("B6".equals(curHole))
                    {
                        v2f[4] = curLatitudeGreen;
                        v2f[5] = curLongtitudeGreen;
                        v2f[6] = curAltitudeGreen;
                        v2f[7] = curLatitudeTee;
                        v2f[8] = curLongtitudeTee;
                        v2f[9] = curAltitudeTee;
                    }
                    else if("B7".equals(curHole))
                    {
                        v2g[4] = curLatitudeGreen;
                        v2g[5] = curLongtitudeGreen;
                        v2g[6] = curAltitudeGreen;
                        v2g[7] = curLatitudeTee;
                        v2g[8] = curLongtitudeTee;
                        v2g[9] = curAltitudeTee;
                    }
                    else if("B8".equals(curHole))
                    {
                        v2h[4] = curLatitudeGreen;
                        v2h[5] = curLongtitudeGreen;
                        v2h[6] = curAltitudeGreen;
                        v2h[7] = curLatitudeTee;
                        v2h[8] = curLongtitudeTee;
                        v2h[9] = curAltitudeTee;
                    }
                    else if("B9".equals(curHole))
                    {
                        v2i[4] = curLatitudeGreen;
                        v2i[5] = curLongtitudeGreen;
                        v2i[6] = curAltitudeGreen;
                        v2i[7] = curLatitudeTee;
                        v2i[8] = curLongtitudeTee;
                        v2i[9] = curAltitudeTee;
                    }
                    else if("C1".equals(curHole))
                    {
                        v3a[4] = curLatitudeGreen;
                        v3a[5] = curLongtitudeGreen;
                        v3a[6] = curAltitudeGreen;
                        v3a[7] = curLatitudeTee;
                        v3a[8] = curLongtitudeTee;
                        v3a[9] = curAltitudeTee;
                    }
                    else if("C2".equals(curHole))
                    {
                        v3b[4] = curLatitudeGreen;
                        v3b[5] = curLongtitudeGreen;
                        v3b[6] = curAltitudeGreen;
                        v3b[7] = curLatitudeTee;
                        v3b[8] = curLongtitudeTee;
                        v3b[9] = curAltitudeTee;
                    }
                    else if("C3".equals(curHole))
                    {
                        v3c[4] = curLatitudeGreen;
                        v3c[5] = curLongtitudeGreen;
                        v3c[6] = curAltitudeGreen;
                        v3c[7] = curLatitudeTee;
                        v3c[8] = curLongtitudeTee;
                        v3c[9] = curAltitudeTee;
                    }
                    else if("C4".equals(curHole))
                    {
                        v3d[4] = curLatitudeGreen;
                        v3d[5] = curLongtitudeGreen;
                        v3d[6] = curAltitudeGreen;
                        v3d[7] = curLatitudeTee;
                        v3d[8] = curLongtitudeTee;
                        v3d[9] = curAltitudeTee;
                    }
                    else if("C5".equals(curHole))
                    {
                        v3e[4] = curLatitudeGreen;
                        v3e[5] = curLongtitudeGreen;
                        v3e[6] = curAltitudeGreen;
                        v3e[7] = curLatitudeTee;
                        v3e[8] = curLongtitudeTee;
                        v3e[9] = curAltitudeTee;
                    }
                    else if("C6".equals(curHole))
                    {
                        v3f[4] = curLatitudeGreen;
                        v3f[5] = curLongtitudeGreen;
                        v3f[6] = curAltitudeGreen;
                        v3f[7] = curLatitudeTee;
                        v3f[8] = curLongtitudeTee;
                        v3f[9] = curAltitudeTee;
                    }
                    else if("C7".equals(curHole))
                    {
                        v3g[4] = curLatitudeGreen;
                        v3g[5] = curLongtitudeGreen;
                        v3g[6] = curAltitudeGreen;
                        v3g[7] = curLatitudeTee;
                        v3g[8] = curLongtitudeTee;
                        v3g[9] = curAltitudeTee;
                    }
                    else if("C8".equals(curHole))
                    {
                        v3h[4] = curLatitudeGreen;
                        v3h[5] = curLongtitudeGreen;
                        v3h[6] = curAltitudeGreen;
                        v3h[7] = curLatitudeTee;
                        v3h[8] = curLongtitudeTee;
                        v3h[9] = curAltitudeTee;
                    }
                    else if("C9".equals(curHole))
                    {
                        v3i[4] = curLatitudeGreen;
                        v3i[5] = curLongtitudeGreen;
                        v3i[6] = curAltitudeGreen;
                        v3i[7] = curLatitudeTee;
                        v3i[8] = curLongtitudeTee;
                        v3i[9] = curAltitudeTee;
                    }
                }
                while (cursor.moveToNext());
            }
            
            cursor.close();
        }
        helper.close();
        
        // Rows are written in the fixed order A1..A9, B1..B9, C1..C9. An SQLiteException is
        // rethrown unchanged, and the rows after the failing one are not attempted.
        try
        {
            helper.replaceRow(tableNames[2], columnNames[2], v1a);
            helper.replaceRow(tableNames[2], columnNames[2], v1b);
            helper.replaceRow(tableNames[2], columnNames[2], v1c);
            helper.replaceRow(tableNames[2], columnNames[2], v1d);
            helper.replaceRow(tableNames[2], columnNames[2], v1e);
            helper.replaceRow(tableNames[2], columnNames[2], v1f);
            helper.replaceRow(tableNames[2], columnNames[2], v1g);
            helper.replaceRow(tableNames[2], columnNames[2], v1h);
            helper.replaceRow(tableNames[2], columnNames[2], v1i);
          
            helper.replaceRow(tableNames[2], columnNames[2], v2a);
            helper.replaceRow(tableNames[2], columnNames[2], v2b);
            helper.replaceRow(tableNames[2], columnNames[2], v2c);
            helper.replaceRow(tableNames[2], columnNames[2], v2d);
            helper.replaceRow(tableNames[2], columnNames[2], v2e);
            helper.replaceRow(tableNames[2], columnNames[2], v2f);
            helper.replaceRow(tableNames[2], columnNames[2], v2g);
            helper.replaceRow(tableNames[2], columnNames[2], v2h);
            helper.replaceRow(tableNames[2], columnNames[2], v2i);
            
            helper.replaceRow(tableNames[2], columnNames[2], v3a);
            helper.replaceRow(tableNames[2], columnNames[2], v3b);
            helper.replaceRow(tableNames[2], columnNames[2], v3c);
            helper.replaceRow(tableNames[2], columnNames[2], v3d);
            helper.replaceRow(tableNames[2], columnNames[2], v3e);
            helper.replaceRow(tableNames[2], columnNames[2], v3f);
            helper.replaceRow(tableNames[2], columnNames[2], v3g);
            helper.replaceRow(tableNames[2], columnNames[2], v3h);
            helper.replaceRow(tableNames[2], columnNames[2], v3i);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }

    /**
     * 插入比赛记录
     * 
     * @param activity
     * @param game
     */
    public static void insertGame(Activity activity, GameRecord game)
    {
        // Values follow columnNames[1]: date, course, four player names and date_long. deleteGame,
        // loadGame and loadScorecard all find this game again by its date text and course name, so
        // the date string stored here also links the game to its t_golf score rows.
        DatabaseHelper helper = openHelper(activity);

        String[] values = {game.getGameDate(), game.getCourseName(), game.getPlayerA(), game.getPlayerB(), game.getPlayerC(), game.getPlayerD(),game.getDateLong()};
        try
        {
            helper.insertRow(tableNames[1], columnNames[1], values);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }

    /**
     * 读取球场各洞资料
     * 
     * @param activity
     * @param courseName
     */
    public static void loadCourseHoles(Activity activity, String courseName, CourseData courseData1, CourseData courseData2, CourseData courseData3)
    {
        // Fills holePar1 to holePar9 and subCourseDesc of the three CourseData from rows A1 to A9, B1 to
        // B9 and C1 to C9. Holes with no row leave the matching fields unchanged. The rawQuery is
        // not inside a try, so an SQLiteException reaches the caller.
        DatabaseHelper helper = openHelper(activity);

        // order by hole sorts the text codes so that A rows come first. The order does not change
        // which fields are filled, because each code writes one fixed field, but it does decide
        // which row sets subCourseDesc last.
        String sql =
            "select hole, par, sub_course_desc from t_course where course = ? order by hole";
        String[] whereArgs = {courseName};
        Cursor cursor = helper.rawQuery(sql, whereArgs);
        
        if(cursor == null)
            return;
        
        if (cursor.moveToFirst())
        {
            do
            {
                String curHole = "";
                String curPar = "";
                String curSubCourse = "";
                
                // Null columns become empty strings, so a hole stored with a null par sets the
                // matching holePar field to '' rather than null.
                if(cursor.getString(cursor.getColumnIndex("hole")) == null)
                    curHole = "";
                else
                    curHole = cursor.getString(cursor.getColumnIndex("hole"));

                if(cursor.getString(cursor.getColumnIndex("par"))==null)
                    curPar = "";
                else
                    curPar = cursor.getString(cursor.getColumnIndex("par"));
                    
                if(cursor.getString(cursor.getColumnIndex("sub_course_desc"))==null)
                    curSubCourse = "";
                else
                    curSubCourse = cursor.getString(cursor.getColumnIndex("sub_course_desc"));
                
                // There are three separate if chains, one per part, but any single code can match
                // only one branch. subCourseDesc is overwritten by every matching row of that
                // part, so the last row read for the part decides it. With the hole ordering, that
                // row is A9, B9 or C9 when it is present.
                if("A1".equals(curHole))
                {
                    courseData1.holePar1 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A2".equals(curHole))
                {
                    courseData1.holePar2 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A3".equals(curHole))
                {
                    courseData1.holePar3 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A4".equals(curHole))
                {
                    courseData1.holePar4 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A5".equals(curHole))
                {
                    courseData1.holePar5 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A6".equals(curHole))
                {
                    courseData1.holePar6 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A7".equals(curHole))
                {
                    courseData1.holePar7 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A8".equals(curHole))
                {
                    courseData1.holePar8 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }
                else if("A9".equals(curHole))
                {
                    courseData1.holePar9 = curPar;
                    courseData1.subCourseDesc = curSubCourse;
                }

                if("B1".equals(curHole))
                {
                    courseData2.holePar1 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B2".equals(curHole))
                {
                    courseData2.holePar2 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B3".equals(curHole))
                {
                    courseData2.holePar3 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B4".equals(curHole))
                {
                    courseData2.holePar4 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B5".equals(curHole))
                {
                    courseData2.holePar5 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B6".equals(curHole))
                {
                    courseData2.holePar6 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B7".equals(curHole))
                {
                    courseData2.holePar7 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B8".equals(curHole))
                {
                    courseData2.holePar8 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                else if("B9".equals(curHole))
                {
                    courseData2.holePar9 = curPar;
                    courseData2.subCourseDesc = curSubCourse;
                }
                
                if("C1".equals(curHole))
                {
                    courseData3.holePar1 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C2".equals(curHole))
                {
                    courseData3.holePar2 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C3".equals(curHole))
                {
                    courseData3.holePar3 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C4".equals(curHole))
                {
                    courseData3.holePar4 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C5".equals(curHole))
                {
                    courseData3.holePar5 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C6".equals(curHole))
                {
                    courseData3.holePar6 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C7".equals(curHole))
                {
                    courseData3.holePar7 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C8".equals(curHole))
                {
                    courseData3.holePar8 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
                else if("C9".equals(curHole))
                {
                    courseData3.holePar9 = curPar;
                    courseData3.subCourseDesc = curSubCourse;
                }
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        helper.close();
    }
    
    /**
     * 删除比赛记录
     * 
     * @param activity
     * @param id
     */
    public static void deleteGame(Activity activity, String id, String course)
    {
        // The id argument is matched against the date column, since a game is addressed by its
        // date text together with its course.
        String[] whereArgs = {id, course};
        
        DatabaseHelper helper = openHelper(activity);
        if (helper == null)
            return;
        
        try
        {
            // Score rows in t_golf are removed first, then the game row in t_game. If the first
            // delete throws, the second one is skipped and the exception is swallowed, so the
            // caller gets no sign of how much was removed.
            helper.deleteRows(tableNames[0], "date = ? and course = ?", whereArgs);
            helper.deleteRows(tableNames[1], "date = ? and course = ?", whereArgs);
        }
        catch (SQLiteException e)
        {
            // do nothing
        }
    }

    /**
     * 更新发球台位置
     * 
     * @param activity
     * @param course
     * @param hole
     * @param location
     */
    public static void updateTeeLocation(Activity activity, String course, String hole, Location location)
    {
        DatabaseHelper helper = openHelper(activity);

        // Each double is stored as its String.valueOf text; for example, latitude 25.5 becomes
        // '25.5', which loadHoleLocations reads back with Double.valueOf.
        String[] values = {String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(location.getAltitude())};
        String alterColumns =
            "latitude_tee, longtitude_tee, altitude_tee";

        String[] whereArgs = {course, hole};
        
        try
        {
            // Only rows matching both the course and the hole code are targeted, and only the
            // three tee columns are named. The green columns of the hole are therefore left as
            // they are.
            helper.updateRows(tableNames[2], alterColumns.split("\\s*,\\s*"), values, "course=? and hole=?", whereArgs);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }

    /**
     * 读取球洞的果岭与发球台位置
     * 
     * @param activity
     * @param course
     * @param hole
     * @param locationGreen
     * @param locationTee
     */
    public static void loadHoleLocations(Activity activity, String course, String hole, Location locationGreen, Location locationTee)
    {
        // Fills the two caller-owned Location objects in place. When no row matches, neither
        // object is touched, so the caller keeps whatever values it passed in.
        DatabaseHelper helper = openHelper(activity);

        String alterColumns = "latitude_green, longtitude_green, altitude_green, latitude_tee, longtitude_tee, altitude_tee";
        String[] whereArgs = {course, hole};
        Cursor cursor = helper.queryRows(tableNames[2], alterColumns.split("\\s*,\\s*"), "course=? and hole=?", whereArgs, null);
        
        if(cursor==null)
            return;
        
        // If more than one row matched, each pass would overwrite both Locations, leaving the
        // values of the last row read.
        if (cursor.moveToFirst())
        {
            do
            {
                String latitudeGreen;
                String longtitudeGreen;
                String altitudeGreen;
                String latitudeTee;
                String longtitudeTee;
                String altitudeTee;
                
                if(cursor.getString(cursor.getColumnIndex("latitude_green")) == null)
                    latitudeGreen = "";
                else
                    latitudeGreen = cursor.getString(cursor.getColumnIndex("latitude_green"));
                
                if(cursor.getString(cursor.getColumnIndex("longtitude_green")) == null)
                    longtitudeGreen = "";
                else
                    longtitudeGreen = cursor.getString(cursor.getColumnIndex("longtitude_green"));
                
                if(cursor.getString(cursor.getColumnIndex("altitude_green")) == null)
                    altitudeGreen = "";
                else
                    altitudeGreen = cursor.getString(cursor.getColumnIndex("altitude_green"));

                // Green coordinates are applied only when both the latitude and the longitude text
                // are non-empty. Otherwise latitude, longitude and altitude are all reset to 0, so
                // 0,0 is the value callers see for an unpositioned green.
                if(!"".equals(latitudeGreen) && !"".equals(longtitudeGreen))
                {
                    locationGreen.setLatitude(Double.valueOf(latitudeGreen));
                    locationGreen.setLongitude(Double.valueOf(longtitudeGreen));
                    locationGreen.setAltitude(Double.valueOf(altitudeGreen));
                }
                else
                {
                    locationGreen.setLatitude(0);
                    locationGreen.setLongitude(0);
                    locationGreen.setAltitude(0);
                }
                
                if(cursor.getString(cursor.getColumnIndex("latitude_tee")) == null)
                    latitudeTee = "";
                else
                    latitudeTee = cursor.getString(cursor.getColumnIndex("latitude_tee"));
                
                if(cursor.getString(cursor.getColumnIndex("longtitude_tee")) == null)
                    longtitudeTee = "";
                else
                    longtitudeTee = cursor.getString(cursor.getColumnIndex("longtitude_tee"));
                
                if(cursor.getString(cursor.getColumnIndex("altitude_tee")) == null)
                    altitudeTee = "";
                else
                    altitudeTee = cursor.getString(cursor.getColumnIndex("altitude_tee"));
                
                // The tee follows the same rule independently of the green. A hole that has only a
                // green position therefore returns a real green Location and a zeroed tee.
                if(!"".equals(latitudeTee) && !"".equals(longtitudeTee))
                {
                    locationTee.setLatitude(Double.valueOf(latitudeTee));
                    locationTee.setLongitude(Double.valueOf(longtitudeTee));
                    locationTee.setAltitude(Double.valueOf(altitudeTee));
                }
                else
                {
                    locationTee.setLatitude(0);
                    locationTee.setLongitude(0);
                    locationTee.setAltitude(0);
                }
            }
            while (cursor.moveToNext());
        }
        
        cursor.close();
        helper.close();

    }

    /**
     * 读取有关比赛的数据
     * 
     * @param activity
     * @param course
     * @param date
     * @param front1
     * @param front2
     * @param front3
     * @param front4
     * @param back1
     * @param back2
     * @param back3
     * @param back4
     * @param extra1
     * @param extra2
     * @param extra3
     * @param extra4
     */
    public static void loadScores(Activity activity,
            String course,
            String date,
            HoleScores front1,
            HoleScores front2,
            HoleScores front3,
            HoleScores front4,
            HoleScores back1,
            HoleScores back2,
            HoleScores back3,
            HoleScores back4,
            HoleScores extra1,
            HoleScores extra2,
            HoleScores extra3,
            HoleScores extra4)
    {
        // Fills hole1 to hole9 of twelve HoleScores: front1–4 from the A codes, back1–4 from the B
        // codes and extra1–4 from the C codes. The trailing digit 1 to 4 of each name selects
        // player column score_a to score_d.
        DatabaseHelper helper = openHelper(activity);

        String alterColumns = "hole, par, score_a, score_b, score_c, score_d, put_a, put_b, put_c, put_d";
        // whereArgs must follow the placeholders in order, date first and then course; swapping
        // them would match no rows.
        String[] whereArgs = {date, course};
        Cursor cursor =
            helper.queryRows(tableNames[0], alterColumns.split("\\s*,\\s*"), "date=? and course=? ", whereArgs, "hole");
        
        if(cursor==null)
            return;
        
        if (cursor.moveToFirst())
        {
            do
            {
                // Values are taken as stored, so a null column leaves null in the HoleScores
                // field, unlike loadCourseHoles, which maps null to ''.
                String hole = cursor.getString(cursor.getColumnIndex("hole"));
                String par = cursor.getString(cursor.getColumnIndex("par"));
                String score1 = cursor.getString(cursor.getColumnIndex("score_a"));
                String score2 = cursor.getString(cursor.getColumnIndex("score_b"));
                String score3 = cursor.getString(cursor.getColumnIndex("score_c"));
                String score4 = cursor.getString(cursor.getColumnIndex("score_d"));
                String putt1 = cursor.getString(cursor.getColumnIndex("put_a"));
                String putt2 = cursor.getString(cursor.getColumnIndex("put_b"));
                String putt3 = cursor.getString(cursor.getColumnIndex("put_c"));
                String putt4 = cursor.getString(cursor.getColumnIndex("put_d"));

                // For example, a row with hole 'B4' and score_c '5' sets back3.hole4 to '5'. Rows
                // whose hole is a plain number, as saveScores writes for an unrecognised part and
                // insertScoreRow always writes, match no branch and are skipped.
                if("A1".equals(hole))
                {
                    front1.hole1 = score1;
                    front2.hole1 = score2;
                    front3.hole1 = score3;
                    front4.hole1 = score4;
                }
                else if("A2".equals(hole))
                {
                    front1.hole2 = score1;
                    front2.hole2 = score2;
                    front3.hole2 = score3;
                    front4.hole2 = score4;
                }
                else if("A3".equals(hole))
                {
                    front1.hole3 = score1;
                    front2.hole3 = score2;
                    front3.hole3 = score3;
                    front4.hole3 = score4;
                }
                else if("A4".equals(hole))
                {
                    front1.hole4 = score1;
                    front2.hole4 = score2;
                    front3.hole4 = score3;
                    front4.hole4 = score4;
                }
                else if("A5".equals(hole))
                {
                    front1.hole5 = score1;
                    front2.hole5 = score2;
                    front3.hole5 = score3;
                    front4.hole5 = score4;
                }
                else if("A6".equals(hole))
                {
                    front1.hole6 = score1;
                    front2.hole6 = score2;
                    front3.hole6 = score3;
                    front4.hole6 = score4;
                }
                else if("A7".equals(hole))
                {
                    front1.hole7 = score1;
                    front2.hole7 = score2;
                    front3.hole7 = score3;
                    front4.hole7 = score4;
                }
                else if("A8".equals(hole))
                {
                    front1.hole8 = score1;
                    front2.hole8 = score2;
                    front3.hole8 = score3;
                    front4.hole8 = score4;
                }
                else if("A9".equals(hole))
                {
                    front1.hole9 = score1;
                    front2.hole9 = score2;
                    front3.hole9 = score3;
                    front4.hole9 = score4;
                }
                else if("B1".equals(hole))
                {
                    back1.hole1 = score1;
                    back2.hole1 = score2;
                    back3.hole1 = score3;
                    back4.hole1 = score4;
                }
                else if("B2".equals(hole))
                {
                    back1.hole2 = score1;
                    back2.hole2 = score2;
                    back3.hole2 = score3;
                    back4.hole2 = score4;
                }
                else if("B3".equals(hole))
                {
                    back1.hole3 = score1;
                    back2.hole3 = score2;
                    back3.hole3 = score3;
                    back4.hole3 = score4;
                }
                else if("B4".equals(hole))
                {
                    back1.hole4 = score1;
                    back2.hole4 = score2;
                    back3.hole4 = score3;
                    back4.hole4 = score4;
                }
                else if("B5".equals(hole))
                {
                    back1.hole5 = score1;
                    back2.hole5 = score2;
                    back3.hole5 = score3;
                    back4.hole5 = score4;
                }
                else if("B6".equals(hole))
                {
                    back1.hole6 = score1;
                    back2.hole6 = score2;
                    back3.hole6 = score3;
                    back4.hole6 = score4;
                }
                else if("B7".equals(hole))
                {
                    back1.hole7 = score1;
                    back2.hole7 = score2;
                    back3.hole7 = score3;
                    back4.hole7 = score4;
                }
                else if("B8".equals(hole))
                {
                    back1.hole8 = score1;
                    back2.hole8 = score2;
                    back3.hole8 = score3;
                    back4.hole8 = score4;
                }
                else if("B9".equals(hole))
                {
                    back1.hole9 = score1;
                    back2.hole9 = score2;
                    back3.hole9 = score3;
                    back4.hole9 = score4;
                }
                else if("C1".equals(hole))
                {
                    extra1.hole1 = score1;
                    extra2.hole1 = score2;
                    extra3.hole1 = score3;
                    extra4.hole1 = score4;
                }
                else if("C2".equals(hole))
                {
                    extra1.hole2 = score1;
                    extra2.hole2 = score2;
                    extra3.hole2 = score3;
                    extra4.hole2 = score4;
                }
                else if("C3".equals(hole))
                {
                    extra1.hole3 = score1;
                    extra2.hole3 = score2;
                    extra3.hole3 = score3;
                    extra4.hole3 = score4;
                }
                else if("C4".equals(hole))
                {
                    extra1.hole4 = score1;
                    extra2.hole4 = score2;
                    extra3.hole4 = score3;
                    extra4.hole4 = score4;
                }
                else if("C5".equals(hole))
                {
                    extra1.hole5 = score1;
                    extra2.hole5 = score2;
                    extra3.hole5 = score3;
                    extra4.hole5 = score4;
                }
                else if("C6".equals(hole))
                {
                    extra1.hole6 = score1;
                    extra2.hole6 = score2;
                    extra3.hole6 = score3;
                    extra4.hole6 = score4;
                }
                else if("C7".equals(hole))
                {
                    extra1.hole7 = score1;
                    extra2.hole7 = score2;
                    extra3.hole7 = score3;
                    extra4.hole7 = score4;
                }
                else if("C8".equals(hole))
                {
                    extra1.hole8 = score1;
                    extra2.hole8 = score2;
                    extra3.hole8 = score3;
                    extra4.hole8 = score4;
                }
                else if("C9".equals(hole))
                {
                    extra1.hole9 = score1;
                    extra2.hole9 = score2;
                    extra3.hole9 = score3;
                    extra4.hole9 = score4;
                }
            }
            while (cursor.moveToNext());

        }

        cursor.close();
        helper.close();
    }
    
    /**
     * 储存有关比赛的数据
     * 
     * @param activity
     * @param course
     * @param date
     * @param partNumber
     * @param front1
     * @param front2
     * @param front3
     * @param front4
     */
    public static void saveScores(Activity activity,
        String course,
        String date,
        String partNumber,
        HoleScores front1,
        HoleScores front2,
        HoleScores front3,
        HoleScores front4)
    {
        // Hole codes start as '1' to '9'. A partNumber of 'A', 'B' or 'C' replaces them with that
        // letter plus the digit, the form that loadScores and loadCourseHoles recognise. Any other
        // value, including null since equals is called on the literal, keeps the plain digits.
        String hole1 = "1";
        String hole2 = "2";
        String hole3 = "3";
        String hole4 = "4";
        String hole5 = "5";
        String hole6 = "6";
        String hole7 = "7";
        String hole8 = "8";
        String hole9 = "9";
        
        if("A".equals(partNumber))
        {
            hole1 = "A1";
            hole2 = "A2";
            hole3 = "A3";
            hole4 = "A4";
            hole5 = "A5";
            hole6 = "A6";
            hole7 = "A7";
            hole8 = "A8";
            hole9 = "A9";
        }
        else if("B".equals(partNumber))
        {
            hole1 = "B1";
            hole2 = "B2";
            hole3 = "B3";
            hole4 = "B4";
            hole5 = "B5";
            hole6 = "B6";
            hole7 = "B7";
            hole8 = "B8";
            hole9 = "B9";
        }
        else if("C".equals(partNumber))
        {
            hole1 = "C1";
            hole2 = "C2";
            hole3 = "C3";
            hole4 = "C4";
            hole5 = "C5";
            hole6 = "C6";
            hole7 = "C7";
            hole8 = "C8";
            hole9 = "C9";
        }
        
        DatabaseHelper helper = openHelper(activity);
        
        // Each row follows columnNames[0]: date, course, hole code, an empty par, one score per
        // player taken from the four HoleScores, then empty putts and an empty score_time. For
        // example, with part 'B', front2.hole3 lands in score_b of the B3 row.
        String[] val1 =
            {date, course, hole1, "", front1.hole1, front2.hole1, front3.hole1, front4.hole1, "", "", "", "", ""};
        String[] val2 =
            {date, course, hole2, "", front1.hole2, front2.hole2, front3.hole2, front4.hole2, "", "", "", "", ""};
        String[] val3 =
        {date, course, hole3, "", front1.hole3, front2.hole3, front3.hole3, front4.hole3, "", "", "", "", ""};
        String[] val4 =
        {date, course, hole4, "", front1.hole4, front2.hole4, front3.hole4, front4.hole4, "", "", "", "", ""};
        String[] val5 =
        {date, course, hole5, "", front1.hole5, front2.hole5, front3.hole5, front4.hole5, "", "", "", "", ""};
        String[] val6 =
        {date, course, hole6, "", front1.hole6, front2.hole6, front3.hole6, front4.hole6, "", "", "", "", ""};
        String[] val7 =
        {date, course, hole7, "", front1.hole7, front2.hole7, front3.hole7, front4.hole7, "", "", "", "", ""};
        String[] val8 =
        {date, course, hole8, "", front1.hole8, front2.hole8, front3.hole8, front4.hole8, "", "", "", "", ""};
        String[] val9 =
        {date, course, hole9, "", front1.hole9, front2.hole9, front3.hole9, front4.hole9, "", "", "", "", ""};

        // Nine rows are written per call, one part at a time. Because score_time is written as '',
        // these rows sort after every timestamped row in loadLatestHole's descending order. An
        // SQLiteException is rethrown, and the remaining rows are not attempted.
        try
        {
            helper.replaceRow(tableNames[0], columnNames[0], val1);
            helper.replaceRow(tableNames[0], columnNames[0], val2);
            helper.replaceRow(tableNames[0], columnNames[0], val3);
            helper.replaceRow(tableNames[0], columnNames[0], val4);
            helper.replaceRow(tableNames[0], columnNames[0], val5);
            helper.replaceRow(tableNames[0], columnNames[0], val6);
            helper.replaceRow(tableNames[0], columnNames[0], val7);
            helper.replaceRow(tableNames[0], columnNames[0], val8);
            helper.replaceRow(tableNames[0], columnNames[0], val9);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }

    /**
     * 插入比赛记录
     * 
     * @param activity
     * @param mem1
     * @param mem2
     * @param mem3
     * @param mem4
     */
    public static void insertRound(Activity activity,
        String mem1,
        String mem2,
        String mem3,
        String mem4)
    {
        // The cast requires a MyScorecardActivity; any other Activity throws ClassCastException
        // before anything is written. The date, course and date_long come from that activity and
        // the four names from the arguments, in columnNames[1] order.
        MyScorecardActivity theActivity = (MyScorecardActivity)activity;

        DatabaseHelper helper = openHelper(activity);

        String[] values = {theActivity.getDate(), theActivity.getCourse(), mem1, mem2, mem3, mem4, theActivity.getDateLong()};

        try
        {
            helper.insertRow(tableNames[1], columnNames[1], values);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }
    
    /**
     * 从球场读取比赛记录
     * 
     * @param activity activity
     * @param course 球场名称
     * @param list 读取资料
     */
    public static void loadGamesByCourse(Activity activity, String course, List<GameRecord> list)
    {
        // Appends to the caller's list without clearing it, so repeated calls accumulate records.
        // No ordering is requested, so rows arrive in whatever order SQLite returns them.
        DatabaseHelper helper = openHelper(activity);

        String[] whereArgs = {course};
        Cursor cursor =
            helper.queryRows(tableNames[1], columnNames[1], " course = ?", whereArgs, null);
        
        if(cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    // Columns are looked up by name, so this loop does not depend on the order of
                    // columnNames[1].
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String dateLong = cursor.getString(cursor.getColumnIndex("date_long"));
                    String courseName = cursor.getString(cursor.getColumnIndex("course"));
                    String playerA = cursor.getString(cursor.getColumnIndex("player_a"));
                    String playerB = cursor.getString(cursor.getColumnIndex("player_b"));
                    String playerC = cursor.getString(cursor.getColumnIndex("player_c"));
                    String playerD = cursor.getString(cursor.getColumnIndex("player_d"));

                    // The seven-argument GameRecord constructor is used, so these records carry no
                    // total score, unlike the ones built by loadGameList.
                    list.add(new GameRecord(date, courseName, playerA, playerB, playerC, playerD, dateLong));
                }
                while (cursor.moveToNext());
            }

            cursor.close();
        }
        
        helper.close();
    }
    
    /**
     * 读取比赛记录
     * 
     * @param activity activity
     * @param gameList 读取资料
     * @param sortBy 
     *        0    根据比赛记录时间排序
     *        1    根据球场的名字排序
     */
    public static void loadGameList(Activity activity, ArrayList<GameRecord> gameList, int sortBy)
    {
        // The list is cleared first, so a failed query hands the caller an empty list rather than
        // stale entries.
        gameList.clear();
        
        // The subquery sums score_a, the first player's column, over each date and course in
        // t_golf. The left outer join keeps games that have no score rows and gives them a null
        // score. For example, a game whose score_a values are 4, 5 and 3 gets a score of 12.
        String sql =
            "select a.date, a.course, a.player_a, a.player_b, a.player_c, a.player_d, a.date_long, b.score from t_game a left outer join (select date, course, sum(score_a) as score from t_golf group by date, course) b on a.date = b.date and a.course = b.course order by ";
        
        String sorting = "";
        // sortBy 0 lists the greatest date_long first. sortBy 1 groups by course name and puts the
        // greatest date_long first within each course.
        if(sortBy == 0)
            // 根据日期降序排列
            sorting = "date_long desc";
        else if(sortBy == 1)
            // 根据球场的名字对纪录进行排序
            sorting = "a.course, a.date_long desc";
            
        sql += sorting;
        String sqlForLowVersion = 
                "select date, course, player_a, player_b, player_c, player_d, date_long from t_game order by ";
        sqlForLowVersion += sorting;
        
        DatabaseHelper helper = openHelper(activity);
        Cursor cursor = null;
        
        // If the query throws, the helper is closed and the method returns at once, leaving
        // gameList empty.
        if(helper != null)
        {
            try
            {
                cursor = helper.rawQuery(sql, null);
            }
            catch (SQLiteException e)
            {
                helper.close();
                return;
            }
        }
        
        // If rawQuery returns null without throwing, nothing is added, and the helper is still
        // closed below.
        if(cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String courseName = cursor.getString(cursor.getColumnIndex("course"));
                    String playerA = cursor.getString(cursor.getColumnIndex("player_a"));
                    String playerB = cursor.getString(cursor.getColumnIndex("player_b"));
                    String playerC = cursor.getString(cursor.getColumnIndex("player_c"));
                    String playerD = cursor.getString(cursor.getColumnIndex("player_d"));
                    String dateLong = cursor.getString(cursor.getColumnIndex("date_long"));
                    // score is null for games without t_golf rows and is passed into GameRecord as
                    // null.
                    String score = cursor.getString(cursor.getColumnIndex("score"));
                    
                    gameList.add(new GameRecord(
                       date, courseName, playerA, playerB, playerC, playerD, dateLong, score));
                }while(cursor.moveToNext());
            }
            
            cursor.close();
        }
        
        if(helper != null)
            helper.close();
    }

    /**
     * 求出球场总共有多少洞数
     * 
     * @param activity activity
     * @param course 球场名称
     * @return 洞数
     */
    public static int countHoles(Activity activity, String course)
    {
        // Counts the t_course rows for the course, one per stored hole code, and returns 0 when no
        // cursor comes back. For a course stored through saveCourseHoles that is 27, A1 to C9, if
        // each course and hole pair is held once. An SQLiteException from rawQuery reaches the
        // caller.
        int result = 0;
        DatabaseHelper helper = openHelper(activity);
        
        String sql =
            "select hole from t_course where course = ? ";
        String[] whereArgs = {course};
        Cursor cursor = helper.rawQuery(sql, whereArgs);
        
        if(cursor !=null)
        {
            result = cursor.getCount();
            cursor.close();
        }
        helper.close();
        
        return result;
    }
    
    /**
     * Returns the t_game row whose date text begins with today's yyyy-MM-dd, or null when none
     * does. When several games match, date_long desc puts the greatest date_long first, and only
     * that row is read. A game counts as today's only if its stored date starts with that exact
     * ten-character form.
     */
    public static GameRecord loadTodaysGame(Activity activity)
    {
        GameRecord game = null;
        DatabaseHelper helper = openHelper(activity);

        Date rightNow = new Date();  
        // android.text.format.DateFormat formats the current milliseconds with the device's
        // default time zone, so "today" follows the phone's local clock.
        CharSequence today = DateFormat.format("yyyy-MM-dd", rightNow.getTime());
        String[] whereArgs = {today.toString()};
        Cursor cursor =
            helper.queryRows(tableNames[1], columnNames[1], "substr(date, 1, 10) = ? ", whereArgs, "date_long desc ");
        
        if(cursor != null)
        {
            if (cursor.moveToFirst())
            {
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String dateLong = cursor.getString(cursor.getColumnIndex("date_long"));
                String courseName = cursor.getString(cursor.getColumnIndex("course"));
                String playerA = cursor.getString(cursor.getColumnIndex("player_a"));
                String playerB = cursor.getString(cursor.getColumnIndex("player_b"));
                String playerC = cursor.getString(cursor.getColumnIndex("player_c"));
                String playerD = cursor.getString(cursor.getColumnIndex("player_d"));
                
                game = new GameRecord(date, courseName, playerA, playerB, playerC, playerD, dateLong);
            }

            cursor.close();
        }
        helper.close();
        
        return game;
    }
    
    /**
     * Looks up one game by date text and course name and returns it, or null when no row matches.
     * If several rows matched, only the first would be read.
     */
    public static GameRecord loadGame(Activity activity, String date, String course)
    {
        GameRecord game = null;
        DatabaseHelper helper = openHelper(activity);

        String[] whereArgs = {date, course};
        Cursor cursor =
            helper.queryRows(tableNames[1], columnNames[1], "date = ? and course = ?", whereArgs, null);
        
        if(cursor != null)
        {
            if (cursor.moveToFirst())
            {
                String dateValue = cursor.getString(cursor.getColumnIndex("date"));
                String dateLong = cursor.getString(cursor.getColumnIndex("date_long"));
                String courseName = cursor.getString(cursor.getColumnIndex("course"));
                String playerA = cursor.getString(cursor.getColumnIndex("player_a"));
                String playerB = cursor.getString(cursor.getColumnIndex("player_b"));
                String playerC = cursor.getString(cursor.getColumnIndex("player_c"));
                String playerD = cursor.getString(cursor.getColumnIndex("player_d"));
                
                game = new GameRecord(dateValue, courseName, playerA, playerB, playerC, playerD, dateLong);
            }

            cursor.close();
        }
        helper.close();
        
        return game;
    }

    
    /**
     * Writes into the ScoreRow list owned by the MyScorecardActivity, so the activity must be of
     * that type. Its list must already have a slot for every hole number stored for the game,
     * because slots are addressed by index rather than appended.
     */
    public static void loadScorecard(Activity activity, GameRecord game)
    {
        ArrayList<ScoreRow> scoreRows = ((MyScorecardActivity)activity).getScoreRows();
        String alterColumns = "hole, par, score_a, score_b, score_c, score_d, put_a, put_b, put_c, put_d";
        
        String[] whereArgs = {game.getGameDate(), game.getCourseName()};
        DatabaseHelper helper = openHelper(activity);
        // CAST(hole as integer) orders the holes numerically, so '10' comes after '9'; plain text
        // order would place it between '1' and '2'.
        Cursor cursor =
            helper.queryRows(tableNames[0], alterColumns.split("\\s*,\\s*"), "date=? and course=? ", 
                whereArgs, "CAST(hole as integer) ");

        if(cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    String hole = cursor.getString(cursor.getColumnIndex("hole"));
                    String par = cursor.getString(cursor.getColumnIndex("par"));
                    String score1 = cursor.getString(cursor.getColumnIndex("score_a"));
                    String score2 = cursor.getString(cursor.getColumnIndex("score_b"));
                    String score3 = cursor.getString(cursor.getColumnIndex("score_c"));
                    String score4 = cursor.getString(cursor.getColumnIndex("score_d"));
                    String putt1 = cursor.getString(cursor.getColumnIndex("put_a"));
                    String putt2 = cursor.getString(cursor.getColumnIndex("put_b"));
                    String putt3 = cursor.getString(cursor.getColumnIndex("put_c"));
                    String putt4 = cursor.getString(cursor.getColumnIndex("put_d"));
                    // The hole text picks the list slot: '3' updates index 2. The hole therefore
                    // has to parse as an int from 1 up to the list's size, which is the form
                    // insertScoreRow writes.
                    int index = Integer.valueOf(cursor.getString(cursor.getColumnIndex("hole"))) - 1;

                    scoreRows.get(index).setHole(hole);
                    scoreRows.get(index).setPar(par);
                    scoreRows.get(index).setScore1(score1);
                    scoreRows.get(index).setScore2(score2);
                    scoreRows.get(index).setScore3(score3);
                    scoreRows.get(index).setScore4(score4);
                    scoreRows.get(index).setPutt1(putt1);
                    scoreRows.get(index).setPutt2(putt2);
                    scoreRows.get(index).setPutt3(putt3);
                    scoreRows.get(index).setPutt4(putt4);
                }
                while (cursor.moveToNext());
            }
            else
            {
                // When the game has no score rows yet, the list is rebuilt as 18 rows created from
                // the numbers '1' to '18', dropping whatever it held before.
                scoreRows.clear();
                scoreRows.add(new ScoreRow("1"));
                scoreRows.add(new ScoreRow("2"));
                scoreRows.add(new ScoreRow("3"));
                scoreRows.add(new ScoreRow("4"));
                scoreRows.add(new ScoreRow("5"));
                scoreRows.add(new ScoreRow("6"));
                scoreRows.add(new ScoreRow("7"));
                scoreRows.add(new ScoreRow("8"));
                scoreRows.add(new ScoreRow("9"));
                scoreRows.add(new ScoreRow("10"));
                scoreRows.add(new ScoreRow("11"));
                scoreRows.add(new ScoreRow("12"));
                scoreRows.add(new ScoreRow("13"));
                scoreRows.add(new ScoreRow("14"));
                scoreRows.add(new ScoreRow("15"));
                scoreRows.add(new ScoreRow("16"));
                scoreRows.add(new ScoreRow("17"));
                scoreRows.add(new ScoreRow("18"));
            }
            
            cursor.close();
        }
        helper.close();

    }

    /**
     * 更新果岭位置
     * 
     * @param activity activity
     * @param course 球场名称
     * @param hole 球洞号码
     * @param location 位置
     */
    public static void updateGreenLocation(Activity activity, String course, String hole, Location location)
    {
        // Works like updateTeeLocation but names the three green columns, leaving the tee columns
        // alone. For example, an altitude of 12.0 is stored as '12.0'.
        DatabaseHelper helper = openHelper(activity);

        String[] values = {String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(location.getAltitude())};
        String alterColumns = "latitude_green, longtitude_green, altitude_green";
        
        String[] whereArgs = {course, hole};
        
        try
        {
            helper.updateRows(tableNames[2], alterColumns.split("\\s*,\\s*"), values, "course=? and hole=?", whereArgs);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
        
    }

    /**
     * 插入记分
     * 
     * @param activity activity
     */
    public static void insertScoreRow(Activity activity)
    {
        // The cast requires a MyInputActivity. All thirteen t_golf values come from its getters
        // except score_time, which is taken from the current clock.
        MyInputActivity theActivity = (MyInputActivity)activity;
        DatabaseHelper helper = openHelper(activity);
        
        // 时间戳
        String recordTime = Long.toString( (new Date()).getTime());
        
        // 将数据插入表
        String[] values =
            {theActivity.getDate(),
            theActivity.getCourse(),
            Integer.toString(theActivity.getHole()),
            theActivity.getPar(),
            theActivity.getScoreA(),
            theActivity.getScoreB(),
            theActivity.getScoreC(),
            theActivity.getScoreD(),
            theActivity.getPuttA(),
            theActivity.getPuttB(),
            theActivity.getPuttC(),
            theActivity.getPuttD(),
            recordTime};

        // The hole is written as the decimal text of getHole(); for example, 7 becomes '7', the
        // numeric form that loadScorecard parses. recordTime is milliseconds since the epoch as
        // text. loadLatestHole orders by it descending, which matches numeric order as long as all
        // values have the same number of digits. An SQLiteException is rethrown to the caller.
        try
        {
            helper.replaceRow(tableNames[0], columnNames[0], values);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }
    
    /**
     * 插入球场资料
     * 
     * @param activity activity
     * @param courseLine
     */
    public static void insertCourseRow(Activity activity, String courseLine)
    {
        DatabaseHelper helper = openHelper(activity);
        
        // The line is split at commas, dropping spaces next to each comma, into at most eleven
        // values; with this limit, a twelfth field and any beyond it stay joined inside the last
        // value. Because the limit is positive, trailing empty fields are kept, so
        // 'X,A1,4,,,,,,,,' yields eleven values. 'X, A1 ,4' yields only three.
        String[] values = courseLine.split("\\s*,\\s*", 11);

        try
        {
            helper.replaceRow(tableNames[2], columnNames[2], values);
        }
        catch (SQLiteException e)
        {
            throw (e);
        }
    }

    /**
     * 读取现在进行中的的洞号码
     * 
     * @param activity activity
     * @return 洞号码
     */
    public static String loadLatestHole(Activity activity)
    {
        // The cast requires a MyScorecardActivity, which supplies the game's date and course. The
        // result is '' when the game has no score rows or the query gives no cursor.
        MyScorecardActivity theActivity = (MyScorecardActivity)activity;
        String date = theActivity.getDate();
        String course = theActivity.getCourse();
        
        // 按记分时间取得最后记录的洞号码
        String hole = "";
        String alterColumns = "hole";
        
        String[] whereArgs = {date, course};
        DatabaseHelper helper = openHelper(theActivity);
        // Rows are ordered by score_time descending and only the first is read, so the hole of the
        // most recently timestamped entry from insertScoreRow wins. Rows with an empty score_time,
        // as saveScores writes them, sort after all the timestamped ones.
        Cursor cursor =
            helper.queryRows(tableNames[0], alterColumns.split("\\s*,\\s*"), "date=? and course=? ", whereArgs, "score_time desc");
        
        if(cursor != null)
        {
            if(cursor.moveToFirst())
                hole = cursor.getString(cursor.getColumnIndex("hole"));
            
            cursor.close();
        }
        
        helper.close();
        
        return hole;
    }
}
