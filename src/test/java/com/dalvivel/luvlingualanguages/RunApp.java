/*
 * A single test that works as a scripted driver of the app: it starts one activity, applies the
 * back presses, typing and taps listed in system properties, and prints and saves each resulting
 * screen. It keeps its own stack of activity controllers. settle runs the main looper in
 * two-second steps, pushes a controller for each activity the app starts and pops finished ones,
 * so top always gives the screen in front. Taps and typing look first in the dialog in front
 * (dialog and window), then in the activity's own view tree, and a tap may scroll an adapter list
 * to reach a row. show prints the visible texts and writes a PNG of the activity with any dialog
 * drawn over it.
 */
package com.dalvivel.luvlingualanguages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app: starts the launcher (or -Dactivity=Name) in the language of -Dqualifiers,
 * taps the views named in -Dtaps (text or id name, comma-separated; BACK presses back, type:TEXT types TEXT),
 * starts what the app starts, and after each step prints the screen in front with its texts and saves
 * target/runapp-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	/**
	 * Controllers in launch order; the last one is the screen in front, and settle keeps this list
	 * in step with what the app starts and finishes.
	 */
	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

	@Test
	public void run() throws Exception {
		if (System.getProperty("qualifiers") != null) {
			// Qualifiers are applied before the first activity is built, so its resources load for
			// that configuration.
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		}
		// The activity property is a simple class name in this test's package; VCMenuMain is the
		// default.
		Class<? extends Activity> start = Class.forName(getClass().getPackage().getName() + "." + System.getProperty("activity", "VCMenuMain")).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(start).setup());
		// Settling before the first picture lets launch-time delayed tasks and any activity
		// started at launch run first.
		settle();
		show(0, "start");
		int step = 1;
		// Empty entries, e.g. from a trailing comma or an unset taps property, are skipped without
		// using a step number; runapp-0 is always the start screen.
		for (String name : System.getProperty("taps", "").split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			if (name.trim().equals("BACK")) {
				// BACK goes to the activity even when a dialog is in front of it.
				top().onBackPressed();
			} else if (name.trim().startsWith("type:")) {
				// Everything after the five characters of "type:" is typed as it stands.
				type(name.trim().substring(5));
			} else {
				tap(name.trim());
			}
			settle();
			show(step++, name.trim());
		}
	}

	private Activity top() {
		// The stack is never empty here: run adds the first controller before anything else, and
		// settle only pops while more than one remains.
		return stack.get(stack.size() - 1).get();
	}

	/** The latest dialog shown by the activity in front (its owner, or the activity its context wraps), or null. */
	private Dialog dialog() {
		// Walks the shown dialogs from newest to oldest; a dialog's context may be a wrapper, so
		// base contexts are unwrapped until an Activity or a non-wrapper is reached.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getOwnerActivity() != null ? shown.get(i).getOwnerActivity() : shown.get(i).getContext();
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (shown.get(i).isShowing() && owner == top()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private View window() {
		Dialog dialog = dialog();
		// The root view of the dialog in front, else of the front activity.
		return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** Types text into the focused text field, or the first one shown, of the dialog in front, else of the screen. */
	private void type(String text) {
		View field = null;
		// The dialog (or screen) is searched first, then the activity's own window, and a field
		// already found is kept; in each root a focused EditText wins over the first shown one.
		// With no field at all the cast below gets null and setText throws.
		for (View root : new View[] {window(), top().getWindow().getDecorView()}) {
			field = field != null ? field : root.findFocus() instanceof EditText ? root.findFocus() : field(root);
		}
		((EditText) field).setText(text);
	}

	/** The first text field on screen. */
	private View field(View view) {
		// Depth-first, in child order; hidden fields are passed over and null comes back when
		// there is none.
		if (view instanceof EditText && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = field(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void tap(String name) {
		// Search order: the dialog in front, then the activity window (shown views only in both),
		// then adapter lists that need scrolling; if all three fail the run ends with an
		// AssertionError.
		View view = find(window(), name);
		if (view == null) {
			view = find(top().getWindow().getDecorView(), name);
		}
		if (view == null) {
			view = scrollTo(window(), name);
		}
		if (view == null) {
			throw new AssertionError("nothing on screen is named " + name);
		}
		// The match may be a label inside a clickable parent, so this climbs to the nearest
		// ancestor with a click listener, stopping below an AdapterView so list rows take the
		// item-click path.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			// Rows are clicked through their list, so its item listener gets the row's adapter
			// position and id.
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
	}

	private View find(View view, String name) {
		return named(view, name, true);
	}

	/** The view, or one inside it (on screen, if shownOnly), that shows name as its text or has it as its id name. */
	private View named(View view, String name, boolean shownOnly) {
		if (shownOnly && !view.isShown()) {
			return null;
		}
		// Text matches ignore case and surrounding spaces; id names must match exactly.
		if (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
			return view;
		}
		// Views without a positive id are skipped, so no name lookup is made for them.
		if (view.getId() > 0 && name.equals(idName(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = named(((ViewGroup) view).getChildAt(i), name, shownOnly);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Scrolls a list to the row whose item or view reads name, and gives that row's view. */
	private View scrollTo(View view, String name) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				// A row matches when its item's string form equals name (ignoring case) or a
				// freshly built view for it holds the name; that view is built off-screen, so
				// shownOnly is false.
				if (String.valueOf(list.getItemAtPosition(i)).equalsIgnoreCase(name) || named(list.getAdapter().getView(i, null, list), name, false) != null) {
					list.setSelection(i);
					// After setSelection the list is measured and laid out at its current size so
					// a child for row i exists; its child index is i minus the first visible
					// position.
					list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
					list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
					return list.getChildAt(i - list.getFirstVisiblePosition());
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = scrollTo(((ViewGroup) view).getChildAt(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private String idName(View view) {
		try {
			// getResourceEntryName throws for an id with no resource entry; such views get an
			// empty name, which a non-empty tap name never equals.
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Lets time pass, starts the activities the app asked for and drops the finished ones. */
	private void settle() {
		// At most ten rounds of two seconds each, so a screen that keeps starting activities
		// cannot keep this loop going forever.
		for (int round = 0; round < 10; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = null;
			// Every controller is checked, not just the top one, since a covered activity can also
			// start one; the last non-null intent wins, and each call takes that intent off its
			// queue.
			for (ActivityController<? extends Activity> controller : stack) {
				Intent started = shadowOf(controller.get()).getNextStartedActivity();
				next = started != null ? started : next;
			}
			// An intent with no component is used up but not launched; when nothing is finishing
			// either, the loop idles again rather than returning.
			if (next != null && next.getComponent() != null) {
				// The covered activity is paused and stopped before the new one is created and
				// resumed, as on a device.
				stack.get(stack.size() - 1).pause().stop();
				stack.add(Robolectric.buildActivity(classOf(next), next).setup());
			} else if (top().isFinishing() && stack.size() > 1) {
				// A finished top activity is destroyed and the one below it is restarted and
				// resumed; the first activity is never popped, so show marks it "(finished)"
				// instead.
				stack.remove(stack.size() - 1).pause().stop().destroy();
				stack.get(stack.size() - 1).restart().resume();
			} else if (next == null) {
				// Returns only when nothing was started and the top is not a finished activity
				// with another below it.
				return;
			}
		}
	}

	private Class<? extends Activity> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void show(int step, String action) throws Exception {
		// Each step prints its number, the action and the front activity's simple class name.
		System.out.println("== step " + step + " (" + action + "): " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finished)" : ""));
		StringBuilder texts = new StringBuilder();
		collect(top().getWindow().getDecorView(), texts);
		Dialog dialog = dialog();
		if (dialog != null) {
			texts.append("\n   dialog:");
			collect(dialog.getWindow().getDecorView(), texts);
		}
		if (ShadowToast.getLatestToast() != null) {
			texts.append("\n   toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		System.out.println("   texts:" + texts);
		View root = top().getWindow().getDecorView();
		// Width and height are at least 1 because createBitmap rejects a zero size, as a root that
		// has not been laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (dialog != null) {
			View box = dialog.getWindow().getDecorView();
			// The dialog is drawn centred over the activity; e.g. a 600 by 400 dialog on a 1080 by
			// 1920 screen starts at 240, 760.
			canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		// Pictures go under target in the working directory, and a later run with the same step
		// number overwrites the file.
		File file = new File("target", "runapp-" + step + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file.getPath());
	}

	private void collect(View view, StringBuilder texts) {
		// Hidden subtrees are skipped; visible non-empty texts are appended in tree order as
		// [text].
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
