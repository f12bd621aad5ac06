/*
 * Every share goes through send, which builds the ACTION_SEND intent, and most go through post,
 * which first checks that the target package is installed and then addresses the intent to it. The
 * held context serves the package manager, the content resolver, toasts and startActivity.
 */
package com.minonix.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Hands a text, and a picture where there is one, to another app with ACTION_SEND. The picture is
 * saved as a PNG in the shared image store, which the other app is allowed to read.
 */
public class Share {

	static final String FACEBOOK = "com.facebook.katana";
	static final String TWITTER = "com.twitter.android";
	Context context;

	public Share(Context context) {
		this.context = context;
	}

	/**
	 * When the app is not installed, a toast says so and nothing is sent.
	 */
	public void sharePhoto(String packageName, String text, Bitmap bmp) {
		if (!post(packageName, text, bmp)) {
			Toast.makeText(context, "The app is not installed.",
					Toast.LENGTH_LONG).show();
		}
	}

	public void shareWhatsapp(String packageName, String text) {
		sharePhoto(packageName, text, null);
	}

	/**
	 * Offers only mail apps, through a mailto selector.
	 */
	public void shareGmailPhoto(String subject, String text, Bitmap bmp) {
		Intent intent = send(text, bmp);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The selector limits the apps offered to those handling mailto, while the ACTION_SEND
		// intent itself, with its stream, is what the chosen app receives.
		intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		context.startActivity(Intent.createChooser(intent, "Send email..."));
	}

	/**
	 * The Facebook and Twitter shares return false, and send nothing, when that app is not
	 * installed; the caller then falls back to the web.
	 */
	public boolean shareFacebookPhoto(String text, Bitmap bmp) {
		return post(FACEBOOK, text, bmp);
	}

	public boolean shareFacebook(String text) {
		return post(FACEBOOK, text, null);
	}

	public boolean shareTwitter(String text, Bitmap bmp) {
		return post(TWITTER, text, bmp);
	}

	private boolean post(String packageName, String text, Bitmap bmp) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// flags 0 asks for no extra details, because only the existence check matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		Intent intent = send(text, bmp);
		// Naming the package sends the intent straight to that app, without a chooser.
		intent.setPackage(packageName);
		context.startActivity(intent);
		return true;
	}

	private Intent send(String text, Bitmap bmp) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (bmp != null) {
			ContentValues values = new ContentValues();
			// A new image entry is inserted on every share that carries a picture.
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "hero.png");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			Uri uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try {
				OutputStream out = context.getContentResolver().openOutputStream(uri);
				// PNG is lossless, so the quality 100 is ignored; closing the stream finishes the
				// write before the other app reads it.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The type switches from text/plain to image/png only when a picture is attached, so
			// text-only shares stay plain text.
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// Lets the receiving app read the inserted uri through this intent.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		return intent;
	}
}
