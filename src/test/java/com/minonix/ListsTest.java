/*
 * Runs the same checks on the fighters and soldiers tabs: each sort button lights itself and dims
 * the others, the list keeps all its rows, and adjacent rows follow the order the button stands
 * for. The comparators restate the expected orders, so two rows may tie but never be reversed.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.minonix.activity.MainActivity;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

import org.junit.Test;

import java.util.Comparator;
import java.util.List;

public class ListsTest extends AppTest {

	/** In the shipped data every third record, by id, is a woman. */
	static final Comparator<MinoNix> WOMAN = Comparator
			.comparing((MinoNix m) -> Integer.parseInt(m.id) % 3 != 0).thenComparing(m -> m.name);
	/**
	 * Men first: false sorts before true, so ids not divisible by 3 come first, then by name, and
	 * WOMAN reverses the first key; for ids 3 and 4, MAN puts 4 first.
	 */
	static final Comparator<MinoNix> MAN = Comparator
			.comparing((MinoNix m) -> Integer.parseInt(m.id) % 3 == 0).thenComparing(m -> m.name);
	/**
	 * By place, with the name breaking ties.
	 */
	static final Comparator<MinoNix> PLACE = Comparator
			.comparing((MinoNix m) -> m.place).thenComparing(m -> m.name);

	@Test
	public void fighterButtonsReorderAndHighlightAndRowsOpenTheDetail() {
		checkList(1, R.id.minonix_listView, 100, R.id.sortby_man_btn, R.id.sortby_woman_btn,
				R.id.sortby_place_btn);
	}

	@Test
	public void soldierButtonsReorderAndHighlightAndRowsOpenTheDetail() {
		checkList(2, R.id.soldiers_listView, 80, R.id.soldiers_sortby_man_btn,
				R.id.soldiers_sortby_woman_btn, R.id.soldiers_sortby_place_btn);
	}

	private void checkList(int tab, int listId, int count, int man, int woman, int place) {
		MainActivity main = startApp();
		View page = selectTab(main, tab).getView();
		ListView list = (ListView) page.findViewById(listId);
		int[] buttons = { man, woman, place };
		int[] on = { R.drawable.man_on, R.drawable.woman_on, R.drawable.place_on };
		int[] off = { R.drawable.man_off, R.drawable.woman_off, R.drawable.place_off };
		List<Comparator<MinoNix>> orders = List.of(MAN, WOMAN, PLACE);
		// Presses woman, then place, then man, so each order is checked after a different previous
		// one and the list ends in the man order.
		for (int pressed : new int[] { 1, 2, 0 }) {
			page.findViewById(buttons[pressed]).performClick();
			for (int b = 0; b < 3; b++) {
				assertEquals(b == pressed ? on[b] : off[b], background(page.findViewById(buttons[b])));
			}
			List<MinoNix> rows = rows(list);
			assertEquals(count, rows.size());
			// Compares each row with the one before it; a result of 0 or less lets equal keys
			// pass.
			for (int i = 1; i < count; i++) {
				assertTrue(orders.get(pressed).compare(rows.get(i - 1), rows.get(i)) <= 0);
			}
		}
		// Opening row 3 must pass that record's id in headding and finish MainActivity.
		MinoNix row = rows(list).get(3);
		list.performItemClick(null, 3, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(row.id, detail.getStringExtra("headding"));
		assertTrue(main.isFinishing());
	}
}
