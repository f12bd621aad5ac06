/*
 * Manages a SQLite database that ships prebuilt in the app's assets as Minonix.db and is copied
 * into the app's database directory on first use. createDataBase must run before openDataBase, and
 * openDataBase must run before any query or update, because those use the myDataBase field it
 * fills. Queries map cursor rows into MinoNix objects by fixed column position. update stores the
 * favourite value for one _id. close releases both the connection from openDataBase and any
 * connection held by the SQLiteOpenHelper base.
 */
package com.minonix.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.realheroes.main.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Static and rewritten by every constructor, so all instances share the last computed
	 * directory, ending in a slash for joining with DB_NAME.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "Minonix.db";
	private SQLiteDatabase myDataBase; 
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Copies only when checkDataBase cannot open the file; an existing file is left as it is.
	 */
	public void createDataBase() throws IOException{

		boolean dbExist = checkDataBase();
		if(!dbExist){
			// Opening through the helper creates the database directory and a file there, which
			// copyDataBase then overwrites with the asset.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException during the copy becomes an Error, which callers catching
				// IOException or Exception will not catch.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// A missing or unreadable file throws SQLiteException, leaving checkDB null so the
			// method returns false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Streams the asset in 1024-byte chunks; read returns -1 at end of stream, which ends the
		// loop.
		byte[] buffer = new byte[1024]; 
		int length; 
		while ((length = myInput.read(buffer)) > 0) { 
			myOutput.write(buffer, 0, length); 
		} 
		myOutput.flush(); 
		myOutput.close(); 
		myInput.close();
	}

	public void openDataBase() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each button ID selects a type filter and an order: man buttons sort gender descending, woman
	 * buttons sort it ascending, and place buttons sort by city, each then by name. The two
	 * favourites buttons keep only rows with isFav above 0, earliest mark first.
	 */
	public Vector<MinoNix> selectAllRecord(int id, String from){
		Vector<MinoNix> fighters=new Vector<MinoNix>();
		try {

			String sql = null;
			switch (id) {
			case R.id.sortby_man_btn:
				sql = "select * from  Minonix where type='freedom fighter' ORDER BY gender DESC, name ASC";
				break;
			case R.id.sortby_woman_btn:
				sql = "select * from  Minonix where type='freedom fighter' ORDER BY gender ASC, name ASC";
				break;
			case R.id.sortby_place_btn:
				sql = "select * from  Minonix where type='freedom fighter' ORDER BY city ASC, name ASC";
				break;
			case R.id.soldiers_sortby_man_btn:
				sql = "select * from  Minonix where type='soldier' ORDER BY gender DESC, name ASC";
				break;
			case R.id.soldiers_sortby_woman_btn:
				sql = "select * from  Minonix where type='soldier' ORDER BY gender ASC, name ASC";
				break;
			case R.id.soldiers_sortby_place_btn:
				sql = "select * from  Minonix where type='soldier' ORDER BY city ASC, name ASC";
				break;
			case R.id.fav_minonix_btn:
				sql = "select * from  Minonix where type='freedom fighter' and isFav>0 ORDER BY isfav ASC";
				break;
			case R.id.fav_soldiers_btn:
				sql = "select * from  Minonix where type='soldier' and isFav>0 ORDER BY isfav ASC";
				break;
			}

			// Needs openDataBase to have run first; otherwise myDataBase is null and the outer
			// catch leads to an empty vector being returned.
			Cursor cursor=myDataBase.rawQuery(sql, null);
			System.err.println("selectedapps cursor count "+cursor.getCount());
			if(cursor.moveToFirst()){
				while(!(cursor.isAfterLast())){
					MinoNix fighter = new MinoNix();
					// Columns are read by position: 0 is id, 1 name, 5 desc, 7 type, and 8 the
					// favourite value, parsed as a long.
					fighter.id = cursor.getString(0).trim();
					fighter.name = cursor.getString(1).trim();
					fighter.desc = cursor.getString(5).trim();
					fighter.type = cursor.getString(7).trim();
					fighter.isfav = Long.parseLong(cursor.getString(8));
					// Columns 3 and 4 each have their own try block, so a SQL NULL there
					// (getString gives null and trim throws) keeps the default empty string
					// instead of losing the row.
					try{
						fighter.short_desc = cursor.getString(3).trim();
					}
					catch(Exception e){
						e.printStackTrace();
					}
					try{
						fighter.place = cursor.getString(4).trim();	
					}
					catch(Exception e){
						e.printStackTrace();
					}

					fighters.add(fighter);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fighters;
	}

	/**
	 * When no row matches, moveToFirst fails, getString throws, and the catch closes the cursor,
	 * so a MinoNix with default fields is returned.
	 */
	public MinoNix selectRecord(String id){
		MinoNix fighter = new MinoNix();   
		String sql = "select * from  Minonix where _id=?";
		Cursor  cursor = null;
		try {
			cursor=myDataBase.rawQuery(sql, new String[] { id }) ;
			System.err.println("selectedapps cursor count "+cursor.getCount());
			cursor.moveToFirst();

			fighter.id = cursor.getString(0).trim();
			fighter.name = cursor.getString(1).trim();
			fighter.desc = cursor.getString(5).trim();
			fighter.type = cursor.getString(7).trim();
			fighter.isfav = Long.parseLong(cursor.getString(8));
			try{
				fighter.short_desc = cursor.getString(3).trim();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			try{
				fighter.place = cursor.getString(4).trim();	
			}
			catch(Exception e){
				e.printStackTrace();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
		}
		return fighter;
	}
	/**
	 * Writes time as the isFav value for the row with the given _id; 0 clears the favourite, since
	 * the favourites queries keep only isFav above 0.
	 */
	public void update(long time, String id){

		try {
			String sql = "UPDATE  Minonix  SET isFav = ? where _id =?";
			Cursor  cursor=myDataBase.rawQuery(sql, new String[] { String.valueOf(time), id }) ;
			// rawQuery runs the statement only when the cursor is moved.
			cursor.moveToFirst();
			cursor.close();
		}
		catch(SQLiteException se )
		{
			se.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
