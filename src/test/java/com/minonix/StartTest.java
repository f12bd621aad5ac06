/*
 * Launches the app as a user would and checks that MainActivity has its six tabs and that the
 * fighters list is filled from the database copied at start.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ActionBar;
import android.widget.ListView;

import com.minonix.activity.MainActivity;
import com.minonix.activity.SplashActivity;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppTest {

	/** Also the README's start command: prints what the first screen shows. */
	@Test
	public void launcherOpensMainScreenOnTheDatabase() {
		MainActivity main = startApp();
		ActionBar bar = main.getActionBar();
		assertEquals(6, bar.getTabCount());
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("tab " + i + ": " + bar.getTabAt(i).getText());
		}
		// The list is found on the activity without selecting a tab, so the fighters page is
		// already built at start.
		ListView list = (ListView) main.findViewById(R.id.minonix_listView);
		List<MinoNix> rows = rows(list);
		System.out.println("Freedom fighters: " + rows.size() + ", first " + rows.get(0).name
				+ ", " + rows.get(1).name + ", " + rows.get(2).name);
		// 100 rows in the man order, the first being Freedom Fighter 1.
		assertEquals(100, rows.size());
		assertEquals("Freedom Fighter 1", rows.get(0).name);
		// The interstitial was asked for once after the splash.
		assertFalse(SplashActivity.isadDisplayed);
	}
}
