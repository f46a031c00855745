/*
 * Supplies a fixed set of icon drawables to an adapter-backed view, one ImageView per position.
 * Two parallel arrays pair each position with a drawable and an RGB value used as its item id, and
 * a theme background read once in the constructor is applied to every view.
 */
package de.beltano.circlelauncher.light;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CircleLauncherImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Parallel to iconIds: both hold 27 entries and index i of each describes the same item, so
	 * any added or reordered icon needs the same change in both arrays.
	 */
	private Integer[] iconImages = {
			R.drawable.icon_000000_view, 
			R.drawable.icon_404040_view,
			R.drawable.icon_808080_view, 
			R.drawable.icon_bfbfbf_view, 
			R.drawable.icon_ffffff_view, 
			R.drawable.icon_ffcc00_view, 
			R.drawable.icon_ff9900_view,
			R.drawable.icon_ff6600_view, 
			R.drawable.icon_cc0000_view, 
			R.drawable.icon_ff00ff_view, 
			R.drawable.icon_003399_view,
			R.drawable.icon_3366cc_view, 
			R.drawable.icon_6699ff_view, 
			R.drawable.icon_00ffff_view, 
			R.drawable.icon_669900_view, 
			R.drawable.icon_99cc33_view, 
			R.drawable.icon_00cc00_view,
			R.drawable.icon_00cebd_view, 
			R.drawable.icon_17c0ef_view, 
			R.drawable.icon_2d2d2d_view, 
			R.drawable.icon_3f1f47_view,
			R.drawable.icon_c2e20d_view, 
			R.drawable.icon_f24507_view, 
			R.drawable.icon_f4d04b_view, 
			R.drawable.icon_fcece8_view, 
			R.drawable.icon_fe0338_view,
			R.drawable.icon_ff3200_view };

	// RGB colour of each icon, used as the item id
	private Integer[] iconIds = { 0x000000, 0x404040, 0x808080, 0xBFBFBF,
			0xFFFFFF, 0xFFCC00, 0xFF9900, 0xFF6600, 0xCC0000, 0xFF00FF,
			0x003399, 0x3366cc, 0x6699FF, 0x00FFFF, 0x669900, 0x99cc33,
			0x00cc00, 0x00cebd, 0x17c0ef, 0x2d2d2d, 0x3f1f47, 0xc2e20d,
			0xf24507, 0xf4d04b, 0xfcece8, 0xfe0338, 0xff3200 };

	int galleryItemBackground;

	public CircleLauncherImageAdapter(Context c) {
		context = c;
		TypedArray attr = c.obtainStyledAttributes(R.styleable.GalleryBackground);
		// 0 is returned when the theme leaves it unset, so no background is applied.
		galleryItemBackground = attr.getResourceId(R.styleable.GalleryBackground_android_galleryItemBackground, 0);
		// The resource id is already copied into the field, so the TypedArray can be released
		// here.
		attr.recycle();
	}

	public int getCount() {
		return iconImages.length;
	}

	/**
	 * Returns the position itself; callers wanting the colour use getItemId.
	 */
	public Object getItem(int position) {
		return position;
	}

	/**
	 * For example, position 1 yields 0x404040; positions outside 0 to 26 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public long getItemId(int position) {
		return iconIds[position];
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is never reused.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(iconImages[position]);
		// FIT_XY stretches the drawable to the view bounds without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setBackgroundResource(galleryItemBackground);
		return imageView;
	}
}
