/*
 * Runs one level on the main thread through a single handler. onCreate wires the views, spins the
 * wheel and posts a 1.5 s wait; startLevelDelayed stops the wheel, loads and shuffles the level's
 * questions and starts tickTask, which is posted every twelfth of the question time. A click, or a
 * time-out, ends in answerQuestion: it cancels the pending tick, scores the answer, updates the
 * combo run, and then either shows the next question or turns score into a percentage and posts
 * ResultLaunchRunnable. questionIndex, questionStep, scoreStep and the handler are shared with the
 * runnables that hold this activity.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.draletec.footquizzrealmadrid.Bonus;
import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.MusicController;
import com.draletec.footquizzrealmadrid.ProgressWheel;
import com.draletec.footquizzrealmadrid.Question;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.SoundPlayer;
import com.draletec.footquizzrealmadrid.database.QuestionDao;
import com.draletec.footquizzrealmadrid.database.QuizDbHelper;

/**
 * Plays a level: its questions in random order, each against the timer wheel. A right answer
 * earns scoreStep points, which fall as the wheel fills; runs of right answers fill the bonus.
 */
public class QuizzActivity extends Activity implements View.OnClickListener {

	Level level;
	int score = 0;
	Bonus bonus = new Bonus();
	/**
	 * Set when leaving for another screen of the app, so onStop leaves the music playing.
	 */
	boolean leavingActivity = false;
	int questionIndex = 0; // questions shown so far
	int questionStep = 0; // ticks of the current question, 12 fill the wheel
	/**
	 * Points a right answer earns at this moment; reset to 10 for each question and lowered by the
	 * ticks, for example to 8 after three ticks and to 5 after nine.
	 */
	int scoreStep = 10;
	int delayMillis; // time for one question
	/**
	 * The tick, the dialog dismissal and the result launch all go through this one handler, so
	 * onDestroy can drop them all at once.
	 */
	Handler handler = new Handler();
	/**
	 * The same instance is posted and removed each time, because removeCallbacks only matches the
	 * exact runnable that was posted.
	 */
	Runnable tickTask = new TickRunnable(this);
	ProgressWheel progressWheel;
	Dialog comboDialog;

	private Question[] questions;
	Question question;
	/**
	 * Length of the current run of right answers; any wrong answer or time-out sets it back to 0.
	 */
	private int rightInRow = 0;
	private TextView questionText;
	private ImageView questionImage;
	private Button[] textChoices;
	private ImageButton[] imageChoices;
	private SeekBar levelSeekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quizz);
		// The level comes from the launching intent's "level" extra, the same key the result
		// screen later receives.
		level = (Level) getIntent().getExtras().get("level");

		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		questionText = (TextView) findViewById(R.id.questionTxt);
		questionText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hobo_std.otf"));
		questionImage = (ImageView) findViewById(R.id.questionImg);
		// Three text buttons and four picture buttons all share this activity as their listener;
		// onClick tells them apart by their tags.
		textChoices = new Button[] { (Button) findViewById(R.id.btnChoice1),
				(Button) findViewById(R.id.btnChoice2), (Button) findViewById(R.id.btnChoice3) };
		imageChoices = new ImageButton[] { (ImageButton) findViewById(R.id.imgChoice1),
				(ImageButton) findViewById(R.id.imgChoice2), (ImageButton) findViewById(R.id.imgChoice3),
				(ImageButton) findViewById(R.id.imgChoice4) };
		for (Button b : textChoices)
			b.setOnClickListener(this);
		for (ImageButton b : imageChoices)
			b.setOnClickListener(this);
		levelSeekBar = (SeekBar) findViewById(R.id.levelSeekBar);
		levelSeekBar.setOnTouchListener(new SeekTouchListener(this));

		// The wheel spins for a moment before the first question.
		progressWheel.setSpinning(true);
		handler.postDelayed(new QuizzUpdateRunnable(this), 1500);

		// also loads the sound effect settings
		MusicController.syncMusic(this);
	}

	void startLevelDelayed(Level level) {
		progressWheel.setSpinning(false);
		// Each level start opens a QuizDbHelper on "quizz.db" at version 1 and reads only this
		// level's questions.
		questions = new QuestionDao(this, new QuizDbHelper(this, "quizz.db", null, 1))
				.getQuestionsForLevel(level.getNumber());
		Question.shuffle(questions);
		// The level's time, in seconds, is for each question.
		delayMillis = level.getTime() * 1000;
		// The maximum is the number of questions, so the last answer fills the bar.
		levelSeekBar.setMax(questions.length);
		showNextQuestion();
		// Twelve ticks of delayMillis / 12 fill the wheel; a level time of 15 s gives one tick
		// every 1250 ms.
		handler.postDelayed(tickTask, delayMillis / 12);
	}

	private int drawableByName(String name) {
		// getIdentifier looks the drawable up by name at run time and returns 0 when no drawable
		// has that name.
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}

	/**
	 * Type 1 questions show three text choices, type 2 four pictures named by the choices.
	 */
	private void showNextQuestion() {
		// The index advances as soon as a question is shown, so it counts the current question
		// too; answerQuestion relies on this to tell whether another question remains.
		question = questions[questionIndex];
		questionIndex++;
		questionText.setText(question.getQuestion());
		// An empty image name hides the picture, and GONE also frees the space it took.
		boolean hasImage = question.getImage().length() > 0;
		questionImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
		if (hasImage)
			questionImage.setImageResource(drawableByName(question.getImage()));

		String[] choices = question.getChoices();
		// All three text buttons get their text even when hidden for a picture question, so
		// choices needs at least three entries, and picture questions need four.
		for (int i = 0; i < textChoices.length; i++) {
			textChoices[i].setVisibility(question.getType() == 1 ? View.VISIBLE : View.GONE);
			textChoices[i].setText(choices[i]);
		}
		for (int i = 0; i < imageChoices.length; i++) {
			imageChoices[i].setVisibility(question.getType() == 2 ? View.VISIBLE : View.GONE);
			if (question.getType() == 2)
				imageChoices[i].setImageResource(drawableByName(choices[i]));
		}
	}

	/**
	 * Scores the answer to the question shown (a time-out counts as wrong), then shows the next
	 * question or, after the last, hands the percentage of the points possible to the result
	 * screen.
	 */
	void answerQuestion(boolean right) {
		// Cancelling the pending tick first keeps it from firing against the next question, or
		// after the last one.
		handler.removeCallbacks(tickTask);
		if (right) {
			score += scoreStep;
			rightInRow++;
			// countCombo runs after rightInRow has grown, so it sees the new run length.
			countCombo();
		} else {
			rightInRow = 0;
		}
		// questionIndex already includes the question just answered, so the bar counts answered
		// questions.
		levelSeekBar.setProgress(questionIndex);

		if (questionIndex < questions.length) {
			// Each new question starts with an empty wheel and the full 10 points.
			questionStep = 0;
			scoreStep = 10;
			progressWheel.setAngle(0);
			showNextQuestion();
			handler.postDelayed(tickTask, delayMillis / 12);
		} else {
			// 10 points a question are possible
			score = score * 100 / (questions.length * 10);
			// score now holds a percentage: 90 points over 10 questions gives 90 * 100 / 100 = 90,
			// and integer division drops any fraction. The launch is posted rather than called, so
			// the current click finishes first.
			handler.post(new ResultLaunchRunnable(this, level));
		}
	}

	/**
	 * A run of right answers reaching 3, 5, 7 or 10 is a combo; each run of 3 counts once in
	 * c3Num.
	 */
	private void countCombo() {
		// Only exact run lengths match. A run of 6 passes through 3 and 5, setting combo3, adding
		// one to c3Num and setting combo5; every other length returns without a dialog.
		switch (rightInRow) {
		case 3:
			bonus.setCombo3(true);
			bonus.setC3Num(bonus.getC3Num() + 1);
			break;
		case 5:
			bonus.setCombo5(true);
			break;
		case 7:
			bonus.setCombo7(true);
			break;
		case 10:
			bonus.setCombo10(true);
			break;
		default:
			return;
		}
		// The dialog is built once and reused; its OK button shares onClick with the choice
		// buttons.
		if (comboDialog == null) {
			comboDialog = new Dialog(this, R.style.CustomDialogTheme);
			comboDialog.setContentView(R.layout.custom_dialog);
			comboDialog.findViewById(R.id.okBtn).setOnClickListener(this);
		}
		((TextView) comboDialog.findViewById(R.id.titleLabel)).setText("Combo x" + rightInRow + "!");
		((TextView) comboDialog.findViewById(R.id.dialogTxt)).setText(rightInRow + " right answers in a row");
		comboDialog.show();
		// DialogDismissRunnable is posted 1.5 s later on the same handler, so onDestroy also drops
		// it.
		handler.postDelayed(new DialogDismissRunnable(this), 1500);
	}

	void playAnswerSound(boolean right) {
		// A new non-looping SoundPlayer is made for every answer.
		SoundPlayer player = new SoundPlayer(this, right ? R.raw.right_answer : R.raw.wrong_answer);
		player.setLooping(false);
		player.play();
	}

	/**
	 * Choice buttons carry their 1-based position as their tag.
	 */
	@Override
	public void onClick(View v) {
		// The OK button is checked first because it carries no choice tag.
		if (v.getId() == R.id.okBtn) {
			comboDialog.dismiss();
			return;
		}
		// The tag is a string such as "2", compared with getAnswer's 1-based position.
		boolean right = Integer.parseInt((String) v.getTag()) == question.getAnswer();
		playAnswerSound(right);
		answerQuestion(right);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The flag is set after super but before onStop runs, so the music keeps playing on the
		// way back.
		leavingActivity = true;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		MusicController.syncMusic(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The music stops when the app goes to the background, but not when the player leaves by
		// the back button.
		if (!leavingActivity)
			MusicController.stopMusic(this);
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and the wheel.
		handler.removeCallbacksAndMessages(null);
		progressWheel.setSpinning(false);
	}
}
