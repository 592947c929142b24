// Stand-in for Google Mobile Ads' AdListener. The stand-in AdView never calls it.
package com.google.android.gms.ads;

public abstract class AdListener
{
	/** Called when an ad has loaded; the app's listeners then hide their house page. */
	public void onAdLoaded()
	{
	}
}
