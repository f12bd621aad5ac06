/*
 * Stores the last selected tab ID and a back flag in two SharedPreferences files, and reads each
 * back with a default when it is unset.
 */
package com.minonix.database;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceData {

	Context context;
	
	public SharedPreferenceData(Context context){
		this.context = context;
	}
	/**
	 * Both files are private to the app.
	 */
	public void saveTabValue(int id, boolean isback){
		SharedPreferences settings = context.getSharedPreferences("RealHeroes", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Each save overwrites the single Tab_ID key, so only the latest tab is kept.
		editor.putInt("Tab_ID", id);
		// Commit the edits!
		editor.commit();
	}
	
	public int getTabIDValue(boolean isFav){
		SharedPreferences settings = context.getSharedPreferences("RealHeroes", Context.MODE_PRIVATE); 
		// Returns 0 when no tab ID has been saved yet; ListArrayAdapter compares this result with
		// 4.
		return settings.getInt("Tab_ID", 0);
	}
	
	public void saveisBack(boolean isback){
		SharedPreferences settings = context.getSharedPreferences("RealHeroesBack", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isBack", isback);
		// Commit the edits!
		editor.commit();
	}
	
	public boolean getisBackValue(){
		SharedPreferences settings = context.getSharedPreferences("RealHeroesBack", Context.MODE_PRIVATE); 
		// Defaults to false until saveisBack runs.
		return settings.getBoolean("isBack", false);
	}
}
