package app.game;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

import java.util.ArrayList;
import java.util.Map;

/** Grid adapter for the alphabet menu cells: one letter a cell. */
public class AlphabetGridAdapter extends BaseAdapter
{
	/**
	 * getView reads activity, items, largeText and nightMode, so all four must be set before the
	 * grid first draws.
	 */
	public VCMenuAlphabet activity;
	public ArrayList items;
	public boolean largeText;
	public String appLanguage;
	public String kanaType;
	public boolean nightMode;

	public AlphabetGridAdapter() {
	}

	/** The value of the first of keys that the row has, else "" (each language branch builds rows with its own keys). */
	public static String field(Object row, String... keys) {
		for (String key : keys) {
			// Each row must be a Map. A key whose value is null counts as missing, and the next
			// key is tried.
			if (((Map<?, ?>) row).get(key) != null) {
				// A value that is not a String throws ClassCastException here.
				return (String) ((Map<?, ?>) row).get(key);
			}
		}
		return "";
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
		// A recycled cell is reused, so every property is set again below and nothing carries over
		// from its earlier letter.
		TextView cell = (TextView) (convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.alphabet_item, parent, false));
		cell.setText(field(items.get(position), "a", "alphabet", "kana", "thai"));
		cell.setHeight(activity.gridItemSize);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText ? 40 : 28);
		cell.setTextColor(activity.getResources().getColor(nightMode ? R.color.night_text : R.color.text));
		return cell;
	}
}
