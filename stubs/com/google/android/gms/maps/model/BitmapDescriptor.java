// Stand-in for a Google Maps v2 marker or overlay image, made by BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor
{
	public int resourceId = 0;	// a drawable, or 0
	public Bitmap bitmap = null;	// or a picture
}
