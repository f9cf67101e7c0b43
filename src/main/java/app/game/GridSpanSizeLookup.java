package app.game;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvivel.luvlingualanguages.VCMenuGameV3;

/** Span size lookup for the game menu grid: a header row (kind 9) takes the whole width. */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
	public final VCMenuGameV3 activity;

	public GridSpanSizeLookup(VCMenuGameV3 activity) {
		this.activity = activity;
	}

	@Override
	public int getSpanSize(int position) {
		// position indexes activity.items, so that list must line up with the adapter's items.
		return activity.items.get(position).kind == 9 ? activity.gridLayoutManager.getSpanCount() : 1;
	}
}
