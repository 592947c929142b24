// Stand-in for the Google Maps v2 image factory.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory
{
	/** From a drawable resource. */
	public static BitmapDescriptor fromResource(int resourceId)
	{
		BitmapDescriptor descriptor = new BitmapDescriptor();
		descriptor.resourceId = resourceId;
		return descriptor;
	}

	/** From a picture; keeps a copy, since the caller recycles its bitmap. */
	public static BitmapDescriptor fromBitmap(Bitmap bitmap)
	{
		BitmapDescriptor descriptor = new BitmapDescriptor();
		descriptor.bitmap = bitmap.copy(bitmap.getConfig(), false);
		return descriptor;
	}
}
