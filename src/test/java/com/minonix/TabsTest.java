/*
 * Checks the link between action-bar tabs and pager both ways, and that returning from the detail
 * screen reopens the tab it was left from.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.minonix.activity.DetailScreenActivity;
import com.minonix.activity.MainActivity;
import com.minonix.screens.BiographyFragment;
import com.minonix.screens.FavFragment;
import com.minonix.screens.IQFragment;
import com.minonix.screens.MinoNixFragment;
import com.minonix.screens.SoldierFragment;
import com.realheroes.main.R;

import org.junit.Test;

public class TabsTest extends AppTest {

	@Test
	public void tabsAndPagerStayInStepAndBackRestoresTheSavedTab() {
		MainActivity main = startApp();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Positions 0 and 3 both hold IQFragment, from FragmentPageAdapter's default case.
		Class<?>[] pages = { IQFragment.class, MinoNixFragment.class, SoldierFragment.class,
				IQFragment.class, FavFragment.class, BiographyFragment.class };
		for (int tab = 0; tab < 6; tab++) {
			assertTrue(pages[tab].isInstance(selectTab(main, tab)));
			assertEquals(tab, pager.getCurrentItem());
		}
		// Moving the pager directly must select the matching tab as well.
		pager.setCurrentItem(2);
		idle();
		assertEquals(2, main.getActionBar().getSelectedNavigationIndex());

		ListView list = (ListView) main.findViewById(R.id.soldiers_listView);
		list.performItemClick(null, 0, 0);
		DetailScreenActivity detail = next(main, DetailScreenActivity.class);
		// Back starts a new MainActivity, which must reopen tab 2 and page 2 from what the old one
		// saved.
		detail.onBackPressed();
		MainActivity back = next(detail, MainActivity.class);
		assertEquals(2, back.getActionBar().getSelectedNavigationIndex());
		assertEquals(2, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
	}
}
