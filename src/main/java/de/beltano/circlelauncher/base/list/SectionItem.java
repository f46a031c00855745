package de.beltano.circlelauncher.base.list;

/**
 * A heading that groups the menu entries below it.
 */
public class SectionItem implements Item {
	public final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public boolean isSection() {
		return true;
	}

	@Override
	public String toString() {
		// The adapter shows this text as the heading.
		return title;
	}
}
