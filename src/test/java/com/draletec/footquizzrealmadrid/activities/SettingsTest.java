/*
 * Drives the settings, info and menu screens through Robolectric and checks that the music and
 * sound-effect preferences reach MusicService and SoundPlayer. Music commands travel as service
 * start intents that the app queues on the application shadow. deliver() replays them onto a
 * ServiceController, so every preference change must be followed by deliver() before the service
 * is checked. settings() and back() move between home and the preferences while keeping the home
 * controller's lifecycle in step: pause and stop on the way in, restart and resume on the way out.
 * MusicService.isPlaying is static, so each check reads it after the matching delivery or destroy.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.SeekBarPreference;
import android.view.Menu;
import android.widget.ListView;

import com.draletec.footquizzrealmadrid.Bonus;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsTest extends AppTest {

	static PrefsActivity settings(ActivityController<HomeActivity> home) {
		// Home is paused and stopped after the preference screen opens, as leaving it would do,
		// and back() expects the controller in exactly this stopped state so it can restart it.
		PrefsActivity prefs = next(click(home.get(), R.id.settingsBtnImg));
		home.pause().stop();
		return prefs;
	}

	/** Back from the settings to the home screen. */
	static void back(PrefsActivity prefs, ActivityController<HomeActivity> home) {
		prefs.onBackPressed();
		home.restart().resume();
	}

	/** Hands the intents that the app sent to MusicService to the service, as the system would. */
	static ServiceController<MusicService> deliver(ServiceController<MusicService> service) {
		Intent intent;
		// Drains every queued start intent in the order they were sent, so the service ends in the
		// state set by the last command; each one is started with flags 0 and start id 1.
		while ((intent = shadowOf(app()).getNextStartedService()) != null)
			service.withIntent(intent).startCommand(0, 1);
		return service;
	}

	@Test
	public void musicSettingsTakeEffectAtOnce() {
		ActivityController<HomeActivity> home = launch();
		ServiceController<MusicService> music = deliver(Robolectric.buildService(MusicService.class).create());
		assertTrue(MusicService.isPlaying);
		PrefsActivity prefs = settings(home);
		ListView list = prefs.getListView();
		// Four rows; the clicks below use row 0 as the music switch and row 2 as the sound-effect
		// switch.
		assertEquals(4, list.getAdapter().getCount());

		((SeekBarPreference) prefs.findPreference("back_music_vol")).setProgress(30);
		deliver(music);
		// A progress of 30 must come out as a player volume of 0.3; only the left channel is read,
		// with 0.001 of slack for float rounding.
		assertEquals(0.3f, shadowOf(music.get().player).getLeftVolume(), 0.001f);

		list.performItemClick(null, 0, 0); // music off
		deliver(music);
		assertFalse(MusicService.isPlaying);
		assertTrue(shadowOf(music.get()).isStoppedBySelf());
		// Music off makes the service stop itself, and destroy() then ends it, so switching music
		// back on has to reach a newly built service.
		music.destroy();

		list.performItemClick(null, 0, 0); // music on
		deliver(Robolectric.buildService(MusicService.class).create());
		assertTrue(MusicService.isPlaying);
	}

	@Test
	public void soundEffectSettingsApplyToTheNextSound() {
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Records the shadow of every MediaPlayer created from here on, so the last entry belongs
		// to the most recent sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		ActivityController<HomeActivity> home = launch();
		PrefsActivity prefs = settings(home);
		((SeekBarPreference) prefs.findPreference("sfx_vol")).setProgress(30);
		back(prefs, home);
		click(home.get(), R.id.startBtnImg);
		assertEquals(0.3f, sounds.get(sounds.size() - 1).getLeftVolume(), 0.001f);

		prefs = settings(home);
		prefs.getListView().performItemClick(null, 2, 0); // sound effects off
		back(prefs, home);
		int count = sounds.size();
		click(home.get(), R.id.startBtnImg);
		// With effects off the click creates no player at all, so the count is unchanged.
		assertEquals(count, sounds.size());

		// a sound made while they were off, played once they are on again, stays silent
		SoundPlayer madeWhileOff = new SoundPlayer(home.get(), R.raw.click_sfx);
		prefs = settings(home);
		prefs.getListView().performItemClick(null, 2, 0); // sound effects on
		back(prefs, home);
		madeWhileOff.play();
		assertEquals(count, sounds.size());
	}

	@Test
	public void aMusicErrorStopsTheMusicAndLaterCommandsStillWork() {
		ActivityController<HomeActivity> home = launch();
		ServiceController<MusicService> music = deliver(Robolectric.buildService(MusicService.class).create());
		// Fires the player's error listener directly; isPlaying must drop at once, with no intent
		// involved.
		shadowOf(music.get().player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertFalse(MusicService.isPlaying);

		((SeekBarPreference) settings(home).findPreference("back_music_vol")).setProgress(30);
		// The volume command that follows the error must still be handled without throwing, and it
		// must not restart playback.
		deliver(music);
		assertFalse(MusicService.isPlaying);
	}

	@Test
	public void musicKeepsPlayingBetweenScreensAndStopsWhenTheAppIsLeft() {
		ActivityController<HomeActivity> home = launch();
		click(home.get(), R.id.startBtnImg);
		home.pause().stop();
		// Opening the level screen from home is a move within the app, so stopping home must not
		// queue a stop of the service.
		assertNull(shadowOf(app()).getNextStoppedService());

		home.restart().resume();
		home.pause().stop();
		// Stopping home with no other screen of the app taking over counts as leaving it, which
		// queues a stop of MusicService.
		assertEquals(MusicService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void musicResumesWhereItStopped() {
		ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create()
				.startCommand(0, 1);
		// A position of 5000 ms set before destroy must carry over to the next instance, so the
		// saved position has to outlive the service object.
		shadowOf(music.get().player).setCurrentPosition(5000);
		music.destroy();
		assertFalse(MusicService.isPlaying);

		MusicService again = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
		assertTrue(MusicService.isPlaying);
		assertEquals(5000, again.player.getCurrentPosition());
	}

	@Test
	public void menusOpenSettingsAndInfo() throws Exception {
		HomeActivity home = launch().get();
		Menu menu = new RoboMenu(home);
		// The menu is inflated by hand into a RoboMenu so that its item titles can be read.
		home.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
		assertEquals("Info", menu.findItem(R.id.action_info).getTitle());
		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(PrefsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		LevelActivity grid = next(click(home, R.id.startBtnImg));
		shadowOf(grid).clickMenuItem(R.id.action_info);
		assertEquals(InfoActivity.class.getName(),
				shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

		ResultActivity result = ResultTest.result(1, 50, new Bonus());
		shadowOf(result).clickMenuItem(R.id.action_settings);
		assertEquals(PrefsActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoContactsByEmailAndGoesBack() {
		InfoActivity info = next(click(launch().get(), R.id.corner));
		click(info, R.id.contactUsBtn);
		// The started intent wraps the email intent under EXTRA_INTENT, as a chooser built with
		// Intent.createChooser does.
		Intent email = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());

		click(info, R.id.homeInfo);
		// The home button on the info screen finishes it rather than starting home again.
		assertTrue(info.isFinishing());
	}
}
