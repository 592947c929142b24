// Stand-in for Google Play services' GooglePlayServicesUtil: only the licence text the about page shows.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil
{
	public static String getOpenSourceSoftwareLicenseInfo(Context context)
	{
		return "Google Play services are not included in this build, so there is no licence text for them.";
	}
}
