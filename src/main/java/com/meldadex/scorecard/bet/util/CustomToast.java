/*
 * Builds a centered toast from the app's custom layout with the given text; the caller must still
 * call show.
 */
package com.meldadex.scorecard.bet.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

public final class CustomToast extends Toast {

	public static int lengthShort = Toast.LENGTH_SHORT;
	public static int lengthLong = Toast.LENGTH_LONG;

	/**
	 * The constructor is private, so instances come only from makeText.
	 */
	private CustomToast(Context context) {
		super(context);
	}

	public static Toast makeText(Activity  activity , String text, int time) {
		// get the layout
		final View view = activity.getLayoutInflater().inflate(R.layout.v2_custom_toast, null);
		
        TextView textView = (TextView) view.findViewById(R.id.textToastMessage);
        textView.setText(text);
	
		CustomToast toast = new CustomToast(activity);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// time should be lengthShort or lengthLong, which mirror Toast's own duration constants.
		toast.setDuration(time);
		toast.setView(view);
		return toast;
	}

}
