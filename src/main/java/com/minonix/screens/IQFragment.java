/*
 * Runs a picture quiz: four random records are loaded, one of them is chosen as the answer, its
 * image is shown, and the four names become the answer buttons. ans_i is the answer's index both
 * in listData and among the four buttons, ans_id is that button's view id, and count is the number
 * of answer presses on the current question. A correct press, or a third press, reveals the
 * next-question and about buttons; next calls loadQuestion again, which resets count and hides
 * both of them. The about button opens the detail screen for the current answer's record.
 */
package com.minonix.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.activity.DetailScreenActivity;
import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.minonix.utilities.getBitmap;
import com.realheroes.main.R;

import java.util.Random;
import java.util.Vector;

public class IQFragment extends Fragment implements OnClickListener {

	Vector<MinoNix> listData = new Vector<MinoNix>();
	/**
	 * Index 0 to 3, valid for both listData and the four answer buttons, because button k is
	 * labelled with listData.get(k).
	 */
	int ans_i = 0;
	/**
	 * View id of the answer button at index ans_i, used to highlight the right answer after three
	 * presses.
	 */
	int ans_id = 0;
	/**
	 * Incremented on every answer press, including repeated presses on the same button, and reset
	 * only by loadQuestion.
	 */
	int count = 0;

	/*
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.iq_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first question is loaded before the click listeners are attached, so a press can
		// only arrive once listData is filled.
		loadQuestion();
		((Button) this.getView().findViewById(R.id.IQ_ans1_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.IQ_ans2_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.IQ_ans3_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.IQ_ans4_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.iq_ques_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.iq_about_btn))
		.setOnClickListener(this);
	}

	/**
	 * Both generators must run before the UI is filled, because the image and the button labels
	 * read listData and ans_i. If any step throws, the exception is only printed and the screen
	 * may be left half updated.
	 */
	private void loadQuestion() {

		try {
			count = 0;
			((Button) this.getView().findViewById(R.id.iq_ques_btn))
					.setVisibility(View.GONE);
			((Button) this.getView().findViewById(R.id.iq_about_btn))
			.setVisibility(View.GONE);
			generateAnsRandomNumber();
			generateRandomNumber();

			// The bitmap is loaded from assets by the answer record's name field, so the asset has
			// to be stored under that name.
			getBitmap getBmp = new getBitmap();
			Bitmap bmp = getBmp.getBitmapFromAsset(this.getView().getContext(),
					listData.get(ans_i).name);

			((ImageView) this.getView().findViewById(R.id.video1_icon))
					.setImageBitmap(bmp);
			((TextView) this.getView().findViewById(
					R.id.deatilscreen_short_desc_txt)).setText("Who is this?");
			((Button) this.getView().findViewById(R.id.IQ_ans1_btn))
					.setText(listData.get(0).name);
			((Button) this.getView().findViewById(R.id.IQ_ans2_btn))
					.setText(listData.get(1).name);
			((Button) this.getView().findViewById(R.id.IQ_ans3_btn))
					.setText(listData.get(2).name);
			((Button) this.getView().findViewById(R.id.IQ_ans4_btn))
					.setText(listData.get(3).name);
			((Button) this.getView().findViewById(R.id.IQ_ans1_btn))
					.setBackgroundResource(R.drawable.mybutton);
			((Button) this.getView().findViewById(R.id.IQ_ans2_btn))
					.setBackgroundResource(R.drawable.mybutton);
			((Button) this.getView().findViewById(R.id.IQ_ans3_btn))
					.setBackgroundResource(R.drawable.mybutton);
			((Button) this.getView().findViewById(R.id.IQ_ans4_btn))
					.setBackgroundResource(R.drawable.mybutton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks 0 to 3 with nextInt(4) and maps it to the button at that position; for example, 2
	 * gives IQ_ans3_btn. The default branch cannot be reached with this range.
	 */
	private void generateAnsRandomNumber() {

		ans_i = new Random().nextInt(4);
		switch (ans_i) {
		case 0:
			ans_id = R.id.IQ_ans1_btn;
			break;
		case 1:
			ans_id = R.id.IQ_ans2_btn;
			break;
		case 2:
			ans_id = R.id.IQ_ans3_btn;
			break;
		case 3:
			ans_id = R.id.IQ_ans4_btn;
			break;
		default:
			break;
		}
	}

	/**
	 * Draws four ids in the range 1 to 150 (nextInt(150) gives 0 to 149, plus min) and loads those
	 * records into listData in draw order. Each draw is repeated until it differs from the earlier
	 * ones, so the four ids are distinct. Each id is passed as its decimal string, for example 37
	 * becomes "37".
	 */
	private void generateRandomNumber() {

		final int min = 1;

		Random r = new Random();

		int i1 = r.nextInt(150) + min;

		int i2 = r.nextInt(150) + min;
		while (i2 == i1) {
			i2 = r.nextInt(150) + min;
		}

		int i3 = r.nextInt(150) + min;
		while (i3 == i1 || i3 == i2) {
			i3 = r.nextInt(150) + min;
		}

		int i4 = r.nextInt(150) + min;
		while (i4 == i1 || i4 == i2 || i4 == i3) {
			i4 = r.nextInt(150) + min;
		}

		// Cleared before the four new records are added, so listData holds only the current
		// question's four entries.
		try {
			if (listData.size() > 0) {
				listData.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Opens a fresh helper for each question and closes it after the four lookups.
		DataBaseHelper db = new DataBaseHelper(this.getView().getContext());
		db.openDataBase();
		listData.add(db.selectRecord(String.valueOf(i1)));
		listData.add(db.selectRecord(String.valueOf(i2)));
		listData.add(db.selectRecord(String.valueOf(i3)));
		listData.add(db.selectRecord(String.valueOf(i4)));
		db.close();
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The four answer cases are identical apart from their button id. A press whose label
		// equals the answer's name turns green (mybutton2) and shows next and about. A wrong press
		// turns red (mybutton3), and on the third press the correct button is also turned green
		// and both buttons are shown. For example, wrong, wrong, wrong gives count 3, which
		// reveals the answer; wrong then right ends on the second press.
		switch (v.getId()) {
		case R.id.IQ_ans1_btn:
			count++;
			if (((Button) this.getView().findViewById(v.getId())).getText()
					.equals(listData.get(ans_i).name)) {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton2);
				((Button) this.getView().findViewById(R.id.iq_ques_btn))
						.setVisibility(View.VISIBLE);
				((Button) this.getView().findViewById(R.id.iq_about_btn))
				.setVisibility(View.VISIBLE);
			} else {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton3);
				// Checks for exactly 3, so a fourth wrong press leaves the reveal as it was and
				// does not repeat it.
				if (count == 3) {
					((Button) this.getView().findViewById(ans_id))
							.setBackgroundResource(R.drawable.mybutton2);
					((Button) this.getView().findViewById(R.id.iq_ques_btn))
							.setVisibility(View.VISIBLE);
					((Button) this.getView().findViewById(R.id.iq_about_btn))
					.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.IQ_ans2_btn:
			count++;
			if (((Button) this.getView().findViewById(v.getId())).getText()
					.equals(listData.get(ans_i).name)) {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton2);
				((Button) this.getView().findViewById(R.id.iq_ques_btn))
						.setVisibility(View.VISIBLE);
				((Button) this.getView().findViewById(R.id.iq_about_btn))
				.setVisibility(View.VISIBLE);
			} else {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton3);
				if (count == 3) {
					((Button) this.getView().findViewById(ans_id))
							.setBackgroundResource(R.drawable.mybutton2);
					((Button) this.getView().findViewById(R.id.iq_ques_btn))
							.setVisibility(View.VISIBLE);
					((Button) this.getView().findViewById(R.id.iq_about_btn))
					.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.IQ_ans3_btn:
			count++;
			if (((Button) this.getView().findViewById(v.getId())).getText()
					.equals(listData.get(ans_i).name)) {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton2);
				((Button) this.getView().findViewById(R.id.iq_ques_btn))
						.setVisibility(View.VISIBLE);
				((Button) this.getView().findViewById(R.id.iq_about_btn))
				.setVisibility(View.VISIBLE);
			} else {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton3);
				if (count == 3) {
					((Button) this.getView().findViewById(ans_id))
							.setBackgroundResource(R.drawable.mybutton2);
					((Button) this.getView().findViewById(R.id.iq_ques_btn))
							.setVisibility(View.VISIBLE);
					((Button) this.getView().findViewById(R.id.iq_about_btn))
					.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.IQ_ans4_btn:
			count++;
			if (((Button) this.getView().findViewById(v.getId())).getText()
					.equals(listData.get(ans_i).name)) {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton2);
				((Button) this.getView().findViewById(R.id.iq_ques_btn))
						.setVisibility(View.VISIBLE);
				((Button) this.getView().findViewById(R.id.iq_about_btn))
				.setVisibility(View.VISIBLE);
			} else {
				((Button) this.getView().findViewById(v.getId()))
						.setBackgroundResource(R.drawable.mybutton3);
				if (count == 3) {
					((Button) this.getView().findViewById(ans_id))
							.setBackgroundResource(R.drawable.mybutton2);
					((Button) this.getView().findViewById(R.id.iq_ques_btn))
							.setVisibility(View.VISIBLE);
					((Button) this.getView().findViewById(R.id.iq_about_btn))
					.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.iq_ques_btn:
			// Starts a new round, which also resets count and hides this button again.
			loadQuestion();
			break;
		case R.id.iq_about_btn:
		{
			// Unlike the list screens, the hosting activity is not finished here, so going back
			// returns to the quiz.
			Intent intent = new Intent(this.getView()
					.getContext(), DetailScreenActivity.class);

			Bundle bundle = new Bundle();
			// Uses the answer record's id under the same "headding" key that the list screens use.
			bundle.putString("headding", listData.get(ans_i).id);
			intent.putExtras(bundle);

			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	private void showAnswer(int id){
		try {
			((Button) this.getView().findViewById(id))
					.setBackgroundResource(R.drawable.mybutton2);
			((Button) this.getView().findViewById(R.id.iq_ques_btn))
					.setVisibility(View.VISIBLE);
			((Button) this.getView().findViewById(R.id.iq_about_btn))
			.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
