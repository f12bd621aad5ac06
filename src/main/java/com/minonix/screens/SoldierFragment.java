/*
 * Shows a list of soldier records with three sort buttons and a banner ad, and opens the detail
 * screen for a tapped row while closing the hosting activity. Each query goes to selectAllRecord
 * with the tag "soldiers" and either a layout or button id, and RefreshList puts a new adapter on
 * the list every time.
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

public class SoldierFragment extends Fragment implements OnClickListener {

	ListView listView;
	Vector<MinoNix> listData = new Vector<MinoNix>();
	/**
	 * Assigned only in onViewCreated; RefreshList uses its own local adapter and does not touch
	 * this field.
	 */
	ListArrayAdapter adapter;
	AdView adView;

	/*
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.soldiers_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((Button) this.getView().findViewById(R.id.soldiers_sortby_man_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.soldiers_sortby_woman_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.soldiers_sortby_place_btn))
				.setOnClickListener(this);

		// The query here uses the layout id with the "soldiers" tag, and its result goes into a
		// local listData, not the field.
		DataBaseHelper db = new DataBaseHelper(this.getView().getContext());
		db.openDataBase();
		Vector<MinoNix> listData = db.selectAllRecord(
				R.layout.soldiers_layout, "soldiers");
		db.close();

		listView = (ListView) this.getView().findViewById(
				R.id.soldiers_listView);

		adapter = new ListArrayAdapter(this.getView().getContext(),
				R.layout.list_item, listData);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				MinoNix itemSelected = (MinoNix) parent
						.getItemAtPosition(position);

				Intent intent = new Intent(SoldierFragment.this.getView()
						.getContext(), DetailScreenActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("headding",itemSelected.id);
				intent.putExtras(bundle);

				startActivity(intent);
				SoldierFragment.this.getActivity().finish();
			}
		});
		// The list that appears first comes from this call, which queries with the first sort
		// button's id and sets an adapter of its own.
		RefreshList(R.id.soldiers_sortby_man_btn);

		adView = (AdView) this.getView().findViewById(R.id.soldiers_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Same steps as the other list screens, except that the tag passed to selectAllRecord is
	 * "soldiers" and the new adapter is kept only in a local variable. The database is opened and
	 * closed within the call.
	 */
	private void RefreshList(int id) {
		DataBaseHelper db = new DataBaseHelper(this.getView().getContext());
		db.openDataBase();
		listData = db.selectAllRecord(id, "soldiers");
		ListArrayAdapter adapter = new ListArrayAdapter(this.getView()
				.getContext(), R.layout.list_item, listData);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		listView.setScrollContainer(true);
		db.close();
	}

	@Override
	public void onClick(View v) {
		// The list is reloaded before the buttons are updated; all three buttons are then set to
		// "off" and only the pressed one is turned on.
		RefreshList(v.getId());
		((Button) this.getView().findViewById(R.id.soldiers_sortby_man_btn))
				.setBackgroundResource(R.drawable.man_off);
		((Button) this.getView().findViewById(R.id.soldiers_sortby_woman_btn))
				.setBackgroundResource(R.drawable.woman_off);
		((Button) this.getView().findViewById(R.id.soldiers_sortby_place_btn))
				.setBackgroundResource(R.drawable.place_off);

		switch (v.getId()) {
		case R.id.soldiers_sortby_man_btn:
			((Button) this.getView().findViewById(R.id.soldiers_sortby_man_btn))
					.setBackgroundResource(R.drawable.man_on);
			break;
		case R.id.soldiers_sortby_woman_btn:
			((Button) this.getView().findViewById(
					R.id.soldiers_sortby_woman_btn)).setBackgroundResource(R.drawable.woman_on);
			break;
		case R.id.soldiers_sortby_place_btn:
			((Button) this.getView().findViewById(
					R.id.soldiers_sortby_place_btn)).setBackgroundResource(R.drawable.place_on);
			break;
		default:
			break;
		}
	}
}
