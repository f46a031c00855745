/*
 * Plain mutable holder for one launcher entry, with a name string, a display label, an icon and a
 * selection flag, each null or false until a caller such as the cache sets it.
 */
package de.beltano.circlelauncher.base;

import android.graphics.drawable.Drawable;

public class AppInfo {

	private CharSequence appName = null;
	private CharSequence appLabel = null;
	private Drawable appIcon = null;
	private boolean isSelectedApp = false;

	public CharSequence getAppName() {
		return appName;
	}

	public void setAppName(CharSequence appName) {
		this.appName = appName;
	}

	public CharSequence getAppLabel() {
		return appLabel;
	}

	public void setAppLabel(CharSequence appLabel) {
		this.appLabel = appLabel;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public boolean isSelectedApp() {
		return isSelectedApp;
	}

	public void setSelectedApp(boolean isSelectedApp) {
		this.isSelectedApp = isSelectedApp;
	}

	@Override
	public String toString() {
		return "AppInfo [appName=" + appName + ", appLabel=" + appLabel
				+ ", isSelectedApp=" + isSelectedApp + "]";
	}
}
