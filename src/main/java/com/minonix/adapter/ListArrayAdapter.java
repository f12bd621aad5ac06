/*
 * Displays each MinoNix record as a list row with its image, a title cut to 20 characters, a short
 * description plus place, and a star that toggles the favourite state. Tapping an unmarked star
 * writes the current time into the record and the Minonix table at once. Tapping a marked star
 * asks for confirmation before writing 0. Each database write opens the shared DataBaseHelper,
 * updates, then closes it. When the saved tab ID is 4, a confirmed removal also drops the record
 * from FavFragment's static adapter.
 */
package com.minonix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.minonix.database.SharedPreferenceData;
import com.minonix.screens.FavFragment;
import com.minonix.utilities.getBitmap;
import com.realheroes.main.R;

import java.util.Vector;

public class ListArrayAdapter extends ArrayAdapter<MinoNix> {

	Context context;
	int layoutResourceId;
	/**
	 * Holds the same list given to the superclass; rows and their favourite values are read from
	 * it by position.
	 */
	Vector<MinoNix> data = null;
	DataBaseHelper dataBaseHandler = null;


	public ListArrayAdapter(Context context, int resource,
			Vector<MinoNix> objects) {
		super(context, resource, objects);
		this.layoutResourceId=resource;
		this.context=context;
		this.data=objects;
		dataBaseHandler = new DataBaseHelper(context);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 1. Create inflater 
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 2. Get rowView from inflater

		View rowView= inflater.inflate(R.layout.list_item, parent, false);

		// 3. Get icon & text views from the rowView      

		TextView textView=(TextView) rowView.findViewById(R.id.name_label);
		TextView short_desc_textView=(TextView) rowView.findViewById(R.id.short_desc_txt);

		ImageView imageView=(ImageView) rowView.findViewById(R.id.icon);     


		// 4. Set the text for textView 

		String title = data.get(position).name;

		// Titles longer than 20 characters are cut, so a 26-character name shows only its first
		// 20; shorter names pass unchanged.
		if(title.length()  > 20)
		{
			title = title.substring(0, 20);
		}
		textView.setText(title);
		short_desc_textView.setText(data.get(position).short_desc+"\n"+data.get(position).place);


		// 5. Set the images into imageview

		getBitmap bitmap = new getBitmap();
		// The asset is looked up by the full name, not the shortened title.
		Bitmap bmp = bitmap.getBitmapFromAsset(context, data.get(position).name);
		imageView.setImageBitmap(bmp);    
		ImageView  fav_imageView=(ImageView)rowView.findViewById(R.id.make_fav_icon);

		// Any non-zero isfav counts as a favourite, since marking stores a timestamp and unmarking
		// stores 0.
		if(data.get(position).isfav!=0)
		{
			fav_imageView.setImageResource(R.drawable.star_on_blue);
			// The drawable ID is kept as the tag so the click handler can tell the current state
			// from the view alone.
			fav_imageView.setTag(R.drawable.star_on_blue);
		}
		else
		{
			fav_imageView.setImageResource(R.drawable.make_fav);	
			fav_imageView.setTag(R.drawable.make_fav);
		}

		fav_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dataBaseHandler.openDataBase();
					ImageView  fav_imageView=(ImageView)v;

					// The tag, set above as an Integer drawable ID, picks the action: an empty
					// star marks at once, while a filled star goes through the confirm dialog.
					switch((Integer)fav_imageView.getTag())
					{
					case R.drawable.make_fav:

						fav_imageView.setImageResource(R.drawable.star_on_blue);	
						fav_imageView.setTag(R.drawable.star_on_blue);
						// The current time in milliseconds becomes the favourite value, so
						// favourites queries sorted by isfav ASC list items in the order they were
						// marked.
						data.get(position).isfav = System.currentTimeMillis();
						dataBaseHandler.update( data.get(position).isfav ,data.get(position).id);
						break;
					case R.drawable.star_on_blue:
						showAlertConfirm(fav_imageView, position);
						
						break;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				finally {
					// Runs even after a failure, so the database opened above is closed whichever
					// branch ran.
					dataBaseHandler.close();    
				}
			}
		});
		return rowView;
	}
	
	protected void showAlertConfirm(final ImageView  fav_imageView, final int position) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle("Remove");
		alertDialog.setMessage("Are you sure you want remove?");
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				fav_imageView.setImageResource(R.drawable.make_fav);	
				fav_imageView.setTag(R.drawable.make_fav);
				// The database is opened only around this write, because DataBaseHelper.update
				// uses the connection that openDataBase sets.
				dataBaseHandler.openDataBase();
				data.get(position).isfav = 0;
				dataBaseHandler.update( 0 ,data.get(position).id);
				dataBaseHandler.close();
				
				SharedPreferenceData spdata=new SharedPreferenceData(context);
				int tabID = spdata.getTabIDValue(true);
				// Only when the stored tab ID is 4 is the record also removed from FavFragment's
				// adapter and that list refreshed.
				if(tabID==4){
					FavFragment.adapter.remove(data.get(position));
					FavFragment.adapter.isEmpty();
					FavFragment.adapter.notifyDataSetChanged();
				}
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

}
