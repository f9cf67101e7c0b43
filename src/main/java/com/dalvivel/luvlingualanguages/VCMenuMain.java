/*
 * Lists the entries of ROWS as plain text rows. A tap writes the row's mode and menu key to the
 * "prefs_string" preferences, then starts the row's activity. onCreate filters ROWS into rows, and
 * a tapped list position indexes rows, not ROWS, so each label and its row must be added together.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** The launcher: one text row a screen; a row writes the screen's mode and menu key, then opens it. */
public class VCMenuMain extends Activity implements AdapterView.OnItemClickListener {
	// label, mode (R.string.game), menu key (R.string.sound2), screen
	public static final Object[][] ROWS = {
			{"Alphabet", "alphabet", "alphabet", VCMenuAlphabet.class},
			{"Hiragana", "hiragana", "alphabet", VCMenuAlphabet.class},
			{"Katakana", "katakana", "alphabet", VCMenuAlphabet.class},
			{"Kanji", "kanji", "alphabet", VCMenuAlphabet.class},
			{"Tones", "tones", "tones", VCMenuAlphabetZH.class},
			{"Course", "CourseV3", "course", VCMenuGameV3.class},
			{"Choose image", "ChooseImage", "choose_image", VCMenuGameV3.class},
			{"Sky words", "SkyWords", "sky_words", VCMenuGameV3.class},
			{"Speed quiz", "SpeedQuiz", "speed_quiz", VCMenuGameV3.class},
			{"Target game", "TargetGame", "target_game", VCMenuGameV3.class},
			{"Memory game", "MemoryGame", "memory_game", VCMenuGameV3.class},
			{"Write quiz", "WriteQuiz", "write_quiz", VCMenuGameV3.class},
			{"Word puzzle", "WordPuzzle", "word_puzzle", VCMenuGameV3.class},
			{"Grammar", "Grammar", "gq1", VCMenuGrammar.class},
			{"Grammar groups", "GrammarExp", "gq2", VCMenuGrammarExp.class},
			{"Word guess", "WordGuess", "word_guess", VCWordGuess.class},
			{"Course V1", "CourseV1", "course_v1", VCCourseV1.class}};

	/**
	 * The rows shown, in list order; position p of the list is rows.get(p).
	 */
	public ArrayList<Object[]> rows = new ArrayList<>();

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		boolean japanese = getString(R.string.languaged).equals("ja");
		ArrayList<String> labels = new ArrayList<>();
		for (Object[] row : ROWS) {
			// The kana modes are the Japanese alphabet's only.
			if (japanese == (row[3] == VCMenuAlphabet.class && !row[1].equals("alphabet")) || row[3] != VCMenuAlphabet.class) {
				rows.add(row);
				labels.add((String) row[0]);
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object[] row = rows.get(position);
		// commit writes synchronously, so the next screen reading R.string.game, as
		// VCMenuGrammarExp does, finds the new mode.
		getSharedPreferences("prefs_string", MODE_PRIVATE).edit().putString(getString(R.string.game), (String) row[1])
				.putString(getString(R.string.sound2), (String) row[2]).commit();
		startActivity(new Intent(this, (Class<?>) row[3]));
	}
}
