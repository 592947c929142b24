// Stand-in for the Google Maps v2 location source, set by c.a(i): a(j) starts it, D() stops it.
package com.google.android.gms.maps;

public interface i
{
	void a(j listener);

	void D();
}
