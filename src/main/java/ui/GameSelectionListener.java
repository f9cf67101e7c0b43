package ui;

/** Callback for a tap on a game menu entry. */
public interface GameSelectionListener
{
	/**
	 * position is the index of the tapped entry in the menu's list.
	 */
	void onItemSelected(int position);
}
