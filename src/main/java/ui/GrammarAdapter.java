package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.game.GameEntry;

import com.dalvivel.luvlingualanguages.VCMenuGrammar;

import java.util.ArrayList;

/** List adapter for the grammar lesson menu. */
public class GrammarAdapter extends BaseAdapter
{
	public VCMenuGrammar activity;
	public ArrayList<GameEntry> items;
	public boolean premium;
	public boolean largeText;
	public String languageCode;

	public GrammarAdapter() {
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
