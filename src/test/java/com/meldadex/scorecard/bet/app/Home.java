package com.meldadex.scorecard.bet.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.meldadex.scorecard.bet.app.course.CourseData;
import com.meldadex.scorecard.bet.app.scorecard.HoleScores;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test fixture: the home screen on mounted storage, courses stored as SaveCourseClickListener stores
 * them, and the screen a click opens.
 */
public final class Home
{
	public static MyMainActivity start()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(MyMainActivity.class).setup().get();
	}

	/** Stores a course whose sub-course X has description "X side" and pars 4 4 3 5 4 4 3 5 4. */
	public static void course(Activity activity, String name)
	{
		String[] pars = "4 4 3 5 4 4 3 5 4".split(" ");
		CourseData[] subs = { new CourseData(), new CourseData(), new CourseData() };
		for (int i = 0; i < 3; i++)
		{
			subs[i].courseName = name;
			subs[i].subCourseDesc = (char) ('A' + i) + " side";
			subs[i].holePar1 = pars[0];
			subs[i].holePar2 = pars[1];
			subs[i].holePar3 = pars[2];
			subs[i].holePar4 = pars[3];
			subs[i].holePar5 = pars[4];
			subs[i].holePar6 = pars[5];
			subs[i].holePar7 = pars[6];
			subs[i].holePar8 = pars[7];
			subs[i].holePar9 = pars[8];
		}
		ScorecardDatabase.saveCourseHoles(activity, subs[0], subs[1], subs[2]);
	}

	/** Clicks view id on from and builds the activity it starts. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> expected)
	{
		from.findViewById(id).performClick();
		return next(from, expected);
	}

	/** Builds the activity that from started last. */
	public static <T extends Activity> T next(Activity from, Class<T> expected)
	{
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!expected.getName().equals(intent.getComponent().getClassName()))
		{
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		T next = Robolectric.buildActivity(expected, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return next;
	}

	/** The stored scores of a game: sub-courses A, B, C, each players A to D. */
	public static HoleScores[] scores(Activity activity, String course, String date)
	{
		HoleScores[] s = new HoleScores[12];
		for (int i = 0; i < 12; i++)
		{
			s[i] = new HoleScores();
		}
		ScorecardDatabase.loadScores(activity, course, date, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11]);
		return s;
	}

	public static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
