package dialogs;

import android.content.Context;

import ui.CustomDialog;

/** Makes the app's popups. */
public class DialogBuilder {
	public final Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialog create() {
		return new CustomDialog(context);
	}
}
