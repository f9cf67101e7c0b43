/*
 * Binds the grammar lesson menu's GameEntry list to rows that show each lesson's label and score.
 * Text size follows largeText, and colour follows the activity's dark theme flag. The constructor
 * sets nothing, so activity, items and languageCode must be assigned before the list asks for
 * rows. A row shows its lock when isLocked puts the position past the free limit and premium is
 * off.
 */
package ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.game.GameEntry;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMenuGrammar;

import java.util.ArrayList;

/** List adapter for the grammar lesson menu: a row per lesson with its title, score and a lock. */
public class GrammarAdapter extends BaseAdapter
{
	public VCMenuGrammar activity;
	public ArrayList<GameEntry> items;
	public boolean premium;
	public boolean largeText;
	public String languageCode;

	public GrammarAdapter() {
	}

	/** VCMenuGrammar's free limits: lessons 0-4 for ja, 0-5 for th and vi, 0-11 otherwise (es also past 61). */
	public boolean isLocked(int position) {
		// For example, ja gives free 5, so position 5 is locked; es gives 12, so positions 12 to
		// 61 are locked and 62 onward are open again.
		int free = languageCode.equals("ja") ? 5 : languageCode.equals("th") || languageCode.equals("vi") ? 6 : 12;
		return !premium && position >= free && !(languageCode.equals("es") && position > 61);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is none to recycle. Size, colour, texts and lock
		// are all set again below, so a recycled row keeps nothing from its last lesson.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.grammarmenu_row, parent, false);
		}
		GameEntry entry = items.get(position);
		TextView title = convertView.findViewById(R.id.grammarmenu_title);
		TextView score = convertView.findViewById(R.id.grammarmenu_score);
		// The colour is read on each bind, so a change of useDarkTheme shows the next time rows
		// are bound.
		int color = activity.getResources().getColor(activity.useDarkTheme ? R.color.night_text : R.color.text);
		for (TextView text : new TextView[] {title, score}) {
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText ? 30 : 22);
			text.setTextColor(color);
		}
		title.setText(entry.label);
		score.setText(entry.scoreText);
		convertView.findViewById(R.id.grammarmenu_lock).setVisibility(isLocked(position) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
