/*
 * Plays IQFragment on tab 3, reading its package-private fields listData, ans_i and ans_id to know
 * which button is right. A right pick, or the third wrong pick, marks the answer and shows the
 * next-question and about buttons, while an earlier wrong pick only marks that button.
 */
package com.minonix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.minonix.AppTest;
import com.minonix.activity.MainActivity;
import com.realheroes.main.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** In the quiz's package, to know which button holds the answer. */
public class QuizTest extends AppTest {

	static final int[] ANSWERS = { R.id.IQ_ans1_btn, R.id.IQ_ans2_btn, R.id.IQ_ans3_btn, R.id.IQ_ans4_btn };

	@Test
	public void rightPickShowsTheAnswerAndNextQuestionAndAboutWork() {
		MainActivity main = startApp();
		IQFragment quiz = (IQFragment) selectTab(main, 3);
		View page = quiz.getView();
		assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.video1_icon)).getDrawable()).getBitmap());
		for (int i = 0; i < 4; i++) {
			// The four buttons show the names of listData entries 0 to 3 in order.
			assertEquals(quiz.listData.get(i).name, ((Button) page.findViewById(ANSWERS[i])).getText());
		}
		Button wrong = wrong(quiz);
		wrong.performClick();
		// A wrong pick gives that button the mybutton3 background and leaves the question open.
		assertEquals(R.drawable.mybutton3, background(wrong));
		assertAnswered(page, false);
		page.findViewById(quiz.ans_id).performClick();
		// The right button gets mybutton2.
		assertEquals(R.drawable.mybutton2, background(page.findViewById(quiz.ans_id)));
		assertAnswered(page, true);

		// About opens the answer's record, passing its id in headding.
		String answer = quiz.listData.get(quiz.ans_i).id;
		page.findViewById(R.id.iq_about_btn).performClick();
		Intent about = shadowOf(main).getNextStartedActivity();
		assertEquals(answer, about.getStringExtra("headding"));

		// Next question hides both buttons again and resets all four answer backgrounds to
		// mybutton.
		page.findViewById(R.id.iq_ques_btn).performClick();
		assertAnswered(page, false);
		for (int id : ANSWERS) {
			assertEquals(R.drawable.mybutton, background(page.findViewById(id)));
		}
		// Repeats 200 questions so that duplicate names among the four buttons are checked across
		// many draws.
		for (int question = 0; question < 200; question++) {
			page.findViewById(R.id.iq_ques_btn).performClick();
			Set<CharSequence> names = new HashSet<CharSequence>();
			for (int id : ANSWERS) {
				names.add(((Button) page.findViewById(id)).getText());
			}
			assertEquals(4, names.size());
		}
	}

	@Test
	public void thirdWrongPickShowsTheAnswer() {
		IQFragment quiz = (IQFragment) selectTab(startApp(), 3);
		View page = quiz.getView();
		Button wrong = wrong(quiz);
		wrong.performClick();
		wrong.performClick();
		assertAnswered(page, false);
		// The third wrong tap, all on one button, reveals the right answer as if it had been
		// picked, so the count is of taps, not of different buttons.
		wrong.performClick();
		assertEquals(R.drawable.mybutton2, background(page.findViewById(quiz.ans_id)));
		assertAnswered(page, true);
	}

	private static Button wrong(IQFragment quiz) {
		for (int id : ANSWERS) {
			Button button = (Button) quiz.getView().findViewById(id);
			// Matches by name, so any button whose text differs from the answer's name counts as
			// wrong; the first such button in ANSWERS order is returned.
			if (!button.getText().equals(quiz.listData.get(quiz.ans_i).name)) {
				return button;
			}
		}
		throw new AssertionError("all four names are the answer");
	}

	private static void assertAnswered(View page, boolean answered) {
		// GONE, not INVISIBLE, is expected while the question is open.
		int visibility = answered ? View.VISIBLE : View.GONE;
		assertEquals(visibility, page.findViewById(R.id.iq_ques_btn).getVisibility());
		assertEquals(visibility, page.findViewById(R.id.iq_about_btn).getVisibility());
	}
}
