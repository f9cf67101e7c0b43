package app.game;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.luvlingualanguages.VCMenuGameV3;

import java.util.ArrayList;

import ui.GameSelectionListener;

/** RecyclerView adapter for the game menu grid. */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.Holder>
{
	public final VCMenuGameV3 activity;
	public final ArrayList<GameEntry> items;
	public final int itemWidth;
	public final int languageIndex;
	public final boolean premium;
	public final boolean largeText;
	public final boolean darkTheme;
	public final int accentColor;
	public GameSelectionListener listener;

	public GameAdapter(VCMenuGameV3 activity, ArrayList<GameEntry> items, int itemWidth, int languageIndex, boolean premium, boolean largeText, boolean darkTheme, int accentColor) {
		this.activity = activity;
		this.items = items;
		this.itemWidth = itemWidth;
		this.languageIndex = languageIndex;
		this.premium = premium;
		this.largeText = largeText;
		this.darkTheme = darkTheme;
		this.accentColor = accentColor;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(new View(parent.getContext()));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
	}

	@Override
	public int getItemCount() {
		return 0;
	}

	public static class Holder extends RecyclerView.ViewHolder
	{
		public Holder(View itemView) {
			super(itemView);
		}
	}
}
