// Stand-in for the ad service's AdRequest: a plain request that carries nothing. No ad is served.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
