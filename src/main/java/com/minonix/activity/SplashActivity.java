/*
 * Runs once at launch: makes sure the database exists through DataBaseHelper, raises the shared
 * flag that asks for one interstitial, then starts MainActivity and finishes, so back from
 * MainActivity does not return here.
 */
package com.minonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.minonix.database.DataBaseHelper;

import java.io.IOException;

/**
 * Launcher. Copies the prebuilt database on first run, asks for the interstitial that
 * MinoNixFragment shows once, then opens MainActivity and finishes.
 */
public class SplashActivity extends Activity {

	/**
	 * Read and cleared by MinoNixFragment, so the interstitial loads once per start.
	 */
	public static boolean isadDisplayed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The helper is closed in finally whether the copy worked or threw; an IOException is
			// only printed, so startup goes on to MainActivity even after a failed copy.
			myDbHelper.close();
		}
		isadDisplayed = true;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
