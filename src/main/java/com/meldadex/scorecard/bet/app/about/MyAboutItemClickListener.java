/*
 * Dispatches taps on the about list by comparing the tapped row's text with string resources, so
 * row labels must equal those strings exactly; the first match wins and a row matching none does
 * nothing. Each action first sends an analytics event when the activity's tracker is set, then
 * opens MyActivity with a FROM extra naming the page, opens a web page, starts an email, or shows
 * a share dialog handled by ShareDialogListener.
 */
package com.meldadex.scorecard.bet.app.about;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;

final class MyAboutItemClickListener implements AdapterView.OnItemClickListener {

	MyAboutItemClickListener(MyAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// The row layout must contain a TextView with id textItem; its text is the only key used
		// to choose the action.
		final String textItem = ((TextView) v.findViewById(R.id.textItem)).getText().toString();
		if (textItem.equals(activity.getString(R.string.help_about))) {
			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-About", Long.valueOf(1L));
			Bundle bundle = new Bundle();
			// MyActivity reads FROM and shows the about page for "ABOUT".
			bundle.putString("FROM", "ABOUT");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(activity.getApplicationContext(),
					MyActivity.class);
			activity.startActivity(intent);
		} else if (textItem.equals(activity
				.getString(R.string.help_about_google_license))) {
			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-Google-license", Long.valueOf(1L));
			Bundle bundle = new Bundle();
			// With this value MyActivity shows the Google Play services license text instead of a
			// web page.
			bundle.putString("FROM", "ABOUT_GOOGLE_LICENSE");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(activity.getApplicationContext(),
					MyActivity.class);
			activity.startActivity(intent);
		} else if (textItem.equals(activity
				.getString(R.string.help))) {

			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-Documentation", Long.valueOf(1L));
			Uri uri = Uri
					.parse("http://blog.example/2014/02/golf-gps-scorecard-lite-version-133.html");
			// ACTION_VIEW on an http URI lets the system pick a browser.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

		} else if (textItem.equals(activity
				.getString(R.string.help_more_app))) {
			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-More free app", Long.valueOf(1L));

			Uri uri = Uri.parse(activity.getResources().getString(
					R.string.help_more_apps));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

		} else if (textItem.equals(activity
				.getString(R.string.about_suggest))) {
			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-Suggestion to author", Long.valueOf(1L));

			Uri uri = Uri.parse("mailto:feedback@app.example");
			// SENDTO with a mailto URI limits the choice to email apps; the subject is the app
			// name followed by the suggestion label.
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources()
					.getString(R.string.app_name)
					+ " " + activity.getResources().getString(R.string.about_suggest));
			activity.startActivity(intent);
		} else if (textItem.equals(activity
				.getString(R.string.help_recommand))) {
			if (activity.tracker != null)
				activity.tracker.sendEvent(activity.className, "buttonClick",
						"MyAbout-Recommand to friends", Long.valueOf(1L));

			// Order matters: ShareDialogListener treats index 0 as email and 1 as SMS.
			final CharSequence[] share = { activity
					.getString(R.string.help_share_email),
					activity.getString(R.string.help_share_sms) };
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity.activity);
			builder.setIcon(R.drawable.ic_menu_share);
			builder.setTitle(activity.getString(R.string.help_recommand));

			builder.setItems(share, new ShareDialogListener(this));

			builder.create().show();

		}

	}

	final MyAboutActivity activity;

}
