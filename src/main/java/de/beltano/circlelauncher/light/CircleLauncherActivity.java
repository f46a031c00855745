/*
 * Reads the configuration of the widget named in the starting intent, builds one ItemDetail per
 * configured item and hands them, with the style settings, to a CircleLauncherView. Items are apps
 * when type is 0, named "package#activity", and contacts otherwise, named by lookup key. Both
 * kinds are looked up in CircleLauncherCache first. Down and move events make the view recompute
 * the icons under the finger. On up, the activity either opens the configuration or starts the
 * item under the finger, and it finishes on every up.
 */
package de.beltano.circlelauncher.light;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import de.beltano.circlelauncher.base.AppInfo;
import de.beltano.circlelauncher.base.CircleLauncherCache;
import de.beltano.circlelauncher.base.ConfigData;
import de.beltano.circlelauncher.base.ContactInfo;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The launcher overlay opened by a tap on a widget: shows the widget's items around it, zooms
 * them under the finger and starts the one the finger is released on.
 */
public class CircleLauncherActivity extends Activity implements View.OnTouchListener {

	private int widgetId;
	private ConfigData configData;
	private CircleLauncherView launcherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the extra, the id is INVALID_APPWIDGET_ID, and readConfigData falls back to
		// defaults if no row is stored for it.
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		configData = CircleLauncherWidget.readConfigData(this, widgetId);

		launcherView = new CircleLauncherView(this);
		launcherView.setStyle(configData.style);
		launcherView.setIconSize(configData.iconSize);
		launcherView.setTextSize(configData.textSize);
		launcherView.setCustomCircleSize(configData.circleSize);
		launcherView.setCircleColor(configData.circleColor);
		launcherView.setWidgetSize(configData.widgetSize);
		// getSourceBounds is the screen rectangle of the tapped widget as the host supplied it, or
		// null if the host gave none.
		launcherView.setLayoutParams(getIntent().getSourceBounds(), getWindowManager().getDefaultDisplay(),
				configData.widgetPosition, configData.forceCenter, configData.textColor,
				configData.alignmentOffsetX, configData.alignmentOffset);
		launcherView.setItems(buildItemDetails());
		launcherView.setOnTouchListener(this);
		setContentView(launcherView);
	}

	private ArrayList<ItemDetail> buildItemDetails() {
		ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
		// Splitting an empty string would yield one empty name and so one bogus item.
		if (configData.items.length() == 0) {
			return itemDetails;
		}
		// Items keep their stored order, so the order set in the sort activity is the order shown.
		for (String item : configData.items.split(":")) {
			ItemDetail itemDetail = new ItemDetail();
			if (configData.type == 0) {
				AppInfo appInfo = CircleLauncherCache.getAppInfoForApp(this, Constants.CACHE_URI, item);
				itemDetail.setItemLabel(appInfo.getAppLabel());
				itemDetail.setItemIcon(appInfo.getAppIcon());
				// Only a name with exactly one "#" gets an activity and a themed icon; other app
				// items still show their cached label and icon.
				String[] compParts = item.split("#");
				if (compParts.length == 2) {
					ComponentName component = new ComponentName(compParts[0], compParts[1]);
					itemDetail.setActivity(component, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					// A themed icon, when one is found, overrides the cached icon.
					Drawable themeIcon = getGoThemeIcon(component);
					if (themeIcon != null) {
						itemDetail.setItemIcon(themeIcon);
					}
				}
			} else {
				// Contact infos are cached in memory by lookup key. Only a miss queries the
				// provider, and the result is cached even when it fell back to "?" and the default
				// icon.
				ContactInfo contactInfo = CircleLauncherCache.getContactInfo(item);
				if (contactInfo == null) {
					contactInfo = loadContactInfo(item);
					CircleLauncherCache.addContactInfo(item, contactInfo);
				}
				itemDetail.setItemLabel(contactInfo.getContactLabel());
				itemDetail.setItemIcon(contactInfo.getContactIcon());
				itemDetail.setDefaultIcon(contactInfo.isDefaultIcon());
				itemDetail.setContactLookupKey(item);
			}
			itemDetails.add(itemDetail);
		}
		return itemDetails;
	}

	/**
	 * The icon of the configured GO launcher theme for this component, or null.
	 */
	private Drawable getGoThemeIcon(ComponentName component) {
		String drawableName = GoLauncherAppFilter.getDrawableName(component.flattenToString());
		// A null goTheme means no theme is configured, and an empty drawable name means the
		// component has no themed icon.
		if (configData.goTheme == null || drawableName.length() == 0) {
			return null;
		}
		try {
			Resources themeResources = getPackageManager().getResourcesForApplication(configData.goTheme);
			// getIdentifier returns 0 when the theme package has no drawable of that name.
			int drawableId = themeResources.getIdentifier(drawableName, "drawable", configData.goTheme);
			return drawableId == 0 ? null : themeResources.getDrawable(drawableId);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Reads a contact's name and photo from the contacts provider.
	 */
	private ContactInfo loadContactInfo(String lookupKey) {
		ContactInfo contactInfo = new ContactInfo();
		// "?" remains the label when the contact is gone or no display-name row comes back.
		contactInfo.setContactLabel("?");
		ContentResolver resolver = getContentResolver();
		Uri contactUri = ContactsContract.Contacts.lookupContact(resolver,
				Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey));
		// lookupContact resolves the lookup key to a current contact URI, or returns null when no
		// contact matches.
		if (contactUri != null) {
			Cursor cursor = resolver.query(contactUri, new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					contactInfo.setContactLabel(cursor.getString(0));
				}
				cursor.close();
			}
			InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri);
			if (photo != null) {
				contactInfo.setContactIcon(new BitmapDrawable(getResources(), photo));
			}
		}
		// No photo, or no contact at all, falls back to the app's default icon and flags it as the
		// default.
		if (contactInfo.getContactIcon() == null) {
			contactInfo.setContactIcon(getResources().getDrawable(R.drawable.no_app_icon));
			contactInfo.setDefaultIcon(true);
		}
		return contactInfo;
	}

	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				launcherView.recalculateItemIcons(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// A release outside the circle only closes the overlay.
				if (launcherView.checkInside(x, y)) {
					// Only style 0 has a configuration spot; there it takes precedence over any
					// item at the same point.
					if (configData.style == 0 && launcherView.checkInsideConfiguration(x, y)) {
						Intent configIntent = new Intent(this, CircleLauncherWidgetConfigure.class);
						configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
						startActivity(configIntent);
					} else {
						startItem(launcherView.getSelectedItem(x, y));
					}
				}
				finish();
				break;
		}
		// Returning true for the down event keeps the move and up events of the gesture coming to
		// this listener.
		return true;
	}

	private void startItem(ItemDetail itemDetail) {
		// A null selection starts nothing.
		if (itemDetail == null) {
			return;
		}
		try {
			if (configData.type == 0) {
				if (itemDetail.getActivityIntent() != null) {
					startActivity(itemDetail.getActivityIntent());
				}
			} else {
				// Contacts open in the viewer by lookup URI, which the contacts provider resolves
				// even after the contact's row id changes.
				Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, itemDetail.getContactLookupKey());
				startActivity(new Intent(Intent.ACTION_VIEW, lookupUri));
			}
		} catch (ActivityNotFoundException e) {
			// the app was removed since it was chosen
		}
	}
}
