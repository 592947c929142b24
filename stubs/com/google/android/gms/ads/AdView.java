// Stand-in for Google Mobile Ads' AdView: an empty banner that never loads an ad, so its listener
// is never called and each screen keeps its own house page.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
	}

	public void setAdListener(AdListener adListener)
	{
	}

	public void destroy()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}
}
