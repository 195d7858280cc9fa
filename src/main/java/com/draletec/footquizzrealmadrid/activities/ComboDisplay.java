/*
 * Shows a short toast through the result screen's application context naming the raised
 * percentage; a target of 58 reads "goes up to 58%".
 */
package com.draletec.footquizzrealmadrid.activities;

import android.widget.Toast;

/**
 * Tells the player the single combo's bonus target while its animation runs.
 */
class ComboDisplay {
	final ResultActivity resultActivity;

	ComboDisplay(ResultActivity resultActivity) {
		this.resultActivity = resultActivity;
	}

	void showCombo(int target) {
		Toast.makeText(resultActivity.getApplicationContext(),
				"Combo bonus! Your result goes up to " + target + "%", Toast.LENGTH_SHORT).show();
	}
}
