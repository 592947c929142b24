// Stand-in for the Google Maps v2 map's UI settings, returned by GoogleMap.getUiSettings().
package com.google.android.gms.maps;

/** What the four calls switch is not known from the callers; the two flags are kept as given. */
public class UiSettings
{
	public boolean a = false;
	public boolean b = false;

	public void a(boolean a)
	{
		this.a = a;
	}

	public void b(boolean b)
	{
		this.b = b;
	}

	public void a()
	{
	}

	public void b()
	{
	}
}
