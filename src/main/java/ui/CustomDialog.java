package ui;

import android.app.AlertDialog;
import android.content.Context;

/** The app's popup: an AlertDialog that shows the view it is given. */
public class CustomDialog extends AlertDialog {
	public CustomDialog(Context context) {
		super(context);
	}
}
