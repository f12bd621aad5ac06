/*
 * Main list screen: three sort buttons re-query the database and redraw the list, and a row tap
 * opens the detail screen and closes the hosting activity. After the first load with the first
 * button's id, a banner ad is requested. When the splash screen's static flag is set, an
 * interstitial ad is also loaded; the flag is cleared first, and the interstitial is shown once it
 * reports loaded.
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
import com.minonix.activity.SplashActivity;
import com.minonix.adapter.ListArrayAdapter;
import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.realheroes.main.R;

import java.util.Vector;

public class MinoNixFragment extends Fragment implements
		OnClickListener {

	/**
	 * Public, along with RefreshList, so other code can call RefreshList; RefreshList depends on
	 * this being set in onViewCreated.
	 */
	public ListView listView;
	Vector<MinoNix> listData = new Vector<MinoNix>();
	/**
	 * Holds the adapter from this instance's latest RefreshList call.
	 */
	public ListArrayAdapter adapter;
	AdView adView;
	/**
	 * Created only when the splash flag is set, so it stays null otherwise.
	 */
	private InterstitialAd interstitial;
	/*
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		return inflater.inflate(R.layout.minonix_layout, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((Button) this.getView().findViewById(R.id.sortby_man_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.sortby_woman_btn))
				.setOnClickListener(this);
		((Button) this.getView().findViewById(R.id.sortby_place_btn))
		.setOnClickListener(this);

		listView = (ListView) this.getView().findViewById(
				R.id.minonix_listView);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				MinoNix itemSelected = (MinoNix) parent
						.getItemAtPosition(position);

				Intent intent = new Intent(MinoNixFragment.this
						.getView().getContext(), DetailScreenActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("headding", itemSelected.id);
				intent.putExtras(bundle);

				startActivity(intent);
				// The hosting activity is closed after the detail screen starts, so going back
				// does not return to this list.
				MinoNixFragment.this.getActivity().finish();
			}
		});
		
		// The initial load passes the first sort button's id, the same as a press on that button.
		RefreshList(R.id.sortby_man_btn);
		
		adView = (AdView) this.getView().findViewById(R.id.vani_adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		try {
			// The static flag is cleared before anything else, so a later onViewCreated skips the
			// interstitial unless something sets the flag again.
			if (SplashActivity.isadDisplayed) {
				SplashActivity.isadDisplayed = false;

				interstitial = new InterstitialAd(this.getView().getContext());
				interstitial
						.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

				AdView adView1 = (AdView) this.getView()
						.findViewById(R.id.adView_interstitial);

				// The same AdRequest serves the banner, a second in-layout ad view and the
				// interstitial.
				adView1.loadAd(adRequest);

				interstitial.loadAd(adRequest);
				// onAdLoaded is called back after loading finishes, so the ad is shown only once
				// it is ready.
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void displayInterstitial() {
		// isLoaded is checked again before show is called.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Every call opens and closes its own DataBaseHelper and replaces both listData and the
	 * adapter field with new objects. The id argument (a sort button id) and the tag "RefreshList"
	 * are what selectAllRecord uses to select and order the records.
	 */
	public void RefreshList(int id) {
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

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Refreshes the list, sets all three buttons to their "off" images, then turns on only the
		// pressed one.
		RefreshList(v.getId());
		((Button) this.getView().findViewById(R.id.sortby_man_btn))
				.setBackgroundResource(R.drawable.man_off);
		((Button) this.getView().findViewById(R.id.sortby_woman_btn))
				.setBackgroundResource(R.drawable.woman_off);
		((Button) this.getView().findViewById(R.id.sortby_place_btn))
				.setBackgroundResource(R.drawable.place_off);

		switch (v.getId()) {
		case R.id.sortby_man_btn:
			((Button) this.getView().findViewById(R.id.sortby_man_btn))
					.setBackgroundResource(R.drawable.man_on);
			break;
		case R.id.sortby_woman_btn:
			((Button) this.getView().findViewById(R.id.sortby_woman_btn))
					.setBackgroundResource(R.drawable.woman_on);
			break;
		case R.id.sortby_place_btn:
			((Button) this.getView().findViewById(R.id.sortby_place_btn))
					.setBackgroundResource(R.drawable.place_on);
			break;
		default:
			break;
		}
	}
}
