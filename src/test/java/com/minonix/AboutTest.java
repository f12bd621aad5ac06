/*
 * Checks that the tab 5 page fills its two list views from the two string arrays, left and right,
 * item by item and in order.
 */
package com.minonix;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;
import android.widget.ListView;

import com.realheroes.main.R;

import org.junit.Test;

public class AboutTest extends AppTest {

	@Test
	public void showsBothArraysSideBySide() {
		// Tab 5 is the biography page, as FragmentPageAdapter maps it.
		View page = selectTab(startApp(), 5).getView();
		assertArrayEquals(page.getResources().getStringArray(R.array.vivekanada_info_left),
				items((ListView) page.findViewById(R.id.listView1)));
		assertArrayEquals(page.getResources().getStringArray(R.array.vivekanada_info_right),
				items((ListView) page.findViewById(R.id.listView2)));
	}

	/**
	 * Copies the adapter's items into an array so that assertArrayEquals compares count and order
	 * at once.
	 */
	private static Object[] items(ListView list) {
		Object[] items = new Object[list.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = list.getAdapter().getItem(i);
		}
		return items;
	}
}
