package de.beltano.circlelauncher.light;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Shows the chosen items by their labels; the user selects one and moves it up or down. Answers
 * the items in the new order.
 */
public class CircleLauncherSortItemsActivity extends ListActivity {

	/**
	 * items and labels are parallel lists: index i of both belongs to the same item, and move
	 * swaps both.
	 */
	private ArrayList<String> items;
	private ArrayList<String> labels;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_items);

		// Items arrive joined with ':'. For example, "a#A:b#B" becomes [a#A, b#B].
		items = split(getIntent().getStringExtra("de.beltano.circlelauncher.base.sortedItemsExtra"));
		labels = split(getIntent().getStringExtra("de.beltano.circlelauncher.base.sortedItemsLabelsExtra"));
		// an item without a label shows its name
		for (int i = labels.size(); i < items.size(); i++) {
			labels.add(items.get(i));
		}
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels);
		setListAdapter(adapter);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		findViewById(R.id.button_up).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				move(-1);
			}
		});
		findViewById(R.id.button_down).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				move(1);
			}
		});
		findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the names are answered, joined with ':' in the new order; the labels are
				// not returned.
				setResult(RESULT_OK, new Intent().putExtra("de.beltano.circlelauncher.base.sortedItemsExtra", String.join(":", items)));
				finish();
			}
		});
	}

	private static ArrayList<String> split(String joined) {
		// A null or empty string gives an empty list. The copy into an ArrayList is needed because
		// Arrays.asList has a fixed size and labels.add is called on the result.
		return joined == null || joined.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(joined.split(":")));
	}

	/**
	 * Moves the selected item by the given number of places, if it stays in the list.
	 */
	private void move(int places) {
		int from = getListView().getCheckedItemPosition();
		int to = from + places;
		// Nothing checked, or a move past either end, is ignored. For example, up on the first
		// item gives to = -1.
		if (from == ListView.INVALID_POSITION || to < 0 || to >= items.size()) {
			return;
		}
		Collections.swap(items, from, to);
		Collections.swap(labels, from, to);
		adapter.notifyDataSetChanged();
		// The check follows the moved item, so repeated taps keep moving the same one.
		getListView().setItemChecked(to, true);
	}
}
