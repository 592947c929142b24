// Stand-in for Google Mobile Ads' AdSize: only the banner size the app passes.
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
