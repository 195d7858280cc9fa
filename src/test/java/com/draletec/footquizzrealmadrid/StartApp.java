/*
 * Reports every media source as 60000 ms long with no preparation delay, then builds the launcher
 * activity by the class name in the launch intent. If the activity asked for a service, the test
 * creates and starts it by hand, runs the pending main-looper work, then walks the view tree to
 * print texts and draws the decor view into a bitmap.
 */
package com.draletec.footquizzrealmadrid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletec.footquizzrealmadrid.activities.MusicService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric,
 * prints the texts that its screen shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// host set-up: Robolectric plays media it knows of
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup creates, starts, resumes and shows the activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Robolectric records a started service without running it, so the music service gets
		// created and sent a start command here; if none was requested, none is started.
		Intent music = shadowOf(app).getNextStartedService();
		if (music != null)
			Robolectric.buildService(MusicService.class, music).create().startCommand(0, 1);
		// Runs everything already queued on the main looper, such as work posted during start-up.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + activity.getClass().getSimpleName() + ", music playing: "
				+ MusicService.isPlaying);
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor view's
		// size.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped along with its whole subtree; buttons are
		// TextViews, so their labels are printed too.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
