/*
 * Tests a full edit of one hole. A round with four players is created on the scorecard, and row
 * index 4 (hole 5) is tapped. Scores are typed into the input screen that opens, which is left
 * with back. The resumed scorecard must then show the stored values and mark each score against
 * par with a background drawable. The steps use the static helpers of MyScorecardActivityTest.
 */
package com.meldadex.scorecard.bet.scorecard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyInputActivityTest
{
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void leavingTheHoleStoresItAndTheScorecardShowsIt()
	{
		ActivityController<MyScorecardActivity> scorecard = MyScorecardActivityTest.start();
		MyScorecardActivityTest.answerNameDialog("Ann", "Bob", "Cy", "Di", "Lakeside");
		Intent intent = MyScorecardActivityTest.tapRow(scorecard.get(), 4);
		// The scorecard is paused and stopped as when the input screen covers it, so it can be
		// restarted afterwards.
		scorecard.pause().stop();

		ActivityController<MyInputActivity> input = Robolectric.buildActivity(MyInputActivity.class, intent).setup();
		MyInputActivity activity = input.get();
		assertEquals("Hole 5", ((TextView) activity.findViewById(R.id.textHoleInput)).getText().toString());
		assertEquals("Cy", ((TextView) activity.findViewById(R.id.textNameC)).getText().toString());
		((EditText) activity.findViewById(R.id.textScoreA)).setText("3");
		((EditText) activity.findViewById(R.id.textScoreB)).setText("2");
		((EditText) activity.findViewById(R.id.textScoreC)).setText("5");
		((EditText) activity.findViewById(R.id.textScoreD)).setText("7");
		((EditText) activity.findViewById(R.id.textPutA)).setText("1");
		// Leaving with back is what stores the hole; par and the other putts are left blank.
		activity.onBackPressed();
		input.pause().stop().destroy();

		// Restarting the scorecard lets it load the hole again; list() then lays the rows out
		// afresh.
		scorecard.restart().start().resume();
		ListView list = MyScorecardActivityTest.list(scorecard.get());
		View row = list.getChildAt(4);
		// A blank par is stored as 4 and blank putts as 0.
		String[] expected = { "5", "4", "3", "1", "2", "0", "5", "0", "7", "0" };
		int[] ids = { R.id.textHole, R.id.textPar, R.id.text01, R.id.text01P, R.id.text02, R.id.text02P,
				R.id.text03, R.id.text03P, R.id.text04, R.id.text04P };
		for (int i = 0; i < ids.length; i++)
		{
			assertEquals(expected[i], MyScorecardActivityTest.text(row, ids[i]));
		}
		// Scores are marked against par: birdie, eagle, bogey, triple bogey or worse.
		int[] shapes = { R.drawable.custom_shape_birdie, R.drawable.custom_shape_eagle,
				R.drawable.custom_shape_bogey, R.drawable.custom_shape_bogey_3 };
		int[] scores = { R.id.text01, R.id.text02, R.id.text03, R.id.text04 };
		// Against par 4: 3 is a birdie, 2 an eagle, 5 a bogey, and 7 (+3) takes the triple-bogey
		// shape.
		for (int i = 0; i < scores.length; i++)
		{
			assertEquals(shapes[i], shadowOf(row.findViewById(scores[i]).getBackground()).getCreatedFromResId());
		}
	}
}
