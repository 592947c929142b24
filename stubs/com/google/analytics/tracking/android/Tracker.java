// Stand-in for Google Analytics' Tracker: every call does nothing.
package com.google.analytics.tracking.android;

public class Tracker
{
	public void setSampleRate(double sampleRate)
	{
	}

	public void sendEvent(String category, String action, String label, Long value)
	{
	}

	public void sendView(String screenName)
	{
	}
}
