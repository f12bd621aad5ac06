/*
 * Shows one record from the local database on its own screen (image, name, short and long
 * description) and lets the user step to the previous or next record by horizontal swipe or
 * buttons. The user can also mark or unmark the record as a favourite and share it through a
 * dialog-driven menu. loadUI is the single path that reads a record and redraws every view, so
 * each navigation reloads the screen in place rather than starting a new activity. The fields
 * fighter and bmp hold the current record and its image, and the share and favourite handlers read
 * them. Pressing back records a flag in shared preferences and restarts MainActivity.
 */
package com.minonix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.database.DataBaseHelper;
import com.minonix.database.MinoNix;
import com.minonix.database.SharedPreferenceData;
import com.minonix.facebook.FacebookNotifications;
import com.minonix.share.Share;
import com.minonix.twitter.AuthActivity;
import com.minonix.utilities.ConnectionDetector;
import com.minonix.utilities.getBitmap;
import com.realheroes.main.R;

public class DetailScreenActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * The down coordinates are stored on ACTION_DOWN and compared with the up coordinates on
	 * ACTION_UP; only the horizontal difference decides the swipe.
	 */
	private float downX, downY, upX, upY;
	/**
	 * Minimum horizontal travel for a swipe, in the same pixel units that MotionEvent.getX
	 * returns.
	 */
	final static int MIN_DISTANCE = 100;
	/**
	 * The record currently on screen, replaced on every loadUI; its id drives previous/next and
	 * favourite updates, and its name and desc feed the shares.
	 */
	MinoNix fighter;
	/**
	 * Image of the current record, kept so the share dialog can attach it.
	 */
	Bitmap bmp=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail_layout);


		// Permitting everything lets the database reads here and the share calls run on the UI
		// thread without StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		Intent intents = getIntent();
		// The "headding" extra carries the record id as a string; the intent must have extras, or
		// getExtras() returns null and the next call throws.
		String id = intents.getExtras().getString("headding");
		loadUI(id);

	}

	/**
	 * Reads the record for id, fills every view, re-registers the listeners and sets the favourite
	 * button state; onCreate, the swipes and the buttons all go through here.
	 */
	private void loadUI(String id) {

		DataBaseHelper mydbHelper = new DataBaseHelper(this);
		mydbHelper.openDataBase();
		// The helper is closed straight after the read because the record is then held in memory.
		fighter = mydbHelper.selectRecord(id);
		mydbHelper.close();
		System.out.println(fighter.type);
		// Capitalises the first letter for the title, e.g. "hero" becomes "Hero"; an empty type or
		// a missing action bar throws, is caught, and the title is left as it was.
		try {
			getActionBar().setTitle(
					Character.toString(fighter.type.charAt(0)).toUpperCase()
							+ fighter.type.substring(1));
		} catch (Exception e) {
			e.printStackTrace();
		}

		getBitmap bit = new getBitmap();
		bmp = bit.getBitmapFromAsset(this, fighter.name);
		((ImageView) findViewById(R.id.deail_image)).setImageBitmap(bmp);

		((TextView) findViewById(R.id.hero_name_txt)).setText(fighter.name);
		((TextView) findViewById(R.id.deatil_short_desc_txt))
				.setText(fighter.short_desc);
		((TextView) findViewById(R.id.deatil_long_desc_txt))
				.setText(fighter.desc);

		((Button) findViewById(R.id.prev_hero_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.next_hero_btn)).setOnClickListener(this);
		((Button)findViewById(R.id.det_fav_hero_btn)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.detail_screen_layout)).setOnTouchListener(this);
		((TextView)findViewById(R.id.deatil_long_desc_txt)).setOnTouchListener(this);
		
		// The favourite button's tag holds the drawable id it shows, so onClick can read the
		// current state without a database query; any positive isfav counts as a favourite.
		if (fighter.isfav > 0) {
			((Button) findViewById(R.id.det_fav_hero_btn))
					.setBackgroundResource(R.drawable.star_on_white);
			((Button) findViewById(R.id.det_fav_hero_btn))
					.setTag(R.drawable.star_on_white);

		} else {
			((Button) findViewById(R.id.det_fav_hero_btn))
					.setBackgroundResource(R.drawable.make_fav);
			((Button) findViewById(R.id.det_fav_hero_btn))
					.setTag(R.drawable.make_fav);
		}
	}

	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The returned flag tells the framework whether the event was consumed.
		boolean flag = false;
		if(v.getId() == R.id.detail_screen_layout   ||  v.getId() == R.id.deatil_long_desc_txt){
		switch (event.getAction()) {
		// when user first touches the screen we get x and y coordinate
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
	// Consuming ACTION_DOWN is what makes the framework deliver the later ACTION_UP of this
	// gesture to this listener.
	flag = true;
			break;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();

			// Positive deltaX means the finger moved left: down 300, up 150 gives 150 > 100, so
			// the next record loads; down 150, up 300 gives -150, so the previous one loads.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// swipe horizontal?
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				// swipe left to right?
				if (deltaX < 0) {
					onLeftToRightSwipe();
					 flag = true;
					// right to left?
				} else if (deltaX > 0) {
					onRightToLeftSwipe();
					 flag = true;

				}
			} else {
				// A shorter horizontal move is only logged and vertical movement is ignored; flag
				// stays false, so this up event is not consumed.
				System.err.println("Swipe was only " + Math.abs(deltaX)
						+ " long vertically, need at least " + MIN_DISTANCE);
			}

			break;
		}
		}
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		// The buttons reuse the swipe handlers: previous acts like a left-to-right swipe and next
		// like a right-to-left one.
		switch (v.getId()) {
		case R.id.prev_hero_btn:

			onLeftToRightSwipe();

			break;
		case R.id.next_hero_btn:

			onRightToLeftSwipe();


			break;

		case R.id.det_fav_hero_btn:

			 // The helper is opened before the tag is read and closed in finally, whichever branch
			 // runs or throws.
			 DataBaseHelper mydb = new DataBaseHelper(this);
			 mydb.openDataBase();
			 
			 try {		
				 
				 Button favBtn = (Button) v;
					// The tag is the boxed drawable id set by loadUI or by this method; if the tag
					// is missing, the exception is caught and the database is still closed.
					switch ((int) favBtn.getTag()) {
					case R.drawable.make_fav:
						favBtn.setBackgroundResource(R.drawable.star_on_white);
						favBtn.setTag(R.drawable.star_on_white);
						
						
						// Storing the current time makes isfav positive, so loadUI shows the star
						// when the record is revisited.
						mydb.update(System.currentTimeMillis(), fighter.id);
		
						
					break;

					case R.drawable.star_on_white:
										
						// Removal waits for confirmation; the dialog's callback runs after finally
						// has closed mydb, which is why it opens its own helper.
						showAlertConfirm (favBtn);

						break;

					}
			 }
			 catch (Exception e) {
				e.printStackTrace();
			} finally {
				mydb.close();
			}
			break;
		}
	}

	/**
	 * Asks before unmarking; on YES it flips the button back to make_fav and writes 0 for the
	 * record, and Cancel leaves everything unchanged.
	 */
	private void showAlertConfirm(final Button favBtn) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(
                DetailScreenActivity.this).create();
    
        alertDialog.setTitle("Remove");

       
        
        alertDialog.setMessage("Are you sure you want remove?");
        

       
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	DataBaseHelper mydb = new DataBaseHelper(DetailScreenActivity.this);
            	mydb.openDataBase();
                favBtn.setBackgroundResource(R.drawable.make_fav);
				favBtn.setTag(R.drawable.make_fav);
				mydb.openDataBase();
				
				 // Zero is not positive, so loadUI will show the record as not a favourite.
				 mydb.update(0L, fighter.id);
				 mydb.close();
            	
            }
        });
        
        
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
		
	}
	
	/**
	 * Steps to id - 1 only while the id is above 1, so record 1 is the lower bound: id 5 loads 4,
	 * and id 1 does nothing.
	 */
	private void onLeftToRightSwipe() {
		
		int idvalue = Integer.valueOf(fighter.id);
		
		if (Integer.valueOf(fighter.id) > 1) {
			 idvalue = idvalue - 1;					
			loadUI(String.valueOf(idvalue));
			
			
		}
	}

	private void onRightToLeftSwipe() {

		try {

			int idvalue = Integer.valueOf(fighter.id);
			// Steps to id + 1 only for ids 1 to 179, so 180 is the highest record reachable: 179
			// loads 180, and 180 stays put.
			if (idvalue > 0 && idvalue < 180) {
				 idvalue = idvalue + 1;

				loadUI(String.valueOf(idvalue));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.items, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the store and feedback links, requires a connection; without
		// one, only the toast is shown.
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			switch (item.getItemId()) {
			case R.id.whatsapp_share:
				// The last argument selects the branch in ShowDialog: 0 Facebook, 1 Twitter, 2 and
				// 3 photo share to the given package, 4 mail.
				ShowDialog("Yes", "Do you want to share via whatsapp?", 2);
				break;
			case R.id.viber_share:
				ShowDialog("Yes", "Do you want to share via viber?", 3);
				break;
			case R.id.facebook_share:
				ShowDialog("Post", "Do you want to Post on wall?", 0);
				break;
			case R.id.twitter_share:
				ShowDialog("Tweet", "Do you want to tweet?", 1);
				break;
			case R.id.gmail_share:
				ShowDialog("Email", "Do you want to forward via mail?", 4);
				break;
			case R.id.more_apps:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:Sample Publisher")));
				break;
				
			case R.id.more_feedback:
				sendEmail();
				break;
				
			case R.id.more_rateus:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.realheroes.main")));
				break;
			case R.id.more_likeus:
        	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Sample-Publisher/000000000000000"));
        	 startActivity(browserIntent);
        	 break;

			default:
				// Unknown items return true without reaching the superclass.
				return true;
			}
		} else {
			DisplayToast("Internet connection is required for this action.");
		}
		return super.onOptionsItemSelected(item);
	}
	
	@SuppressWarnings("deprecation")
	private void ShowDialog(String msgbtn, String msgstring, final int type) {
		final Share shareMessage = new Share(this);
		final String message = fighter.name + "\n" + fighter.desc;
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msgstring);
			builder.setPositiveButton(msgbtn,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							switch (type) {
							case 0:
								boolean boolfb = shareMessage
										.shareFacebookPhoto(fighter.name
												+ "\n" + fighter.desc, bmp);
								// If the share call reports failure, FacebookNotifications is
								// opened with the record id instead of showing the success toast.
								if (boolfb) {
									DisplayToast("Posted Successfully");
								} else {
									Intent i = new Intent(
											DetailScreenActivity.this,
											FacebookNotifications.class);
									i.putExtra("id", fighter.id);
									startActivity(i);
								}

								break;
							case 1:
								boolean bool = shareMessage.shareTwitter(
										message, bmp);
								// Same pattern for Twitter: on failure, AuthActivity is started
								// with the record id.
								if (bool) {
									DisplayToast("Posted Successfully");
								} else {
									Intent a = new Intent(
											DetailScreenActivity.this,
											AuthActivity.class);
									a.putExtra("id", fighter.id);
									startActivity(a);
								}
								break;
							case 2:
								shareMessage.sharePhoto("com.whatsapp",
										fighter.name + "\n" + fighter.desc,
										bmp);
								break;
							case 3:
								shareMessage.sharePhoto("com.viber.voip",
										fighter.name + "\n" + fighter.desc,
										bmp);
								break;
							case 4:
								shareMessage.shareGmailPhoto(fighter.name,
										fighter.desc, bmp);
								break;
							}
							dialog.dismiss();
						}

					});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}

					});

			builder.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void DisplayToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * ACTION_SENDTO with a mailto URI limits the chooser to mail apps; if none exists,
	 * startActivity throws ActivityNotFoundException and a toast is shown.
	 */
	protected void sendEmail() {
	    
		try
	    {
	      Intent emailIntent = new Intent(
	          Intent.ACTION_SENDTO, Uri
	              .fromParts("mailto", "feedback@publisher.example", null));
	      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback -"+getString(R.string.app_name));
	      startActivity(Intent.createChooser(emailIntent, "Send email..."));

	    }
	    catch (ActivityNotFoundException ex)
	    {
	      Toast.makeText(this, "There is no email client installed.",
	          Toast.LENGTH_SHORT).show();
	    }
	}

	@Override
	public void onBackPressed() {

		// The isBack flag makes MainActivity's onTabSelected skip saving the tab that is
		// auto-selected while tabs are added, so the previously saved tab survives.
		SharedPreferenceData preferences = new SharedPreferenceData(this);
		preferences.saveisBack(true);
		Intent returnIntent = new Intent(this, MainActivity.class);
		
	      // This activity finishes and a fresh MainActivity is started, rather than the normal
	      // back-stack return.
	      finish();
	      startActivity(returnIntent);
	    
	}
	


}
