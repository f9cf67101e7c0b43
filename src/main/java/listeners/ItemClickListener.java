package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;

/** Item click listener for the alphabet grids and lists; the code picks the effect. */
public final class ItemClickListener implements AdapterView.OnItemClickListener
{
	public final int code;
	public final Activity activity;

	public ItemClickListener(int code, Activity activity) {
		this.code = code;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any code other than 2 is taken as the tones list, and the activity must then be a
		// VCMenuAlphabetZH.
		if (code == 2) {
			// the letter popup of the tapped cell
			((VCMenuAlphabet) activity).showItemDialog(position);
		} else {
			// tones list: keep the scroll position for the next visit; its rows have no sound
			VCMenuAlphabetZH zh = (VCMenuAlphabetZH) activity;
			// commit writes synchronously, so the position is stored before the screen moves on.
			zh.prefs.edit().putInt("MENU_POS_ALP_ZH", zh.listView.getFirstVisiblePosition()).commit();
		}
	}
}
