/*
 * Stand-in for the Play in-app billing helper's purchase: its SKU and state (0 = purchased).
 */
package de.beltano.circlelauncher.light.util;

public class Purchase {
	private final String sku;
	private final int purchaseState;

	public Purchase(String sku, int purchaseState) {
		this.sku = sku;
		this.purchaseState = purchaseState;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}
}
