/*
 * Shows a two-column biography screen: two string arrays from resources fill two side-by-side
 * lists, and a banner ad is loaded beneath them. All work happens once the view exists, in
 * onViewCreated, because both the lists and the ad view are looked up from the inflated layout.
 */
package com.minonix.screens;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.realheroes.main.R;

public class BiographyFragment extends Fragment {
	AdView adView;
	/*
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The last argument is false so the fragment manager attaches the view itself; attaching
		// it here as well would add it to the container twice.
		return inflater.inflate(R.layout.biography_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Resources res = this.getResources();
		// Each array feeds one column, so the left and right columns can differ in length.
		String[] vivekanada_info_left = res
				.getStringArray(R.array.vivekanada_info_left);
		String[] vivekanada_info_right = res
				.getStringArray(R.array.vivekanada_info_right);
		ListView lv_left = (ListView) this.getView().findViewById(
				R.id.listView1);
		ListView lv_right = (ListView) this.getView().findViewById(
				R.id.listView2);
		// Each row uses the stock single-text layout, and each string is written into its text1
		// view.
		ArrayAdapter<String> adptr_left = new ArrayAdapter<String>(this
				.getView().getContext(),
				android.R.layout.simple_list_item_1, android.R.id.text1,
				vivekanada_info_left);
		lv_left.setAdapter(adptr_left);
		ArrayAdapter<String> adptr_right = new ArrayAdapter<String>(this
				.getView().getContext(),
				android.R.layout.simple_list_item_1, android.R.id.text1,
				vivekanada_info_right);
		lv_right.setAdapter(adptr_right);
		
		// The banner is requested with an empty AdRequest, so no targeting is set.
		adView = (AdView) this.getView().findViewById(R.id.bio_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

}
