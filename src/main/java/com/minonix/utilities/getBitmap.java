/*
 * Decodes a PNG from the app's assets by name, using the caller's context to reach the
 * AssetManager.
 */
package com.minonix.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a record's picture, stored in assets as the record's name with ".png".
 */
public class getBitmap {

	/**
	 * Returns null when the record has no picture.
	 */
	public Bitmap getBitmapFromAsset(Context context, String name) {
		try {
			// For the name "Freedom Fighter 1" the asset opened is "Freedom Fighter 1.png".
			InputStream in = context.getAssets().open(name + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (IOException e) {
			// A missing asset throws IOException here; the trace is printed and null returned
			// instead.
			e.printStackTrace();
			return null;
		}
	}
}
