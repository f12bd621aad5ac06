/*
 * Shows nothing: builds the post text through FacebookNotifications.getPost, opens the web tweet
 * page with it in the text parameter, and finishes.
 */
package com.minonix.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.minonix.facebook.FacebookNotifications;

/**
 * Opened when the Twitter app cannot tweet: opens Twitter's web tweet page with the post, then
 * finishes. The extra "id" is read as FacebookNotifications reads it.
 */
public class AuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The text is percent-encoded so that its newline and store link stay one query value.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://twitter.com/intent/tweet?text="
						+ Uri.encode(FacebookNotifications.getPost(this)))));
		finish();
	}
}
