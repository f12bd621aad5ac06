/*
 * Hosts a ViewPager of fragment pages mirrored by six action bar tabs, and keeps the two in step
 * in both directions. The selected tab position is saved through SharedPreferenceData and restored
 * on creation, with an isBack flag from DetailScreenActivity deciding whether a selection gets
 * saved. The options menu offers an app-promotion share through a confirmation dialog, store and
 * web links, and a feedback email, all only when a connection is detected. On start it also logs a
 * Base64 digest of a package's signing certificates.
 */
package com.minonix.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.minonix.database.SharedPreferenceData;
import com.minonix.facebook.FacebookNotifications;
import com.minonix.screens.FragmentPageAdapter;
import com.minonix.screens.MinoNixFragment;
import com.minonix.share.Share;
import com.minonix.twitter.AuthActivity;
import com.minonix.utilities.ConnectionDetector;
import com.realheroes.main.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends FragmentActivity implements
		ActionBar.TabListener {
	ActionBar actionbar;
	ViewPager viewpager;
	FragmentPageAdapter adapter;
	/**
	 * Holds the saved tab position and the isBack flag; it must exist before any tab is added.
	 */
	SharedPreferenceData data = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
	
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		viewpager = (ViewPager) findViewById(R.id.pager);
		adapter = new FragmentPageAdapter(getSupportFragmentManager());
		actionbar = getActionBar();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Logs a digest per signing certificate; it runs before the tabs are built and has no
		// effect on the UI.
		gethashKey();
		// This must come before addTab: adding the first tab selects it and calls onTabSelected,
		// which reads data.
		data = new SharedPreferenceData(this);
		

		viewpager.setAdapter(adapter);

		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab tab1 = actionbar.newTab().setText(R.string.tab_vaani)
				.setTabListener(this);
		
		ActionBar.Tab tab2 = actionbar.newTab().setText(R.string.tab_speech)
				.setTabListener(this);
		ActionBar.Tab tab3 = actionbar.newTab().setText(R.string.tab_image)
				.setTabListener(this);
		ActionBar.Tab tab4 = actionbar.newTab().setText(R.string.tab_video)
				.setTabListener(this);
		ActionBar.Tab tab5 = actionbar.newTab().setText(R.string.tab_widget)
				.setTabListener(this);
		ActionBar.Tab tab6 = actionbar.newTab().setText(R.string.tab_biography)
				.setTabListener(this);

		// Because this is the first tab added, the action bar selects it immediately, triggering
		// onTabSelected at position 0.
		actionbar.addTab(tab1);
		actionbar.addTab(tab2);
		actionbar.addTab(tab3);
		actionbar.addTab(tab4);
		actionbar.addTab(tab5);
		actionbar.addTab(tab6);
		
		

		// Swiping to a page selects the matching tab, which goes back through onTabSelected and
		// saves that position.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			

			}

			@Override
			public void onPageSelected(int position) {

				actionbar.setSelectedNavigationItem(position);
				
			}

		});
		
		try
		{
			
			
			// Restores the saved tab. For example, after returning from the detail screen with 3
			// saved: addTab(tab1) triggered onTabSelected(0), which did not save because isBack
			// was set; here page 3 and tab 3 are selected, and tab 3 is saved.
			viewpager.setCurrentItem(data.getTabIDValue(true));
			actionbar.setSelectedNavigationItem(data.getTabIDValue(true));
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			
		// While isBack is set, the position is not written; the flag is then cleared, so only the
		// first selection after coming back is skipped.
		if(!data.getisBackValue())
		{
			data.saveTabValue(tab.getPosition(),true);
		}

		data.saveisBack(false);
		
		// Keeps the pager on the selected tab; when the change came from a page swipe, this
		// targets the page already shown.
		viewpager.setCurrentItem(tab.getPosition());
	}

	

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.items, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ConnectionDetector cd = new ConnectionDetector(this);
		if (cd.isConnectingToInternet()) {
			switch (item.getItemId()) {
			case R.id.whatsapp_share:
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
				sendEmail("Feedback", " ");
				break;

			case R.id.more_rateus:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.realheroes.main")));
				break;
			case R.id.more_likeus:
				 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleAppPage"));
				 startActivity(browserIntent);
				 break;

			default :
				return true;
			}
		} else {
			DisplayToast("Internet connection is required for this action.");
		}

		return super.onOptionsItemSelected(item);
	}
	
	private void gethashKey (){
        try {
            // The loop over info.signatures logs one Base64 digest per certificate; any lookup or
            // algorithm failure is silently ignored.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.vivekavaani",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // With the standard providers, the "SHA" algorithm name resolves to SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
 
                }
        } catch (PackageManager.NameNotFoundException e) {
 
        } catch (NoSuchAlgorithmException e) {
 
        }
 
	}
		
	@SuppressWarnings("deprecation")
	private void ShowDialog(String msgbtn, String msgstring, final int type) {
		final Share shareMessage = new Share(this);
		// Unlike the detail screen, these shares promote the app itself, so no record text or
		// image is involved.
		final String message = "Hey! check this interesting app: "+getString(R.string.app_name)+"\nhttps://play.google.com/store/apps/details?id=com.realheroes.main&hl=en";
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
										.shareFacebook(message);
								if (boolfb)
									DisplayToast("Posted Successfully");
								else {
									Intent i = new Intent(MainActivity.this,
											FacebookNotifications.class);
									// Id 0 is passed because no single record is being shared from
									// this screen.
									i.putExtra("id", 0);
									startActivity(i);
								}

								break;
							case 1:
								// Twitter gets empty text and no image here; on failure,
								// AuthActivity is started with id 0.
								boolean bool = shareMessage.shareTwitter("",
										null);
								if (bool)
									DisplayToast("Posted Successfully");
								else {
									Intent a = new Intent(MainActivity.this,
											AuthActivity.class);
									a.putExtra("id", 0);
									startActivity(a);
								}
								break;
							case 2:
								shareMessage.shareWhatsapp("com.whatsapp",
										message);
								break;
							case 3:
								shareMessage.shareWhatsapp("com.viber.voip",
										message);
								break;
							case 4:
								sendEmail("Android app", message);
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
	 * Finds the pager's second page through the tag "android:switcher:<pager id>:<position>" with
	 * position 1 and refreshes its list; findFragmentByTag returns null if that page has not been
	 * created.
	 */
	private void updateSecondFragment() {
	    String tag = "android:switcher:" + R.id.pager + ":1";
	    MinoNixFragment f = (MinoNixFragment) getSupportFragmentManager().findFragmentByTag(tag);
	    f.RefreshList(R.id.sortby_man_btn);
	}
	
	/**
	 * Sends a feedback-style email with the subject "<app name> - <subject>" and the given body;
	 * mail apps only, with a toast if none is installed.
	 */
	protected void sendEmail(String subject,String text) {
		try
	    {
	      Intent emailIntent = new Intent(
	          Intent.ACTION_SENDTO, Uri
	              .fromParts("mailto", "feedback@publisher.example", null));
	      emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" - "+subject);
	      emailIntent.putExtra(Intent.EXTRA_TEXT, text);
	      startActivity(Intent.createChooser(emailIntent, "Send email..."));

	    }
	    catch (ActivityNotFoundException ex)
	    {
	      Toast.makeText(this, "There is no email client installed.",
	          Toast.LENGTH_SHORT).show();
	    }
	}

}
