/*
 * Holds the data for one item: icon, label, center point and zoom, a placeholder flag, optional
 * contact and bookmark data, and a launch intent. Fields are read and written through getters and
 * setters that do no checks. Only setActivity builds anything, turning a component and flags into
 * a launcher intent.
 */
package de.beltano.circlelauncher.light;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class ItemDetail {

    /**
     * Null until setItemIcon is called, so readers must handle a missing icon.
     */
    private Drawable itemIcon = null;
    private CharSequence itemLabel = "";
    /**
     * getIconCenterPosition returns this same Point object, not a copy, so a caller that changes
     * it also moves this item's stored center.
     */
    private Point iconCenterPosition = new Point(0, 0);
    /**
     * Starts false. Set for a placeholder icon, whose label the view then always draws.
     */
    private boolean defaultIcon = false;
    /**
     * A zoom of 1 means natural size.
     */
    private double itemZoom = 1.0;
    /**
     * The contact and bookmark fields start null and stay null unless set. In that case toString
     * prints the text null for contactId and contactLookupKey.
     */
    private String contactId = null;
    private String contactLookupKey = null;
    /**
     * The favicon array is stored and returned by reference, so a change made through either side
     * shows up in the other.
     */
    private byte[] bookmarkFavicon = null;
    private String bookmarkUrl = null;


    /**
     * Null until setActivity runs, so getActivityIntent returns null before that.
     */
    private Intent activityIntent;

    public ItemDetail() {
    }

    public Drawable getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(Drawable itemIcon) {
        this.itemIcon = itemIcon;
    }

    public CharSequence getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(CharSequence itemLabel) {
        this.itemLabel = itemLabel;
    }

    public Point getIconCenterPosition() {
        return iconCenterPosition;
    }

    public void setIconCenterPosition(Point iconCenterPosition) {
        this.iconCenterPosition = iconCenterPosition;
    }

    public boolean isDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(boolean defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public double getItemZoom() {
        return itemZoom;
    }

    public void setItemZoom(double itemZoom) {
        this.itemZoom = itemZoom;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactLookupKey() {
        return contactLookupKey;
    }

    public void setContactLookupKey(String contactLookupKey) {
        this.contactLookupKey = contactLookupKey;
    }

    public byte[] getBookmarkFavicon() {
        return bookmarkFavicon;
    }

    public void setBookmarkFavicon(byte[] bookmarkFavicon) {
        this.bookmarkFavicon = bookmarkFavicon;
    }

    public String getBookmarkUrl() {
        return bookmarkUrl;
    }

    public void setBookmarkUrl(String bookmarkUrl) {
        this.bookmarkUrl = bookmarkUrl;
    }

    /**
     * Builds a fresh MAIN/LAUNCHER intent aimed at the given component, replacing any earlier one.
     * setFlags overwrites all flags rather than adding to them, so launchFlags must hold every
     * flag wanted, and passing 0 leaves none.
     */
    public void setActivity(ComponentName className, int launchFlags) {
        activityIntent = new Intent(Intent.ACTION_MAIN);
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activityIntent.setComponent(className);
        activityIntent.setFlags(launchFlags);
    }

    public Intent getActivityIntent() {
        return activityIntent;
    }

    @Override
    public String toString() {
        // The bookmark fields, the default-icon flag and the intent are left out of this text.
        return "ItemDetail [contactId=" + contactId + ", contactLookupKey="
                + contactLookupKey + ", iconCenterPosition="
                + iconCenterPosition + ", itemZoom=" + itemZoom + ", itemIcon="
                + itemIcon + ", itemLabel=" + itemLabel + "]";
    }


}
