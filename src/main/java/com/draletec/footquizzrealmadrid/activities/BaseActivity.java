/*
 * Inflates one options menu for every screen that extends this activity and turns its two items
 * into screen launches; any other item goes to the platform default.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.draletec.footquizzrealmadrid.R;

/**
 * Gives a screen the options menu: Settings opens PrefsActivity and Info opens InfoActivity.
 */
public class BaseActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		// Returning true is what makes the menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			startActivity(new Intent(this, PrefsActivity.class));
			return true;
		case R.id.action_info:
			startActivity(new Intent(this, InfoActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
