/*
 * Follows a list row into DetailScreenActivity and drives its buttons, swipes and star, naming
 * records by the text shown and using the name-to-id rule noted on assertShows. The swipe helper
 * sends a down and an up event at the same y, so the two x positions alone decide the gesture.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.activity.DetailScreenActivity;
import com.minonix.activity.MainActivity;
import com.minonix.database.MinoNix;
import com.realheroes.main.R;

import org.junit.Test;

import java.util.List;

public class DetailTest extends AppTest {

	@Test
	public void showsTheRecordStepsByIdMarksAndGoesBackToTheSavedTab() {
		MainActivity main = startApp();
		ListView list = (ListView) selectTab(main, 1).getView().findViewById(R.id.minonix_listView);
		// The man order puts "Freedom Fighter 1", id 1, first.
		list.performItemClick(null, 0, 0);
		DetailScreenActivity detail = next(main, DetailScreenActivity.class);
		assertShows(detail, "Freedom Fighter 1");
		assertEquals("Freedom fighter", detail.getActionBar().getTitle());
		assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.deail_image))
				.getDrawable()).getBitmap());
		assertEquals("Freedom Fighter 1 was a freedom fighter from Agra.", text(detail, R.id.deatil_long_desc_txt));

		// Prev on the first record keeps it, so stepping does not wrap below id 1.
		detail.findViewById(R.id.prev_hero_btn).performClick();
		assertShows(detail, "Freedom Fighter 1");
		detail.findViewById(R.id.next_hero_btn).performClick();
		assertShows(detail, "Freedom Fighter 2");
		// Right to left over 150 pixels moves forward, from 2 to 3.
		swipe(detail, 300, 150);
		assertShows(detail, "Freedom Fighter 3");
		// Left to right over 150 pixels moves back, from 3 to 2.
		swipe(detail, 150, 300);
		assertShows(detail, "Freedom Fighter 2");
		// A 50 pixel move changes nothing, so a short drag is not taken as a swipe.
		swipe(detail, 150, 200);
		assertShows(detail, "Freedom Fighter 2");

		View star = detail.findViewById(R.id.det_fav_hero_btn);
		// The star's background follows the record's flag: make_fav when unmarked, star_on_white
		// when marked.
		assertEquals(R.drawable.make_fav, background(star));
		star.performClick();
		// Marking happens on the first tap, with no dialog, and is written at once, as isFav for
		// id 2 shows.
		assertEquals(R.drawable.star_on_white, background(star));
		assertTrue(isFav("2") > 0);
		star.performClick();
		// Tapping a marked star asks first, and the negative answer keeps the mark.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(isFav("2") > 0);
		star.performClick();
		// Only the positive answer clears it, setting the stored flag back to 0.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.make_fav, background(star));
		assertEquals(0, isFav("2"));

		// Back finishes the detail and starts MainActivity again, which must reopen tab 1, the tab
		// the detail was opened from.
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		assertEquals(1, next(detail, MainActivity.class).getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void nextStopsAtTheLastRecord() {
		MainActivity main = startApp();
		ListView list = (ListView) selectTab(main, 2).getView().findViewById(R.id.soldiers_listView);
		List<MinoNix> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			// Soldier 80 has id 180 by the rule on assertShows, so this clicks the last soldier
			// wherever the current order places it.
			if (rows.get(i).id.equals("180")) {
				list.performItemClick(null, i, 0);
			}
		}
		DetailScreenActivity detail = next(main, DetailScreenActivity.class);
		assertEquals("Soldier", detail.getActionBar().getTitle());
		// Next on record 180 stays there, and prev then steps to 179, so stepping follows ids
		// rather than list rows.
		detail.findViewById(R.id.next_hero_btn).performClick();
		assertShows(detail, "Soldier 80");
		detail.findViewById(R.id.prev_hero_btn).performClick();
		assertShows(detail, "Soldier 79");
	}

	/** Names are distinct, and "Freedom Fighter n" and "Soldier n" have the ids n and 100 + n. */
	private static void assertShows(DetailScreenActivity detail, String name) {
		assertEquals(name, text(detail, R.id.hero_name_txt));
	}

	private static String text(DetailScreenActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static void swipe(DetailScreenActivity detail, float fromX, float toX) {
		View text = detail.findViewById(R.id.deatil_long_desc_txt);
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; both events
		// share time 0 and y 100.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
