/*
 * Handles the choice in the recommend dialog built by MyAboutItemClickListener: index 0 shares by
 * email, index 1 by SMS, and any other index does nothing. Both messages are the recommend text,
 * the app name and the Play text joined by single spaces, read through the parent listener's
 * activity.
 */
package com.meldadex.scorecard.bet.app.about;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldadex.scorecard.bet.R;

final class ShareDialogListener implements DialogInterface.OnClickListener{
	
	final MyAboutItemClickListener parent;

	ShareDialogListener(MyAboutItemClickListener myAboutItemClickListener) {
		this.parent = myAboutItemClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			// ACTION_SEND with the text/html type reaches any app that accepts that type; the
			// chooser is shown with no title.
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_SUBJECT, parent.activity
					.getResources().getString(R.string.app_name));
			intent.putExtra(
					Intent.EXTRA_TEXT,
					parent.activity.getResources().getString(
							R.string.help_recommend)
							+ " "
							+ parent.activity.getResources().getString(
									R.string.app_name)
							+ " "
							+ parent.activity.getResources().getString(
									R.string.help_google_play_01));

			parent.activity.startActivity(Intent.createChooser(
					intent, null));
		} else if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// This MIME type with ACTION_VIEW targets the messaging app, which reads the body from
			// the sms_body extra.
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra(Intent.EXTRA_SUBJECT, parent.activity
					.getResources().getString(R.string.app_name));
			intent.putExtra("sms_body", parent.activity
					.getResources().getString(
							R.string.help_recommend)
					+ " "
					+ parent.activity.getResources().getString(
							R.string.app_name)
					+ " "
					+ parent.activity.getResources().getString(
							R.string.help_google_play_01));
			parent.activity.startActivity(intent);
		}
		
	}

}
