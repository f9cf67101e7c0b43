package app.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;

import java.util.ArrayList;

/** List adapter for the Chinese alphabet menu rows. */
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
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
