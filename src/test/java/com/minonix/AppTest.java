/*
 * Base of the app tests: startApp runs SplashActivity from the launcher intent and builds the
 * MainActivity it started, next follows any startActivity to a built activity, and selectTab
 * switches tabs and returns the pager's fragment. Robolectric runs the UI on the main looper, so
 * helpers that trigger UI work call idle before results are checked. The database helpers open the
 * same DataBaseHelper the app uses, so they see the app's writes.
 */
package com.minonix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.minonix.activity.MainActivity;
import com.minonix.activity.SplashActivity;
import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, from its launcher intent, and follows it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The launch intent is looked up by package, so the manifest's launcher activity, not a
	 * hard-coded class, is what starts.
	 */
	protected MainActivity startApp() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.realheroes.main");
		// setup runs create through resume; SplashActivity does all its work in onCreate, so it
		// must already be finishing here.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		if (!splash.isFinishing()) {
			throw new AssertionError("the splash screen stays");
		}
		return next(splash, MainActivity.class);
	}

	/** Builds the activity that the given one started last, which must be of the given class. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent it returns, so the same start is not seen
		// twice, and it gives null when nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compares class names, so starting the wrong activity fails with the component that was
		// started.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		// The new activity is built from that very intent, so extras such as headding or id reach
		// its onCreate.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected Fragment selectTab(MainActivity main, int tab) {
		// Selecting the action-bar tab is what moves the pager; idle lets the listeners and
		// fragment transactions run before the lookup.
		main.getActionBar().setSelectedNavigationItem(tab);
		idle();
		// FragmentPagerAdapter tags each page fragment with the pager id and position; the lookup
		// returns null for a page never created.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Casts every adapter item to MinoNix, so it only suits lists whose adapters hold MinoNix
	 * records.
	 */
	protected static List<MinoNix> rows(ListView list) {
		List<MinoNix> rows = new ArrayList<MinoNix>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((MinoNix) list.getAdapter().getItem(i));
		}
		return rows;
	}

	/** Clicks a button of the dialog shown last. */
	protected static void answer(int button) {
		// ShadowAlertDialog keeps the last dialog shown, so this must follow the click that opened
		// it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	protected static long isFav(String id) {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.openDataBase();
		// Reads the flag from a new helper rather than from the UI, so a test sees what was
		// written; the tests take any value above 0 as marked and 0 as cleared.
		long isFav = db.selectRecord(id).isfav;
		db.close();
		return isFav;
	}

	/** The drawable resource a view's background was loaded from. */
	protected static int background(View view) {
		return drawableId(view.getBackground());
	}

	protected static int drawableId(Drawable drawable) {
		// Robolectric records the resource id a drawable was created from, which is how the tests
		// tell star and button images apart.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
