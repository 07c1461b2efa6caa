/*
 * Shows a setup screen whose four buttons open the system input-method settings, open the keyboard
 * picker, and open two store pages in a browser or store app. Ads surround each action. onCreate
 * loads a banner and one interstitial, which the click handlers and back press share and show only
 * when it has finished loading. The StartApp ad is shown and then reloaded on each click. Back
 * press asks for confirmation before exiting.
 */
package com.LanraNor.iphone5sios7keyboardFree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SelectKeyboard extends Activity {

	/**
	 * Assigned in onCreate before any listener is attached.
	 */
	Button enable, selct_keyboard, more, rate;
	String moreApps = "https://play.google.com/store/apps/developer?id=Example+Developer";
	String rateing = "https://play.google.com/store/apps/details?id=com.example.iphone5sios7keyboardFree";
	InterstitialAd interstitial;
	StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the StartAppAd is created and the slider is shown below.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.main);
		startAppAd = new StartAppAd(this);

		StartAppAd.showSlider(this);
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(this.getResources().getString(R.string.add_id));
		// Begin loading your interstitial.
		interstitial.loadAd(new AdRequest.Builder().build());

		// Same typeface is applied to all four buttons; the font must exist in assets, or
		// createFromAsset throws.
		Typeface type = Typeface.createFromAsset(getAssets(), "Cooljazz.ttf");
		selct_keyboard = (Button) findViewById(R.id.defaultkeynoard);
		enable = (Button) findViewById(R.id.enable);
		more = (Button) findViewById(R.id.more);
		rate = (Button) findViewById(R.id.rate);

		selct_keyboard.setTypeface(type);
		enable.setTypeface(type);
		more.setTypeface(type);
		rate.setTypeface(type);

		enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				// Reloading right after showing prepares an ad for the next click.
				startAppAd.loadAd();

				startActivityForResult(new Intent(
						android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS),
						0);

			}
		});
		
		selct_keyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // If the interstitial is not ready yet, the picker opens with no ad.
				 if (interstitial.isLoaded()) {
						interstitial.show();
					}

				InputMethodManager imm = (InputMethodManager) SelectKeyboard.this
						.getSystemService(INPUT_METHOD_SERVICE);
				// getSystemService can return null, so the picker is skipped rather than crashing.
				if (imm != null) {
					imm.showInputMethodPicker();
				}

			}
		});

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				if (interstitial.isLoaded()) {
					interstitial.show();
				}

				// ACTION_VIEW with an https URL lets any app that handles it open the page.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps)));

			}
		});

		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateing)));

			}
		});

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so the activity stays open unless Yes is chosen.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		startAppAd.onBackPressed();
		AlertDialog alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		// Setting Dialog Title
		alertDialog.setTitle("Exit Alert");
		alertDialog.setIcon(R.drawable.icon);

		// Setting Dialog Message
		alertDialog.setMessage("Do you really want to exit?");

		// Setting OK Button
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process.
				System.exit(0);
				finish();
			}
		});

		// Setting Cancel Button
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Dismisses only the dialog and leaves the activity running.
				dialog.cancel();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

}
