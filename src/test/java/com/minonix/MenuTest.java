/*
 * Drives the options menus of the detail and main screens and checks the intent each item starts.
 * Share items open a confirmation dialog that share answers with yes, and menu calls
 * onOptionsItemSelected with the item from the shadow's options menu, then idles. An app counts as
 * installed only after install registers it with Robolectric's package manager, so each share test
 * first sees the not-installed path and then the app path.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;

import com.minonix.activity.DetailScreenActivity;
import com.minonix.activity.MainActivity;
import com.minonix.facebook.FacebookNotifications;
import com.minonix.twitter.AuthActivity;
import com.realheroes.main.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

	/**
	 * The name, a newline and the description: the text getPost builds for record 1.
	 */
	static final String FIGHTER_1 = "Freedom Fighter 1\nFreedom Fighter 1 was a freedom fighter from Agra.";

	@Test
	public void whatsappGetsTheRecordAndItsPictureOnceInstalled() {
		DetailScreenActivity detail = detail();
		share(detail, R.id.whatsapp_share);
		// Without the app, Share shows its toast and starts nothing.
		assertEquals("The app is not installed.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Registering a PackageInfo is enough for getPackageInfo to find the package.
		install("com.whatsapp");
		share(detail, R.id.whatsapp_share);
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals(FIGHTER_1, sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/png", sent.getType());
		// The picture travels as a content uri, which is why the type is image/png rather than
		// text/plain.
		assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookPostsThroughTheAppOrElseTheWebPage() {
		DetailScreenActivity detail = detail();
		share(detail, R.id.facebook_share);
		// Without the Facebook app the detail screen falls back to FacebookNotifications, and the
		// quote shows it passed record 1's id.
		FacebookNotifications web = next(detail, FacebookNotifications.class);
		Uri page = shadowOf(web).getNextStartedActivity().getData();
		assertEquals("www.facebook.com", page.getHost());
		// getQueryParameter decodes the value, so it must equal the unencoded post.
		assertEquals(FIGHTER_1, page.getQueryParameter("quote"));
		assertTrue(web.isFinishing());

		install("com.facebook.katana");
		share(detail, R.id.facebook_share);
		assertEquals("com.facebook.katana", shadowOf(detail).getNextStartedActivity().getPackage());
		// After a post through the app the detail screen shows this toast.
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twitterFromTheMainScreenTweetsTheAppOrElseOpensTheWebPage() {
		MainActivity main = startApp();
		// On the main screen the post is the app itself, the id 0 case of getPost, so the web page
		// gets the store-link text.
		share(main, R.id.twitter_share);
		AuthActivity web = next(main, AuthActivity.class);
		Uri page = shadowOf(web).getNextStartedActivity().getData();
		assertEquals("twitter.com", page.getHost());
		assertEquals("Hey! check this interesting app: Real Heroes\n"
				+ "https://play.google.com/store/apps/details?id=com.realheroes.main&hl=en",
				page.getQueryParameter("text"));

		install("com.twitter.android");
		share(main, R.id.twitter_share);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getPackage());
		assertEquals("", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mailSharesTheRecordWithItsPictureAndFeedbackWritesToThePublisher() {
		DetailScreenActivity detail = detail();
		share(detail, R.id.gmail_share);
		// The chooser wraps the mail intent in EXTRA_INTENT, so the real extras are read from
		// there.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Freedom Fighter 1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Freedom Fighter 1 was a freedom fighter from Agra.", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
		// The selector's scheme shows that only mail apps were offered.
		assertEquals("mailto", mail.getSelector().getScheme());

		MainActivity main = startApp();
		menu(main, R.id.more_feedback);
		// Feedback is also wrapped by a chooser; its data is a mailto uri whose scheme-specific
		// part is the address.
		Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@publisher.example", feedback.getData().getSchemeSpecificPart());
		assertEquals("Real Heroes - Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateUsOpensTheStoreOnlineAndOfflineShowsTheConnectionToast() {
		MainActivity main = startApp();
		// Online, rate us starts a market uri for the app's package.
		menu(main, R.id.more_rateus);
		assertEquals("market://details?id=com.realheroes.main",
				shadowOf(main).getNextStartedActivity().getDataString());
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		menu(main, R.id.more_rateus);
		assertEquals("Internet connection is required for this action.", ShadowToast.getTextOfLatestToast());
		// Offline, the toast replaces the store intent entirely.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The detail screen of "Freedom Fighter 1", the first fighter in the man order. */
	private DetailScreenActivity detail() {
		// Row 0 of the default man order is Freedom Fighter 1.
		MainActivity main = startApp();
		((ListView) selectTab(main, 1).getView().findViewById(R.id.minonix_listView))
				.performItemClick(null, 0, 0);
		return next(main, DetailScreenActivity.class);
	}

	private static void share(Activity activity, int item) {
		menu(activity, item);
		// The share items used here ask for confirmation first, so the positive button must be
		// pressed before any intent starts.
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	private static void menu(Activity activity, int item) {
		// Calls the handler directly with the item Robolectric built from the activity's menu,
		// instead of opening the menu.
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(item));
		idle();
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
