package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import data.DataLoader;

/**
 * What the grammar quizzes share: the questions of one grammar type (res/xml/TYPE.xml rows q, o1-o3, a), shown one at
 * a time with their option buttons, the tallies the results screen reads, and a note dialog. Each quiz gives its
 * runnable's codes: next question, next after the note, show the note, finish, dismiss the note.
 */
public abstract class GrammarQuizBase extends Activity implements View.OnClickListener
{
	public Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> rows;
	/**
	 * index is -1 before the first question. showNext increments it before use, so the first row
	 * shown is 0.
	 */
	public int index = -1;
	public TextView titleView;
	public TextView questionView;
	public TextView hintView;
	public Button[] optionButtons;
	public String[] options;
	public ArrayList<String> questions = new ArrayList<>();
	public ArrayList<String> correctAnswers = new ArrayList<>();
	public ArrayList<String> userAnswers = new ArrayList<>();
	public String lessonKey;
	public int lessonIndex;
	public String grammarType;
	public int score;
	public AlertDialog popup;
	public AlertDialog dialog;
	public final int keyId;
	public final String fixedType;
	public final int next, after, pop, end, close;

	/** keyId: the lesson extra's key; fixedType: the grammar type, or null to take the "GRAMMAR_TYPE" extra. */
	public GrammarQuizBase(int keyId, String fixedType, int next, int after, int pop, int end, int close) {
		this.keyId = keyId;
		this.fixedType = fixedType;
		this.next = next;
		this.after = after;
		this.pop = pop;
		this.end = end;
		this.close = close;
	}

	public abstract Runnable task(int code);

	public void post(int code) {
		handler.post(task(code));
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.grammarquiz_screen);
		lessonKey = getString(keyId);
		lessonIndex = getIntent().getIntExtra(lessonKey, 0);
		// fixedType, when not null, takes precedence over the intent extra.
		grammarType = fixedType != null ? fixedType : getIntent().getStringExtra("GRAMMAR_TYPE");
		rows = DataLoader.loadItems(this, grammarType);
		titleView = findViewById(R.id.gq_title);
		questionView = findViewById(R.id.gq_question);
		hintView = findViewById(R.id.gq_hint);
		// There are exactly three buttons, matching o1-o3 in show().
		optionButtons = new Button[] {findViewById(R.id.gq_o1), findViewById(R.id.gq_o2), findViewById(R.id.gq_o3)};
		for (Button button : optionButtons) {
			button.setOnClickListener(this);
		}
		// popup and dialog are the same note. Its button posts close, then after, in that order.
		popup = dialog = note(close, after);
		// The first question is posted, so it runs only after onCreate has finished.
		post(next);
	}

	/** A dialog whose close button posts the given codes. */
	public AlertDialog note(int... codes) {
		AlertDialog d = new AlertDialog.Builder(this).create();
		View button = getLayoutInflater().inflate(R.layout.grammarquiz_note, null);
		button.setOnClickListener(v -> {
			// The note is dismissed before the codes are posted, so the next step never runs under
			// it.
			d.dismiss();
			for (int code : codes) {
				post(code);
			}
		});
		d.setView(button);
		// Back cannot cancel the note, so its codes are always posted.
		d.setCancelable(false);
		return d;
	}

	public void showNext() {
		// Going past the last row posts end. An empty rows list goes straight to end.
		if (++index < rows.size()) {
			show();
		} else {
			post(end);
		}
	}

	public void show() {
		HashMap<String, String> row = rows.get(index);
		titleView.setText((index + 1) + " / " + rows.size());
		questionView.setText(row.get("q"));
		options = new String[] {row.get("o1"), row.get("o2"), row.get("o3")};
		for (int i = 0; i < options.length; i++) {
			optionButtons[i].setText(options[i]);
		}
	}

	public void showNote() {
		post(pop);
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> row = rows.get(index);
		// The answer is the button's own text, and the match with "a" is exact: case and spacing
		// count.
		String given = ((Button) v).getText().toString();
		// Every answer is recorded, right or wrong, at the same position in all three lists.
		questions.add(row.get("q"));
		userAnswers.add(given);
		correctAnswers.add(row.get("a"));
		if (given.equals(row.get("a"))) {
			score++;
			post(next);
		} else {
			// A wrong answer shows the note instead of moving on. The next question comes from the
			// note's codes.
			popup.setMessage(getString(R.string.gq_wrong, row.get("a")));
			showNote();
		}
	}
}
