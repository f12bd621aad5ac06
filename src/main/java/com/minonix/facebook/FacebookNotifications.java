/*
 * Builds the text of a post from the intent's "id" extra and opens the web share page with it,
 * while AuthActivity reuses getPost for tweets. The activity shows nothing of its own and finishes
 * right after starting the browser intent.
 */
package com.minonix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

/**
 * Opened when the Facebook app cannot post: opens Facebook's web share page with the post, then
 * finishes. The extra "id" names the record to post, and 0 the app itself.
 */
public class FacebookNotifications extends Activity {

	static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.realheroes.main&hl=en";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the store link and the post are percent-encoded, so newlines and ampersands in the
		// text stay inside the quote parameter.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://www.facebook.com/sharer/sharer.php?u="
						+ Uri.encode(STORE_LINK) + "&quote="
						+ Uri.encode(getPost(this)))));
		finish();
	}

	/**
	 * The record's name and description, or for id 0 the app's store link as MainActivity shares
	 * it.
	 */
	public static String getPost(Activity activity) {
		// String.valueOf accepts the extra whether it was put as a String or a number, so an int 0
		// and the string "0" both match below.
		String id = String.valueOf(activity.getIntent().getExtras().get("id"));
		if (id.equals("0")) {
			return "Hey! check this interesting app: "
					+ activity.getString(R.string.app_name) + "\n" + STORE_LINK;
		}
		DataBaseHelper mydbHelper = new DataBaseHelper(activity);
		mydbHelper.openDataBase();
		// The database is opened just for this lookup and closed before the record's fields are
		// read.
		MinoNix fighter = mydbHelper.selectRecord(id);
		mydbHelper.close();
		return fighter.name + "\n" + fighter.desc;
	}
}
