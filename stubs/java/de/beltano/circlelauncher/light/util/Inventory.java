/*
 * Stand-in for the Play in-app billing helper's inventory: the purchases owned, by SKU. Nothing
 * in the app records one.
 */
package de.beltano.circlelauncher.light.util;

import java.util.HashMap;

public class Inventory {
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
