/*
 * Supplies the tones list rows. Each item is a map whose "a" and "x" values are joined by three
 * spaces into one TextView, reused or newly inflated, coloured for night or day from the
 * activity's flag.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;

import java.util.ArrayList;
import java.util.Map;

/** List adapter for the tones list: a row shows a letter and its word. */
public class AlphabetListAdapter extends BaseAdapter
{
	public final Context context;
	public final VCMenuAlphabetZH activity;
	public final ArrayList items;

	public AlphabetListAdapter(Context context, VCMenuAlphabetZH activity, ArrayList items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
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
		// Reuses the recycled row when the list passes one in; the layout's root must be a
		// TextView or the cast fails.
		TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.alphabet_item, parent, false));
		Map<?, ?> item = (Map<?, ?>) items.get(position);
		// A missing key shows as the text "null", since string concatenation converts null that
		// way.
		row.setText(item.get("a") + "   " + item.get("x"));
		// The colour is read on every bind, so a night mode change shows on rows redrawn
		// afterwards.
		row.setTextColor(context.getResources().getColor(activity.nightMode ? R.color.night_text : R.color.text));
		return row;
	}
}
