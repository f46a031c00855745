package de.beltano.circlelauncher.base.list;

/**
 * A menu entry that can be clicked; the id tells the configure which entry it is.
 */
public class EntryItem implements Item {
	/**
	 * The configure activity's onListItemClick tells entries apart by this id.
	 */
	public final int id;
	public final String title;

	public EntryItem(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public boolean isSection() {
		return false;
	}

	@Override
	public String toString() {
		// The adapter shows this text as the row's label.
		return title;
	}
}
