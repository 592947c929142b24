/*
 * Boots whichever activity the manifest marks as launcher under Robolectric with native graphics,
 * then prints the text of six home entries and renders the window to a PNG. The launch intent
 * comes from the package manager rather than a fixed class, so a change of launcher in the
 * manifest is followed automatically. Nothing is asserted; a missing entry view fails the run with
 * a null pointer.
 */
package com.meldadex.scorecard.bet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the device mounts external storage, the launcher activity of the
 * manifest opens, its menu entries are printed and a screenshot is saved to target/home.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// Set before the activity is built so that its creation already sees mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.meldadex.scorecard.bet");
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(home, launch).setup().get();
		for (int id : new int[] { R.id.startActivity, R.id.myFavoriteCourse, R.id.historicalGameActivity,
				R.id.mySettingActivity, R.id.myAboutActivity, R.id.myRateMe })
		{
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
		View root = activity.getWindow().getDecorView();
		// EXACTLY specs force the decor view to 480 by 800 whatever its content asks for; without
		// measure and layout it may keep a zero size and draw nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist;
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png"))
		{
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}
}
