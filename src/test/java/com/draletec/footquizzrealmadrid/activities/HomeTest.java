/*
 * Checks the home screen right after launch: its labels, a banner hidden because no ad loads, the
 * tracker's start log, and the request to start the music service.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draletec.footquizzrealmadrid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppTest {

	@Test
	public void startsFromTheLauncherWithMusicAndNoBanner() {
		HomeActivity home = launch().get();

		assertEquals("Real Madrid Quizz", text(home, R.id.ribbonHome));
		assertEquals("Start", text(home, R.id.startBtnImg));
		assertEquals("Settings", text(home, R.id.settingsBtnImg));
		assertEquals("Info", text(home, R.id.corner));
		// no ad loads, so the banner hides
		assertEquals(View.INVISIBLE, home.findViewById(R.id.adView).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("tracker").stream().anyMatch(l -> l.msg.equals("start HomeActivity")));

		Intent music = shadowOf(app()).getNextStartedService();
		assertEquals(MusicService.class.getName(), music.getComponent().getClassName());
		// 0.8 is the default music volume of 80, read as a fraction.
		assertEquals(0.8f, music.getFloatExtra("set_music_vol", 0), 0.001f);
		// The service is started by hand, since Robolectric only records the request.
		Robolectric.buildService(MusicService.class, music).create().startCommand(0, 1);
		assertTrue(MusicService.isPlaying);
	}
}
