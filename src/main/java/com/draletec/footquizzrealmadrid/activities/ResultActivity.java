/*
 * Shows the outcome of a finished quiz level. onCreate reads the Level, the combo Bonus and the
 * raw result from the intent extras, and adds the bonus targets to get the total score. It saves
 * that total when it beats the stored progress and decides whether the next-level button advances
 * or replays, then posts a ResultSetupRunnable; updateSeekThumb and drawSecondaryProgress render
 * the seek bar by drawing percentage text onto copied bitmaps. Clicks share a PNG, go back to the
 * level list, start a quiz, or go through Play Games sign-in, where two pending flags tell
 * onSignInSucceeded whether to submit scores or unlock achievements, and isExiting decides whether
 * onStop and onDestroy stop the music.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.draletec.footquizzrealmadrid.Bonus;
import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.MusicController;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.SoundPlayer;
import com.draletec.footquizzrealmadrid.SpecialSeekBar;
import com.draletec.footquizzrealmadrid.database.LevelDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The activity is its own listener for clicks, seek bar changes and the Play Games score and
 * achievement callbacks, so each of those results lands in the methods below.
 */
public class ResultActivity extends BaseGameActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		OnAchievementUpdatedListener, OnScoreSubmittedListener
{
	/**
	 * Read from the "comboBonus" extra; calculateBonusTargets turns the raw result into the
	 * bonuses array, one absolute target per bonus.
	 */
	private Bonus comboBonus;
	private TextView ribbonView, scoreView;
	private Button shareButton,submitButton,nextLevelButton, achievementsButton;
	private ImageView homeCorner;

	private Typeface font;
	private Handler handler;
	SpecialSeekBar seekBar;

	/**
	 * Raw result from the "currRes" extra, before bonuses; onProgressChanged snaps any user drag
	 * of the seek bar back to this value.
	 */
	int initialResult;
	/**
	 * previousScore is the stored progress captured before onCreate may overwrite it and is
	 * subtracted in drawSecondaryProgress to label the gain; displayScore is whichever is higher,
	 * the new total or that stored progress.
	 */
	int displayScore, previousScore,speed, totalScore;
	Level level;
	LevelDao levelManager;
	private AlertDialog.Builder dialogBuilder;
	private SoundPlayer clickSound;
	/**
	 * isExiting marks a deliberate move to another screen of the app so the music keeps playing;
	 * onClick sets exactly one of submitPending and achievementsPending before sign-in.
	 */
	private boolean hasNextLevel, isExiting = false, newHighScore = false,submitPending = false,achievementsPending =false;
	int counter;
	int[] bonuses, combos;
	int baseProgress, bonusProgress;
	ComboDisplay comboDisplay = new ComboDisplay(this);
	private InterstitialAd interstitialAd;
	private GamesClient gamesClient;
	/**
	 * Static and filled lazily in drawSecondaryProgress, so the font asset is decoded once and
	 * then kept for later instances of the activity.
	 */
	private static Typeface cachedFont;




	/**
	 * These three tasks are created with the activity; ResultSetupRunnable starts the one that
	 * fits the number of combos.
	 */
	AsyncTask progressTask = new ProgressAnimationTask(this );
	AsyncTask doubleSmoothTask = new DoubleSmoothTask(this);
	AsyncTask tripleSmoothTask = new TripleSmoothTask(this);

	/**
	 * Copies input to output in 1 KB chunks until read returns -1 and returns the number of bytes
	 * copied; neither stream is closed here, so callers own them.
	 */
	public static int copyStream(InputStream input, OutputStream output)
			throws IOException
			{
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		int size = 0;
		while ((bytesRead = input.read(buffer)) != -1) 
		{
			output.write(buffer, 0, bytesRead);
			size = size + bytesRead;
		}
		return size;
			}




	/** Share picture options **/

	private File createShareImage(int drawableID) 
	{
		String path = null;
		try {


			// Releasing cache directory from old images
			File newImageDirectory = getExternalCacheDir();
			// No external storage mounted: no picture to share
			if (newImageDirectory == null)
				return null;
			// listFiles returns null when the directory can't be listed, hence the check; a file
			// that fails to delete is skipped without a log entry.
			File[] imgs = newImageDirectory.listFiles();

			if (imgs != null) {

				for (int i = 0; i < imgs.length; i++) {
					if (imgs[i].delete()) {
						Log.i("file deletion", imgs[i].getName()
								+ " is deleted");
					}

				}
			}

			String name = "";

			// Builds five random digits, for example "40721", as part of the temp-file prefix;
			// createTempFile adds its own unique characters and the .png suffix, and "temp" keeps
			// the prefix above its three-character minimum.
			for (int i = 0; i < 5; i++) {
				double rand = Math.random();
				rand *= 10;
				name += String.valueOf((int) rand);
			}

			String tempPath = "temp" + name;
			path = File.createTempFile(tempPath, ".png",
					getExternalCacheDir()).getPath();
			Log.i("cache temp path" , path);

		} catch (IOException e) {
			// Any failure while preparing the file returns null, which onClick turns into a share
			// without a picture.
			Log.e("createFromRaw", e.getMessage());
			return null;
		}

		InputStream is;
		File dest = null;
		try {
			is = drawableToStream(drawableID);
			// The drawable's PNG bytes come from memory and are written to the temp path; the
			// finally closes the file stream even when the copy throws.
			final OutputStream output = new FileOutputStream(path);

			try {
				copyStream(is, output);
			} finally {
				output.close();
			}

			dest = new File(path);

		} catch (IOException e) {
			Log.e("MyApp", "IOException in getFileFromRawResource()");
			// A failed write also returns null, so the caller never receives a partly written
			// file.
			dest = null;
		}
		return dest;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{

		case R.id.btnAchievements:
		{
			// Exactly one of the two pending flags is set before beginUserInitiatedSignIn(), so
			// onSignInSucceeded() knows whether to load achievements or submit a score.
			submitPending = false;
			achievementsPending = true;
			playClickSound();
			// connect with games and show achievements
			Log.i("Submit pressed", "now");
			if(isSignedIn())
			{
				beginUserInitiatedSignIn();

			}
			else
			{
				// show warning
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("Warning");
				dialogBuilder
				.setMessage(
						"You should be signed in to your Google account in order to view your achievements").setPositiveButton("Sign me in", new ConfirmClickListener(this)).setNegativeButton("No thanks", new DismissClickListener(this));
				dialogBuilder.show();
			}


			break;
		}

		case R.id.cornerHomeRes:
		{
			playClickSound();
			// Marks a deliberate exit so onStop and onDestroy leave the music running while
			// LevelActivity takes over.
			isExiting = true;
			startActivity(new Intent(getApplicationContext(), LevelActivity.class));
			finish();

			break;
		}
		case R.id.btnShare:
		{
			playClickSound();
			Intent share =  new Intent();

			share.setAction(Intent.ACTION_SEND);

			// Without a written picture the text is shared alone.
			File shareImage = createShareImage(R.drawable.ic_launcher);
			if (shareImage != null)
				share.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(shareImage));

			share.putExtra(
					Intent.EXTRA_SUBJECT,
					"Real Madrid Quizz level " + String.valueOf(level.getNumber()) + " finished");


			String msg;

			if(newHighScore)
			{
				msg = "I got a new high score in level " + String.valueOf(level.getNumber()) + " in Real Madrid Quizz!";


			}
			else
			{
				msg =  "I just completed level " + String.valueOf(level.getNumber()) + "  in Real Madrid Quizz!";
			}


			share.putExtra(
					Intent.EXTRA_TEXT,
					msg + " Available for Android: https://apps.example/android/quiz" +
							" and iOS: https://apps.example/ios/quiz");


			// The MIME type is image/png even when no picture was attached and only the subject
			// and text are sent.
			share.setType("image/png");

			startActivity(Intent.createChooser(
					share, "Share score with ..."));

			break;
		}

		case R.id.btnSubmit:
		{
			submitPending = true;
			achievementsPending = false;
			playClickSound();
			// connect with games and submit the score
			Log.i("Submit pressed", "now");
			if(isSignedIn())
			{
				beginUserInitiatedSignIn();

			}
			else
			{
				// show warning
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("Warning");
				dialogBuilder
				.setMessage(
						"You should be signed in to your Google account in order to submit your score").setPositiveButton("Sign me in", new RetryClickListener(this)).setNegativeButton("No thanks", new DismissDialogClickListener(this));
				dialogBuilder.show();
			}
			break;
		}


		case R.id.btnNextLevel:
		{
			// With no unlocked next level reqLevel stays at the current number, so the button
			// replays it, as its "Replay Level" label says; for example, level 3 with level 4
			// locked loads level 3 again.
			int reqLevel = level.getNumber();
			if(hasNextLevel)
			{
				reqLevel++;
			}
			Log.d("level number", "" + reqLevel);
			// getLevel must return a level for reqLevel, since nextLevel.toString() is called on
			// the result right after.
			Level nextLevel = levelManager.getLevel(reqLevel );
			Log.d("current level", level.toString());
			Log.d("next level", nextLevel.toString());

			playClickSound();
			// move to next level
			Intent intent = new Intent(
					getApplicationContext(),
					QuizzActivity.class);

			// The Level goes to QuizzActivity under the same "level" key that onCreate reads here;
			// finish() takes the result screen off the back stack.
			intent.putExtra("level", nextLevel);
			startActivity(intent);
			finish();

			break;

		}
		default:
			break;
		}

	}

	/**
	 * Works only for bitmap-backed resources because of the BitmapDrawable cast; the whole PNG is
	 * held in memory, and PNG being lossless, the quality argument of 100 has no effect.
	 */
	public InputStream drawableToStream(int id) 
	{
		Bitmap bitmap =((BitmapDrawable) getResources().getDrawable(id)).getBitmap();
		ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
		return new ByteArrayInputStream(bitmapStream.toByteArray());
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// set up ads
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdVisibilityListener(this ,adView));

		// initialize interstitial ad
		interstitialAd = new InterstitialAd(this);
		// The interstitial starts loading here so that showInterstitial can show it later, and it
		// does so only once isLoaded reports true.
		interstitialAd.setAdUnitId(getResources().getString(R.string.wall_ad_id));
		// Create an ad request.
		AdRequest adRequest2 = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest2);
		font = Typeface.createFromAsset(getAssets(), "fonts/hobo_std.otf");
		QuizzApp.loadPreferences(this);


		Bundle extras = getIntent().getExtras();
		// The extras must carry "level", "comboBonus" and "currRes"; a missing Bundle or bonus
		// throws at once, because both are dereferenced without checks.
		level = (Level) extras.get("level"); // get level

		// Captured before the high-score branch below may overwrite the level's progress.
		previousScore = level.getProgress();
		// get combo bonus object
		comboBonus =(Bonus) extras.get("comboBonus");
		Log.d("bonus", comboBonus.toString());
		//get initial list of bonuses


		initialResult = extras.getInt("currRes");
		// Each target is the raw result raised by one bonus, so the loop below adds only the
		// difference: initialResult 60 with targets {70, 75} gives 60 + 10 + 15 = 85.
		bonuses = comboBonus.calculateBonusTargets(initialResult);
		totalScore = initialResult;

		// Opened here and closed in onDestroy; the next-level setup and the sign-in callbacks read
		// from it.
		if(levelManager == null)
			levelManager = new LevelDao(this.getApplicationContext());


		// calculate achieved score
		for(int i=0;i<bonuses.length;i++)
			totalScore = totalScore + (bonuses[i]-initialResult);


		// check for new high score and save it
		if(totalScore > level.getProgress())
		{

			// Reached only when the total strictly beats the stored progress, for example 85 over
			// 80; a tie at 80 takes the else branch, keeps the stored value and shares the
			// "completed" message.
			newHighScore = true;
			displayScore = totalScore;
			level.setProgress(totalScore);
			// The new best is written through Level.saveLevelProgress before any view is shown.
			Level.saveLevelProgress(this.getApplicationContext(), level);

		}
		else
		{
			newHighScore = false;
			displayScore = level.getProgress();
		}




		// Must run before the next-level button is configured and before setupListeners, because
		// both use the view fields it fills.
		findViews();
		// set next level button parameters
		if(level.getNumber() < levelManager.getLevelCount()) // not last level
		{


			// check if next level is locked
			if(!levelManager.isLevelUnlocked(level.getNumber()+1 ))
			{

				// local var to check if next level accessible
				nextLevelButton.setText("Replay Level");
				// With hasNextLevel false, btnNextLevel reloads the current level instead of
				// advancing.
				hasNextLevel = false;
			}
			else
			{
				hasNextLevel = true;

			}


		}
		else // LAST LEVEL COMPLETED
		{
			// After the last level the button is hidden, and hasNextLevel keeps its default of
			// false.
			nextLevelButton.setVisibility(Button.GONE);
		}

		setupListeners();
		showLevelTitle();
		showScore(displayScore);
		counter = 0;
		handler = new Handler();
		// Posting instead of calling directly runs the setup after onCreate returns, on the main
		// thread that created the handler.
		handler.post(new ResultSetupRunnable(this));

		MusicController.syncMusic(this);
	}

	/**
	 * Copies res_seek_1 to a mutable bitmap, draws "value%" in bold blue at an offset chosen by
	 * screen density, installs the result as the thumb and then moves the progress. Densities
	 * other than low, high and medium leave both offsets at 0.
	 */
	final void updateSeekThumb(int value)
	{
		
		// Decoded resource bitmaps are immutable, and a Canvas needs a mutable one, hence the
		// copy.
		Bitmap resDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.res_seek_1).copy( Bitmap.Config.ARGB_8888 , true );
		Canvas canvas = new Canvas(resDrawable);
		String progress = (Integer.toString(value)+"%");
		float progressLeft = 0.0f,progressTop = 0.0f;

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		p.setColor(getApplicationContext().getResources()
				.getColor(R.color.progressBlue));


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// text width measured with the default text size
		int textMeasure = (int) p.measureText(progress);
		switch(metrics.densityDpi)
		{
		case DisplayMetrics.DENSITY_LOW:
			p.setTextSize(11);
			// Size 11 sets the line spacing, but size 9 is in force when the text is drawn, and
			// the width used for the offset was measured at the default size.
			progressTop = (int) p.getFontSpacing() + 9;			
			if(value == 0)
				progressLeft = resDrawable.getWidth() - textMeasure - 11;				
			else if(value < 100)
				progressLeft = resDrawable.getWidth() - textMeasure - 6;
			else
				progressLeft = resDrawable.getWidth() - textMeasure -5;

			p.setTextSize(9);
			break; 
		case DisplayMetrics.DENSITY_HIGH:
			p.setTextSize(18);
			progressTop = (int) p.getFontSpacing() + 19;			
			progressLeft = resDrawable.getWidth() - textMeasure - 59;
			break; 
		case DisplayMetrics.DENSITY_MEDIUM:
			p.setTextSize(15);
			progressTop = (int) p.getFontSpacing() + 13;
			// The text starts a third of the free width in, for example a 90 px bitmap with 30 px
			// of text gives a left offset of 20.
			progressLeft = (resDrawable.getWidth() - textMeasure)/3;
			break; 
		default:


			break;
		}
		canvas.drawText(progress, progressLeft - 2, progressTop, p);
		// MANDATORY : set rect bounds in the thumb drawable
		Drawable refresh = new BitmapDrawable(getResources(), resDrawable);
		refresh.setBounds(0, 0, refresh.getIntrinsicWidth(), refresh.getIntrinsicHeight());
		seekBar.setThumb(refresh);
		

		// Full progress is set on the bar as 99, while the thumb text still reads "100%".
		if(value == 100)
			seekBar.setProgress(99);
		else
			seekBar.setProgress(value);

	}

	/**
	 * Builds the secondary drawable from res_seek_3: "value%" in the activity font near the top,
	 * then the gain value - previousScore in bold white near the bottom. For example, value 85
	 * with previousScore 80 draws "85%" and "5%"; a value below previousScore gives a negative
	 * label such as "-10%".
	 */
	final void drawSecondaryProgress(int value)
	{

		Bitmap activeResult = BitmapFactory.decodeResource(getResources(),R.drawable.res_seek_3).copy( Bitmap.Config.ARGB_8888 , true );
		Canvas activeResultCanvas = new Canvas(activeResult);

		String progressPercentage = (Integer.toString(value)+"%");
		float progressLeft = 0.0f,progressTop = 0.0f;

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(font);
		textPaint.setColor(getApplicationContext().getResources()
				.getColor(R.color.progressBlue));


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// text width measured with the default text size
		int textMeasure = (int) textPaint.measureText(progressPercentage);
		switch(metrics.densityDpi)
		{
		case DisplayMetrics.DENSITY_LOW:
			textPaint.setTextSize(9);
			progressTop = (int) textPaint.getFontSpacing() + 10;			
			progressLeft = activeResult.getWidth() - textMeasure;
			break; 
		case DisplayMetrics.DENSITY_HIGH:
			textPaint.setTextSize(18);
			progressTop = (int) textPaint.getFontSpacing() + 20;			
			// High and extra-high densities measure the text again at the new size, while low and
			// medium reuse the width measured at the default size.
			progressLeft = activeResult.getWidth() - textPaint.measureText(progressPercentage) - 15;
			break; 
		case DisplayMetrics.DENSITY_MEDIUM:
			textPaint.setTextSize(15);
			progressTop = (int) textPaint.getFontSpacing() + 13;
			progressLeft = (activeResult.getWidth() - textMeasure)/3;
			break; 
		case DisplayMetrics.DENSITY_XHIGH:
			textPaint.setTextSize(25);
			progressTop = (int) textPaint.getFontSpacing() + 20;			
			progressLeft = activeResult.getWidth() - textPaint.measureText(progressPercentage) - 14;
			break; 
		default:


			break;
		}
		activeResultCanvas.drawText(progressPercentage, progressLeft, progressTop, textPaint);

		String progressValue = (String.valueOf(value-previousScore ))+"%";
		// A second Canvas on the same bitmap, so both texts end up in the one drawable.
		Canvas progressValueCanvas = new Canvas(activeResult);
		Paint p1 = new Paint();
		if(cachedFont == null)
		{
			cachedFont = Typeface.createFromAsset(getAssets(),
					"fonts/hobo_std.otf");
		}
		p1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		p1.setColor(Color.WHITE);
		switch(metrics.densityDpi)
		{
		case DisplayMetrics.DENSITY_LOW:
			p1.setTextSize(7);
			progressTop = activeResult.getHeight() - p1.getFontSpacing() - 5;		
			progressLeft = activeResult.getWidth() - p1.measureText(progressValue) -5;
			break; 
		case DisplayMetrics.DENSITY_HIGH:
			p1.setTextSize(14);
			progressTop = activeResult.getHeight() - p1.getFontSpacing() - 8;		
			progressLeft = activeResult.getWidth() - p1.measureText(progressValue) - 10;
			break; 
		case DisplayMetrics.DENSITY_MEDIUM:
			p1.setTextSize(10);
			progressTop = activeResult.getHeight() - p1.getFontSpacing() - 6;
			// Medium density places the gain using the width of the percentage string, not of
			// progressValue.
			progressLeft = (activeResult.getWidth() - textMeasure)/3;
			break; 
		case DisplayMetrics.DENSITY_XHIGH:
			p1.setTextSize(30);
			progressTop = activeResult.getHeight() - p1.getFontSpacing() - 10;		
			progressLeft = activeResult.getWidth() - p1.measureText(progressValue) - 13;
			break; 
		default:


			break;
		}
		progressValueCanvas.drawText(progressValue, progressLeft, progressTop, p1);

		seekBar.setSecondaryDrawable(activeResult);
	}

	private void showScore(int value)
	{
		// For example, 85 shows as "85 points".
		scoreView.setText(new StringBuilder(String.valueOf(value)).append(" points").toString());
	}
	
	private void setupListeners ()
	{
		// listeners
		homeCorner.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nextLevelButton.setOnClickListener(this);
		achievementsButton.setOnClickListener(this);
		// Together with onProgressChanged, this keeps the bar showing the computed result rather
		// than user input.
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setOnTouchListener(new ConsumeTouchListener(this));
	}
	
	private void findViews()
	{
		// find views
		ribbonView = (TextView) findViewById(R.id.resRibbon);
		homeCorner = (ImageView)findViewById(R.id.cornerHomeRes);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		shareButton = (Button) findViewById(R.id.btnShare);
		nextLevelButton = (Button) findViewById(R.id.btnNextLevel);
		achievementsButton = (Button) findViewById(R.id.btnAchievements);
		seekBar = (SpecialSeekBar)findViewById(R.id.specialSeekBar1);
		
		// The plain res_seek_3 image stays as the secondary drawable until drawSecondaryProgress
		// replaces it.
		seekBar.setSecondaryDrawable(BitmapFactory.decodeResource(getResources(),R.drawable.res_seek_3));
		// Fetched here for the sign-in, score and achievement calls made in the callbacks.
		gamesClient = getGamesClient();
		scoreView = (TextView)findViewById(R.id.highScoreView); 
		
		// font
		ribbonView.setTypeface(font);
		scoreView.setTypeface(font);
		shareButton.setTypeface(font);
		submitButton.setTypeface(font);
		nextLevelButton.setTypeface(font);
		achievementsButton.setTypeface(font);
		
	}

	private void showLevelTitle()
	{
		// show level onscreen
		ribbonView.setText("Result" + "\n"
				+ "Level " + level.getNumber());

	}
	
	private void playClickSound()
	{
		// A new SoundPlayer is created for each click; the field holds only the latest one.
		clickSound = new SoundPlayer(this,
				R.raw.click_sfx);
		if (clickSound != null) {
			clickSound.setLooping(false);
			clickSound.play();
		}
	}

	/**
	 * Resolves a string resource by name, for example "leaderboard_level_3", so leaderboard ids
	 * can be built from the level number; an unknown name gives id 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	private String getStringByName(String aString)
	{
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(aString, "string", packageName);
		Log.d("leaderboard id", getString(resId));
		return getString(resId);
	}

	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			// Show the ad.
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super finishes the activity, which is still in time because onStop and
		// onDestroy run later.
		isExiting = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_settings:
			// Only the settings item sets isExiting, so opening InfoActivity lets onStop stop the
			// music until onRestart syncs it again.
			isExiting = true;
			startActivity(new Intent(this, PrefsActivity.class));
			break;
		case R.id.action_info:
			startActivity(new Intent(this, InfoActivity.class));
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the LevelDao opened in onCreate.
		levelManager.close();
		if (!isExiting) {
			MusicController.stopMusic(this);
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Resetting progress here reports fromUser as false, so this listener doesn't loop on its
		// own change.
		if(fromUser)
			this.seekBar.setProgress(initialResult);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * "Sign me in" in either sign-in warning.
	 */
	void onDialogConfirmed() {
		beginUserInitiatedSignIn();
	}

	@Override
	public void onSignInFailed() {
		Toast.makeText(getApplicationContext(), "Sign in failed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSignInSucceeded() {
		// submitPending is checked first; onClick clears the other flag, so only one branch runs
		// for a given click.
		if(submitPending)
		{
			Toast.makeText(getApplicationContext(), "Sign in suceess, submitting score ....", Toast.LENGTH_SHORT).show();
			// Two submissions go out, this level's total and the all-levels total from
			// levelManager; both results come back through onScoreSubmitted.
			gamesClient.submitScoreImmediate(this, getStringByName("leaderboard_level_" + level.getNumber()), totalScore);
			gamesClient.submitScoreImmediate(this, getStringByName("leaderboard_all_levels_score"), levelManager.getTotalScore());
			submitPending = false;
		}
		else if(achievementsPending)
		{
			// load achievements
			Toast.makeText(getApplicationContext(), "Sign in suceess, loading achievements ....", Toast.LENGTH_SHORT).show();
			// The cast requires getUnlockedAchievementNames to return an ArrayList; each stored id
			// is then unlocked on the games service.
			ArrayList<String> achievementIds = (ArrayList<String>) levelManager.getUnlockedAchievementNames();
			// check each achievement id
			for(String id : achievementIds)
			{
				gamesClient.unlockAchievement(id);
			}
			achievementsPending = false;
			return;
		}
		
		
	}

	/**
	 * Results whose data.getLeaderboardId() matches the all-levels leaderboard id are ignored, so
	 * only the per-level submission shows toasts and opens the leaderboard.
	 */
	@Override
	public void onScoreSubmitted(int status,SubmitScoreResult data)
	{
		if(!getStringByName("leaderboard_all_levels_score").equals(data.getLeaderboardId()))
		{
			switch(status)
			{
			case 2: 

				Toast.makeText(getApplicationContext(), "You need to reconnect", Toast.LENGTH_SHORT).show();
				// onSignInSucceeded() cleared the flag; set it again so the reconnect submits the score
				submitPending = true;
				beginUserInitiatedSignIn();


				break;

			case GamesClient.STATUS_OK: 

				Toast.makeText(this.getApplicationContext(), "Score Submitted for Level " + level.getNumber() + " !", Toast.LENGTH_SHORT).show();
				// all-time score result
				SubmitScoreResult.Result scoreResult = data.getScoreResult(2);
				if(scoreResult != null)
				{
					if(scoreResult.newBest)
						Toast.makeText(this.getApplicationContext(), "New High score in Level " + level.getNumber() + " leaderboard", Toast.LENGTH_SHORT).show();
					else
						Log.i("Score", String.valueOf(scoreResult.rawScore));
						
				}
				
				// Request code 10 keeps this leaderboard screen apart from the achievements
				// screen, which is opened with 11.
				startActivityForResult(gamesClient.getLeaderboardIntent(getStringByName("leaderboard_level_" + level.getNumber())), 10);
				break;

			case 5:
				Toast.makeText(this.getApplicationContext(), "Score not Submitted, check your data connection", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(this.getApplicationContext(), "Error while submitting score", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		
	}

	/**
	 * Opens the intent from gamesClient.getAchievementsIntent() with request code 11 on every call,
	 * whatever the status.
	 */
	@Override
	public void onAchievementUpdated(int statusCode, String achievementId)
	{
		Log.d("Achievement updated", "");
		Intent achievementIntent = gamesClient.getAchievementsIntent();
		startActivityForResult(achievementIntent, 11);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees each visible period of the screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("LevelAct gngtootheract", String.valueOf(isExiting));
		if (!isExiting) {
			Log.i("Stop", "now");
			MusicController.stopMusic(this);
		}

		// Play Games is signed out on every stop, so the screen always comes back signed out.
		signOut();
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		QuizzApp.loadPreferences(this);
		// The activity is visible again, so the exit flag is cleared and the music is resynced
		// with the reloaded preferences.
		isExiting = false;
		MusicController.syncMusic(this);
		Log.i("Restar", "now");

	}
	
}
