// Stand-in for Google Analytics' EasyTracker: records nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker
{
	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance()
	{
		return instance;
	}

	public static Tracker getTracker()
	{
		return tracker;
	}

	public void activityStart(Activity activity)
	{
	}

	public void activityStop(Activity activity)
	{
	}
}
