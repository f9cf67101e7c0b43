package app.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

import java.util.ArrayList;

/** Grid adapter for the alphabet menu cells. */
public class AlphabetGridAdapter extends BaseAdapter
{
	public VCMenuAlphabet activity;
	public ArrayList items;
	public boolean largeText;
	public String appLanguage;
	public String kanaType;
	public boolean nightMode;

	public AlphabetGridAdapter() {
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
