/*
 * Builds the game menu grid cells for a RecyclerView from a list of GameEntry rows. Each cell is
 * inflated with sizes and colours fixed by the constructor's settings. Each bind then sets the
 * icon background and picture, resolved by drawable name, the detail text and the score, which is
 * hidden for header rows of kind 9. A click stores the first visible position under the activity's
 * menu key and passes the clicked adapter position to the listener, which must be set before any
 * click.
 */
package app.game;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMenuGameV3;

import java.util.ArrayList;

import ui.GameSelectionListener;

/** RecyclerView adapter for the game menu grid: one cell per GameEntry, headers spanning the row. */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.Holder> implements View.OnClickListener
{
	public final VCMenuGameV3 activity;
	public final ArrayList<GameEntry> items;
	public final int itemWidth;
	public final boolean largeText;
	public final boolean darkTheme;
	public final int accentColor;
	public GameSelectionListener listener;

	public GameAdapter(VCMenuGameV3 activity, ArrayList<GameEntry> items, int itemWidth, int languageIndex, boolean premium, boolean largeText, boolean darkTheme, int accentColor) {
		this.activity = activity;
		this.items = items;
		this.itemWidth = itemWidth;
		this.largeText = largeText;
		this.darkTheme = darkTheme;
		this.accentColor = accentColor;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gamemenu_cell, parent, false));
		// The icon is square, half the cell width passed in.
		holder.icon.getLayoutParams().width = itemWidth / 2;
		holder.icon.getLayoutParams().height = itemWidth / 2;
		holder.detail.setTextColor(darkTheme ? Color.WHITE : Color.DKGRAY);
		if (largeText) {
			holder.detail.setTextSize(18);
		}
		holder.score.setTextColor(accentColor);
		// One listener serves every cell; onClick finds the cell's position from the clicked view
		// itself.
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		GameEntry entry = items.get(position);
		// the circle behind, the row's picture on it
		holder.icon.setBackgroundResource(drawable(entry.icon));
		holder.icon.setImageResource(drawable(entry.iconName));
		holder.detail.setText(entry.detail);
		holder.score.setText(entry.scoreText);
		holder.score.setVisibility(entry.kind == 9 ? View.GONE : View.VISIBLE);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onClick(View v) {
		// the menu reopens at the row in view (read back from "MENU_POS_" + menuKey)
		activity.prefs.edit().putInt("MENU_POS_" + activity.menuKey, activity.gridLayoutManager.findFirstVisibleItemPosition()).commit();
		// getChildAdapterPosition reads the position at click time, so it stays right after items
		// move, and gives NO_POSITION (-1) for a view that is no longer bound.
		listener.onItemSelected(activity.recyclerView.getChildAdapterPosition(v));
	}

	int drawable(String name) {
		// getIdentifier returns 0 when the package has no drawable with that name.
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	public static class Holder extends RecyclerView.ViewHolder
	{
		public final ImageView icon;
		public final TextView detail;
		public final TextView score;

		public Holder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.cellIcon);
			detail = itemView.findViewById(R.id.cellDetail);
			score = itemView.findViewById(R.id.cellScore);
		}
	}
}
