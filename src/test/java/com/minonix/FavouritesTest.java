/*
 * Marks and clears favourites from list rows and from the favourites tab, checking the star image,
 * the stored flag and the order of the favourites list. A row's star is read from a row view the
 * adapter newly inflates, so the image reflects the adapter's data rather than the clicked view.
 * mark advances the clock before each mark, so the times differ and oldest-first order can be
 * checked.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.minonix.activity.MainActivity;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class FavouritesTest extends AppTest {

	@Test
	public void rowStarMarksAtOnceAndClearsOnlyAfterYes() {
		MainActivity main = startApp();
		ListView list = (ListView) selectTab(main, 1).getView().findViewById(R.id.minonix_listView);
		String id = rows(list).get(0).id;
		ImageView star = star(list, 0);
		// An unmarked row shows make_fav as its image source, not as a background as on the detail
		// screen.
		assertEquals(R.drawable.make_fav, drawableId(star.getDrawable()));

		star.performClick();
		assertEquals(R.drawable.star_on_blue, drawableId(star.getDrawable()));
		assertTrue(isFav(id) > 0);
		// A newly inflated row shows the mark too, so it reached the adapter's data and not only
		// the clicked view.
		assertEquals(R.drawable.star_on_blue, drawableId(star(list, 0).getDrawable()));

		// Clearing needs a yes here as well: the negative answer keeps the flag above 0.
		star.performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(isFav(id) > 0);
		star.performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.make_fav, drawableId(star.getDrawable()));
		assertEquals(0, isFav(id));
		assertEquals(R.drawable.make_fav, drawableId(star(list, 0).getDrawable()));
	}

	@Test
	public void favouritesTabListsEachTypeOldestFirstAndDropsClearedRows() {
		MainActivity main = startApp();
		ListView fighters = (ListView) selectTab(main, 1).getView().findViewById(R.id.minonix_listView);
		// Row 5 is marked a second before row 2, so row 5's record is the older favourite.
		String second = mark(fighters, 5), first = mark(fighters, 2);
		ListView soldiers = (ListView) selectTab(main, 2).getView().findViewById(R.id.soldiers_listView);
		String soldier = mark(soldiers, 0);

		View page = selectTab(main, 4).getView();
		ListView favs = (ListView) page.findViewById(R.id.fav_minonix_listView);
		// Oldest mark first: row 5's record, then row 2's, although row 2 comes first in the
		// fighters list.
		assertEquals(second + " " + first, ids(favs));
		page.findViewById(R.id.fav_soldiers_btn).performClick();
		// The soldiers button switches the same list to soldier favourites and swaps the two
		// button images.
		assertEquals(soldier, ids(favs));
		assertEquals(R.drawable.soldier_on, background(page.findViewById(R.id.fav_soldiers_btn)));
		assertEquals(R.drawable.fighter_off, background(page.findViewById(R.id.fav_minonix_btn)));
		page.findViewById(R.id.fav_minonix_btn).performClick();
		assertEquals(R.drawable.fighter_on, background(page.findViewById(R.id.fav_minonix_btn)));

		// Clearing from the favourites tab removes the row at once, leaving only the later mark.
		star(favs, 0).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(first, ids(favs));
		assertEquals(0, isFav(second));

		// Opening a favourite passes its id in the headding extra and finishes MainActivity.
		favs.performItemClick(null, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(first, detail.getStringExtra("headding"));
		assertTrue(main.isFinishing());
	}

	/** Marks the row's record a second after the last mark, and returns its id. */
	private static String mark(ListView list, int row) {
		// ShadowSystemClock moves Robolectric's clock, so each mark gets a later time without
		// waiting.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		star(list, row).performClick();
		return rows(list).get(row).id;
	}

	private static ImageView star(ListView list, int row) {
		// A null convertView makes the adapter inflate a new row from its current data.
		return (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.make_fav_icon);
	}

	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (MinoNix row : rows(list)) {
			ids.append(ids.length() > 0 ? " " : "").append(row.id);
		}
		return ids.toString();
	}
}
