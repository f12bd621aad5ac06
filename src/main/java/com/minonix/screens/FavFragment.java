/*
 * Lists favourite entries from the database and switches between two categories with a pair of
 * toggle buttons. onViewCreated wires the buttons and the row click, then loads the first category
 * and a banner ad. Every button press goes through RefreshList, which re-queries the database with
 * the pressed button's id and swaps in a new adapter. A row tap opens the detail screen for that
 * entry and closes the hosting activity.
 */
package com.minonix.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.minonix.activity.DetailScreenActivity;
import com.minonix.adapter.ListArrayAdapter;
import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.realheroes.main.R;

import java.util.Vector;

public class FavFragment extends Fragment implements OnClickListener {

	/**
	 * Replaced wholesale by each RefreshList call rather than edited in place.
	 */
	Vector<MinoNix> listData = new Vector<MinoNix>();
	ListView listView;

	/**
	 * Static, so every FavFragment instance shares it and the most recent RefreshList call in any
	 * instance wins.
	 */
	public static ListArrayAdapter adapter;
	AdView adView;

	private float downX, downY, upX, upY;

	static final int MIN_DISTANCE = 100;

	/*
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fav_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((Button) this.getView().findViewById(R.id.fav_minonix_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.fav_soldiers_btn))
				.setOnClickListener(this);
		listView = (ListView) this.getView().findViewById(
				R.id.fav_minonix_listView);
		try {

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The row object is the MinoNix item the adapter was built from. Its
					// id goes under the key "headding", and the detail screen must read that same
					// key.
					MinoNix itemSelected = (MinoNix) parent
							.getItemAtPosition(position);

					Intent intent = new Intent(FavFragment.this.getView()
							.getContext(), DetailScreenActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("headding", itemSelected.id);
					intent.putExtras(bundle);

					startActivity(intent);
					// The hosting activity is finished after the detail screen starts, so going
					// back does not return to this list.
					FavFragment.this.getActivity().finish();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		((Button) this.getView().findViewById(R.id.fav_minonix_btn))
		.setBackgroundResource(R.drawable.fighter_on);
		// The initial load uses the first button's id and that button's "on" background, matching
		// what a press on it would produce.
		RefreshList(R.id.fav_minonix_btn);
		adView = (AdView) this.getView().findViewById(R.id.vani_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

	/**
	 * Opens a new DataBaseHelper on every call and closes it at the end, so no connection outlives
	 * the refresh. The button id and the tag "RefreshList" are passed to selectAllRecord, which
	 * picks the records. A new adapter replaces the old one instead of the existing one being
	 * updated.
	 */
	private void RefreshList(int id) {

		DataBaseHelper db = new DataBaseHelper(this.getView().getContext());
		db.openDataBase();
		listData = db.selectAllRecord(id,"RefreshList");
		adapter = new ListArrayAdapter(this.getView().getContext(),
				R.layout.list_item, listData);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		listView.setScrollContainer(true);
		db.close();
	}

	private void setFavButton(long isfav) {
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Reloads the list first, then sets both buttons to "off" and turns only the pressed one
		// back "on", so exactly one appears selected.
		RefreshList(v.getId());
		((Button) this.getView().findViewById(R.id.fav_minonix_btn))
				.setBackgroundResource(R.drawable.fighter_off);
		((Button) this.getView().findViewById(R.id.fav_soldiers_btn))
				.setBackgroundResource(R.drawable.soldier_off);
		switch (v.getId()) {
		case R.id.fav_minonix_btn:
			((Button) this.getView().findViewById(R.id.fav_minonix_btn))
					.setBackgroundResource(R.drawable.fighter_on);
			break;
		case R.id.fav_soldiers_btn:
			((Button) this.getView().findViewById(R.id.fav_soldiers_btn))
					.setBackgroundResource(R.drawable.soldier_on);
			break;

		default:
			break;
		}
	}
}
