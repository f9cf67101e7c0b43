/*
 * Runs the V1 course one word at a time, with phase deciding which taps onClick accepts. Every
 * accepted tap sets phase to 2 and posts a CourseV1Task on the main-thread handler, and those
 * tasks call back into loadQuestion, advancePhase and beginAnswerPhase. startNextQuestion moves
 * index on and posts code 8 while words remain, or code 6 after the last one. onCreate loads the
 * set and one sound per word, finds the views and builds two popups. The completion popup's
 * results button posts code 7. fill draws three options with DataLoader.choices, hide switches
 * views off at once, and show fades them in.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.game.CourseV1Task;
import data.DataLoader;
import util.CompatUtil;

/**
 * Course (V1). Each word: the question screen (phase 1, pick the meaning), the writing screen (phase 3, write the
 * word), the answer screen (phase 4, pick the word); phase 2 waits for a move. CourseV1Task runs the moves.
 */
public class VCCourseV1 extends Activity implements View.OnClickListener
{
	public boolean soundEffectsOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public View backButton;
	public TextView progressText;
	public TextView soundToggle;
	public TextView speechToggle;
	public View settingsButton;
	public View favoriteButton;
	public View replayButton;
	public View romanizationButton;
	public boolean romanizationEnabled;
	public TextView questionText;
	public TextView firstOption;
	public TextView secondOption;
	public TextView thirdOption;
	public TextView targetText;
	public TextView readingText;
	public TextView translationText;
	public TextView sampleSentenceText;
	public ImageView badgeView;
	public TextView hintText;
	public long fadeOutDuration = 300;
	/**
	 * Fade lengths in milliseconds; show uses fadeInDuration.
	 */
	public long fadeInDuration = 300;
	/**
	 * Read by onClick before each answer, done or skip tap. It is set to 2 the moment a tap is
	 * accepted, so a second tap cannot count again while a move runs.
	 */
	public int phase;
	public EditText writingArea;
	public TextView writingTarget;
	public TextView frontLabel;
	public TextView centerLabel;
	public TextView backLabel;
	public TextView answerHeader;
	public ImageView answerImage;
	public TextView firstAnswer;
	public TextView secondAnswer;
	public TextView thirdAnswer;
	public Dialog completionDialog;
	/**
	 * Right answers from both the question screen and the answer screen; each accepted option tap
	 * adds to this count or to wrongCount.
	 */
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String callingActivity = "CourseV1";
	public String voiceExtraKey;
	/**
	 * on or off as text. The speech toggle flips it and loadQuestion plays the word only when it
	 * is on; it starts off and is not stored.
	 */
	public String voice = "off";
	public String setNameExtraKey;
	/**
	 * onCreate loads this set, and nothing in the class changes it.
	 */
	public String setName = "words_basic";
	public String languageExtraKey;
	public String language;
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	/**
	 * Static, so it holds the word count of the course screen created most recently.
	 */
	public static int pageCount;
	public Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	public HashMap<String, String> word;
	/**
	 * Position of the current word in words, in load order; startNextQuestion moves it on.
	 */
	public int index;
	/**
	 * Sound pool ids of each word's audio, at the same positions as in words.
	 */
	public int[] wordSoundIds;
	public int fadesEnded;
	public View skipButton;
	public View[] questionViews;
	public View[] writingViews;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.coursev1_screen);
		soundEffectsOn = getSharedPreferences("prefs_string", MODE_PRIVATE).getBoolean(getString(R.string.sound_on), true);
		voiceExtraKey = getString(R.string.cv1_voice_key);
		setNameExtraKey = getString(R.string.setname);
		languageExtraKey = getString(R.string.cv1_language_key);
		language = getString(R.string.languaged);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		words = DataLoader.loadItems(this, setName);
		pageCount = words.size();
		wordSoundIds = new int[pageCount];
		for (int i = 0; i < pageCount; i++) {
			// Each word's sound is named by its a field. SoundPool loads asynchronously, so a play
			// issued before loading ends is silent.
			wordSoundIds[i] = soundPool.load(this, getResources().getIdentifier(words.get(i).get("a"), "raw", getPackageName()), 1);
		}
		backButton = findViewById(R.id.cv1_back);
		progressText = findViewById(R.id.cv1_progress);
		soundToggle = findViewById(R.id.cv1_sound);
		speechToggle = findViewById(R.id.cv1_speech);
		settingsButton = findViewById(R.id.cv1_settings);
		favoriteButton = findViewById(R.id.cv1_favorite);
		replayButton = findViewById(R.id.cv1_replay);
		romanizationButton = findViewById(R.id.cv1_romanization);
		skipButton = findViewById(R.id.cv1_skip);
		questionText = findViewById(R.id.cv1_question);
		targetText = findViewById(R.id.cv1_target);
		readingText = findViewById(R.id.cv1_reading);
		badgeView = findViewById(R.id.cv1_badge);
		firstOption = findViewById(R.id.cv1_option1);
		secondOption = findViewById(R.id.cv1_option2);
		thirdOption = findViewById(R.id.cv1_option3);
		translationText = findViewById(R.id.cv1_translation);
		sampleSentenceText = findViewById(R.id.cv1_sentence);
		hintText = findViewById(R.id.cv1_hint);
		frontLabel = findViewById(R.id.cv1_front);
		writingTarget = findViewById(R.id.cv1_writing_target);
		centerLabel = findViewById(R.id.cv1_center);
		writingArea = findViewById(R.id.cv1_writing);
		backLabel = findViewById(R.id.cv1_done);
		answerHeader = findViewById(R.id.cv1_answer_header);
		answerImage = findViewById(R.id.cv1_answer_image);
		firstAnswer = findViewById(R.id.cv1_answer1);
		secondAnswer = findViewById(R.id.cv1_answer2);
		thirdAnswer = findViewById(R.id.cv1_answer3);
		// Favorite, romanization and progress views get no listener here.
		for (View v : new View[] {backButton, soundToggle, speechToggle, settingsButton, replayButton, skipButton, backLabel,
				firstOption, secondOption, thirdOption, firstAnswer, secondAnswer, thirdAnswer}) {
			v.setOnClickListener(this);
		}
		// Groups that hide and show switch together; loadQuestion and beginAnswerPhase handle the
		// answer views one by one.
		questionViews = new View[] {questionText, targetText, readingText, badgeView, firstOption, secondOption, thirdOption, hintText, translationText, sampleSentenceText};
		writingViews = new View[] {frontLabel, writingTarget, centerLabel, writingArea, backLabel};
		// Set before the first question so the toggles show the stored sound setting and voice
		// off.
		labelToggles();
		// Built now but not shown here; since it is not cancelable, only its results button, which
		// posts code 7, closes it.
		completionDialog = dialog(this, R.string.cv1_finished, () -> handler.post(new CourseV1Task(this, 7)));
		// Draws word 0 behind the tip popup.
		loadQuestion();
		tipDialog = dialog(this, R.string.cv1_tip, null);
		tipDialog.show();
		tipDialogShowing = true;
		// Code 9 runs four seconds later, while tipDialogShowing is true.
		handler.postDelayed(new CourseV1Task(this, 9), 4000);
	}

	/** A popup with the message; with a results button running onResults when that is given. */
	static Dialog dialog(Activity activity, int message, Runnable onResults) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setMessage(activity.getString(message));
		if (onResults != null) {
			// A popup with a results button can't be closed by back or by a tap outside it.
			dialog.setCancelable(false);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.cv1_results), (d, w) -> onResults.run());
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		// Callbacks are removed before the pool is released, so no posted task uses the pool after
		// release.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
		super.onDestroy();
	}

	public static void startNextQuestion(VCCourseV1 course) {
		course.index++;
		// With 5 words, moving from index 4 to 5 posts code 6 instead of 8, so no question is
		// loaded past the end of words.
		course.handler.post(new CourseV1Task(course, course.index < course.words.size() ? 8 : 6));
	}

	/** Phase 3 (after the question screen faded out): the writing screen. */
	public void advancePhase() {
		// The question group is hidden at once, without a fade.
		hide(questionViews);
		showControls();
		writingTarget.setText(word.get("w"));
		centerLabel.setText(word.get("m"));
		// Clears the last word's text and error so the writing area starts empty.
		writingArea.setText("");
		writingArea.setError(null);
		show(writingViews);
	}

	/** Phase 4 (CourseV1Task 5 fades the answer screen in): the meaning and three words, one right. */
	public void beginAnswerPhase() {
		hide(writingViews);
		answerHeader.setText(getString(R.string.cv1_which, word.get("m")));
		answerImage.setImageResource(picture());
		fill(new TextView[] {firstAnswer, secondAnswer, thirdAnswer}, "w");
	}

	/** Phase 1: the question screen of word index. */
	public void loadQuestion() {
		phase = 1;
		word = words.get(index);
		// Progress counts from 1: index 0 of 10 words shows 1/10.
		progressText.setText((index + 1) + "/" + pageCount);
		targetText.setText(word.get("w"));
		readingText.setText(word.get("r"));
		badgeView.setImageResource(picture());
		translationText.setText(word.get("m"));
		sampleSentenceText.setText(word.get("e"));
		hintText.setText(R.string.cv1_hint);
		// The question screen offers meanings; the answer screen offers words.
		fill(new TextView[] {firstOption, secondOption, thirdOption}, "m");
		hide(writingViews);
		hide(answerHeader, answerImage, firstAnswer, secondAnswer, thirdAnswer);
		showControls();
		// The whole group fades in, then the translation and sentence are hidden again until a
		// phase 1 answer reveals them.
		show(questionViews);
		hide(translationText, sampleSentenceText);
		if (voice.equals("on")) {
			soundPool.play(wordSoundIds[index], 1f, 1f, 0, 0, 1f);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == soundToggle) {
			soundEffectsOn = !soundEffectsOn;
			// The sound setting is stored at once; the voice setting lasts only for this screen.
			CompatUtil.putBoolean(getSharedPreferences("prefs_string", MODE_PRIVATE), getString(R.string.sound_on), soundEffectsOn);
			labelToggles();
		} else if (v == speechToggle) {
			voice = voice.equals("on") ? "off" : "on";
			labelToggles();
		} else if (v == replayButton) {
			soundPool.play(wordSoundIds[index], 1f, 1f, 0, 0, 1f);
		} else if (v == settingsButton) {
			startActivity(new Intent(this, VCSettings.class));
		} else if (v == skipButton && phase != 2) {
			phase = 2;
			skippedCount++;
			handler.post(new CourseV1Task(this, 1));
		} else if (v == backLabel && phase == 3) {
			// Compared after trimming and ignoring case: " Cat " matches the word cat.
			if (writingArea.getText().toString().trim().equalsIgnoreCase(word.get("w"))) {
				phase = 2;
				handler.post(new CourseV1Task(this, 4));
			} else {
				// A wrong word keeps phase 3 and shows the error, so the user can write again.
				writingArea.setError(getString(R.string.cv1_write_again));
			}
		} else if (phase == 1 && (v == firstOption || v == secondOption || v == thirdOption)) {
			answer(v, "m");
			hintText.setText(lastAnswerCorrect ? getString(R.string.cv1_right) : getString(R.string.cv1_wrong, word.get("m")));
			show(translationText, sampleSentenceText);
			// answer has already set phase 2, so the other options are dead while the translation
			// shows; code 2 follows after one second.
			handler.postDelayed(new CourseV1Task(this, 2), 1000);
		} else if (phase == 4 && (v == firstAnswer || v == secondAnswer || v == thirdAnswer)) {
			answer(v, "w");
			answerHeader.setText(lastAnswerCorrect ? getString(R.string.cv1_right) : getString(R.string.cv1_wrong, word.get("w")));
			handler.postDelayed(new CourseV1Task(this, 1), 1000);
		}
	}

	/** Counts a tap on an option showing value key of some word, and plays its sound. */
	void answer(View v, String key) {
		// Phase 2 comes first so no other option tap counts before the next move.
		phase = 2;
		// Judged by comparing the tapped view's text with the word's value, not by which view was
		// tapped.
		lastAnswerCorrect = ((TextView) v).getText().toString().equals(word.get(key));
		if (lastAnswerCorrect) {
			correctCount++;
		} else {
			wrongCount++;
		}
		// Code 0 runs after the counters and lastAnswerCorrect are set.
		handler.post(new CourseV1Task(this, 0));
	}

	/** Puts value key of the word and of two other words, shuffled, on the three views. */
	void fill(TextView[] views, String key) {
		// Three rows including the current word; their order decides which view shows the right
		// value.
		ArrayList<HashMap<String, String>> rows = DataLoader.choices(words, word, 3);
		for (int i = 0; i < 3; i++) {
			views[i].setText(rows.get(i).get(key));
		}
	}

	int picture() {
		// Drawable named by the word's p field; 0 when no drawable has that name.
		return getResources().getIdentifier(word.get("p"), "drawable", getPackageName());
	}

	void labelToggles() {
		soundToggle.setText(getString(R.string.cv1_sound, soundEffectsOn ? "on" : "off"));
		speechToggle.setText(getString(R.string.cv1_voice, voice));
	}

	void showControls() {
		// Top bar controls become visible without a fade.
		for (View v : new View[] {backButton, progressText, soundToggle, speechToggle, settingsButton, favoriteButton, replayButton}) {
			v.setVisibility(View.VISIBLE);
		}
	}

	void hide(View... views) {
		for (View v : views) {
			// GONE, so hidden views also give up their layout space.
			v.setVisibility(View.GONE);
		}
	}

	/** Fades the views in; the null listener drops a fade listener left from a fade-out. */
	void show(View... views) {
		for (View v : views) {
			v.setVisibility(View.VISIBLE);
			// Alpha is reset to 0 so every show fades in from clear, even if the view was already
			// visible.
			v.setAlpha(0f);
			CompatUtil.fadeTo(v, 1f, fadeInDuration, null);
		}
	}
}
