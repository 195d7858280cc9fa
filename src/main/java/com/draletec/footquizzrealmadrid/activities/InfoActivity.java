/*
 * Info screen with an ad banner, a contact button that opens a chooser for sending an email, and a
 * home button that only performs back navigation. It also reports its start and stop to the
 * analytics tracker.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draletec.footquizzrealmadrid.R;

public class InfoActivity extends Activity {

	public void contactUsClicked(View view) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "support@quizmaker.example" });
		// This call replaces "text/plain", so the chooser offers apps that accept message/rfc822.
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "Contact us"));
	}

	public void homeClicked(View view) {
		// Default back handling finishes this screen and returns to the one that opened it.
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		mAdView.setAdListener(new InfoAdListener(this,mAdView));
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/hobo_std.otf");

		((TextView) findViewById(R.id.contactUsBtn)).setTypeface(font);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
