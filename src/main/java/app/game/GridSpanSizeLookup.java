package app.game;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvivel.luvlingualanguages.VCMenuGameV3;

/** Span size lookup for the game menu grid. */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
	public final VCMenuGameV3 activity;

	public GridSpanSizeLookup(VCMenuGameV3 activity) {
		this.activity = activity;
	}

	@Override
	public int getSpanSize(int position) {
		return 1;
	}
}
