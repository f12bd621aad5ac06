// Stand-in for the ad service's listener. The stand-in serves no ad, so it is never called.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}
}
