package de.beltano.circlelauncher.base.list;

/**
 * One row of the sectioned configuration menu.
 */
public interface Item {
	/**
	 * Rows that return true are shown as disabled separators and cannot be clicked.
	 */
	boolean isSection();
}
