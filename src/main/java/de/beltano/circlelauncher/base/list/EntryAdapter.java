/*
 * Adapts the list of Item rows to the configuration menu. Sections use the platform's
 * preference-category layout and are not clickable, while entries use a one-line text row whose
 * text is the item's toString.
 */
package de.beltano.circlelauncher.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the menu's sections as list separators and its entries as plain rows.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	public EntryAdapter(Context context, List<Item> items) {
		// Resource 0 is passed because getView inflates its own layout for each row type.
		super(context, 0, items);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep recycled views apart, so a section view is never handed back as
		// convertView for an entry, and the layout picked on inflation stays right.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).isSection() ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isSection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		TextView view = (TextView) convertView;
		if (view == null) {
			int layout = item.isSection() ? android.R.layout.preference_category : android.R.layout.simple_list_item_1;
			view = (TextView) LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		view.setText(item.toString());
		return view;
	}
}
