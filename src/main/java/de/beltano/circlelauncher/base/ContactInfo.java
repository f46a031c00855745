package de.beltano.circlelauncher.base;

import android.graphics.drawable.Drawable;

/**
 * This is a plain holder for a contact's label, icon and default-icon flag; every field starts as
 * null or false until it is set.
 */
public class ContactInfo {

	private CharSequence contactLabel = null;
	private Drawable contactIcon = null;
	private boolean defaultIcon = false;
	
	
	public ContactInfo() {
		super();
	}

	
	/**
	 * @return the contactLabel
	 */
	public CharSequence getContactLabel() {
		return contactLabel;
	}

	
	/**
	 * @param contactLabel the contactLabel to set
	 */
	public void setContactLabel(CharSequence contactLabel) {
		this.contactLabel = contactLabel;
	}

	
	/**
	 * @return the contactIcon
	 */
	public Drawable getContactIcon() {
		return contactIcon;
	}

	
	/**
	 * @param contactIcon the contactIcon to set
	 */
	public void setContactIcon(Drawable contactIcon) {
		this.contactIcon = contactIcon;
	}

	
	/**
	 * @return the defaultIcon
	 */
	public boolean isDefaultIcon() {
		return defaultIcon;
	}

	
	/**
	 * @param defaultIcon the defaultIcon to set
	 */
	public void setDefaultIcon(boolean defaultIcon) {
		this.defaultIcon = defaultIcon;
	}


	@Override
	public String toString() {
		// The label and icon are joined through their own toString, so a null field prints as
		// "null".
		return "ContactInfo [contactLabel=" + contactLabel + ", contactIcon="
				+ contactIcon + ", defaultIcon=" + defaultIcon + "]";
	}
	
	
}
