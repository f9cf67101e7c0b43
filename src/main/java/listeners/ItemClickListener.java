package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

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
	}
}
