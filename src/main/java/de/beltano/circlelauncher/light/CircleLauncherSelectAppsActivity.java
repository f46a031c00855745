/*
 * Loads candidate items with loadItems and sorts them by label, ignoring case. It shows them in a
 * multiple-choice list, pre-checked from the colon-joined names passed in under selectedExtra.
 * Each AppInfo's selected flag mirrors its check mark and is updated on every click, and
 * getSelectedItems builds the answer from those flags. Subclasses change what is listed by
 * overriding loadItems, and change the key by setting selectedExtra.
 */
package de.beltano.circlelauncher.light;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.beltano.circlelauncher.base.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lets the user check the apps to show in the launcher; answers the checked apps as
 * "package#activity" names joined by ":", the ones chosen before first, in their order.
 */
public class CircleLauncherSelectAppsActivity extends ListActivity {

	/**
	 * Used both to read the previous choice and to answer the new one, so the request and the
	 * result share one key.
	 */
	protected String selectedExtra = "de.beltano.circlelauncher.base.selectedAppsExtra";
	private final ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	private List<String> chosenBefore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_list);

		String selected = getIntent().getStringExtra(selectedExtra);
		// A null or empty extra means nothing was chosen before; splitting "" would give one empty
		// name.
		chosenBefore = selected == null || selected.length() == 0 ? new ArrayList<String>() : Arrays.asList(selected.split(":"));
		loadItems(items);
		Collections.sort(items, new Comparator<AppInfo>() {
			public int compare(AppInfo one, AppInfo two) {
				// String.valueOf turns a null label into "null", so sorting never fails on it.
				return String.valueOf(one.getAppLabel()).compareToIgnoreCase(String.valueOf(two.getAppLabel()));
			}
		});

		setListAdapter(new ArrayAdapter<AppInfo>(this, android.R.layout.simple_list_item_multiple_choice, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				AppInfo appInfo = getItem(position);
				view.setText(appInfo.getAppLabel());
				if (appInfo.getAppIcon() != null) {
					// Icons are given bounds two text lines high, since setCompoundDrawables draws
					// the drawable at its bounds as set.
					int size = view.getLineHeight() * 2;
					appInfo.getAppIcon().setBounds(0, 0, size, size);
				}
				view.setCompoundDrawables(appInfo.getAppIcon(), null, null, null);
				return view;
			}
		});
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Runs after sorting, so index i here is the same position as in the adapter.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setSelectedApp(chosenBefore.contains(items.get(i).getAppName().toString()));
			getListView().setItemChecked(i, items.get(i).isSelectedApp());
		}

		findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra(selectedExtra, getSelectedItems()));
				finish();
			}
		});
	}

	/**
	 * Adds the launchable apps.
	 */
	protected void loadItems(List<AppInfo> items) {
		PackageManager packageManager = getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mainIntent, 0)) {
			AppInfo appInfo = new AppInfo();
			appInfo.setAppName(resolveInfo.activityInfo.packageName + "#" + resolveInfo.activityInfo.name);
			appInfo.setAppLabel(resolveInfo.loadLabel(packageManager));
			appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
			items.add(appInfo);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list has already toggled the check mark when this runs, so isItemChecked gives the
		// new state.
		items.get(position).setSelectedApp(l.isItemChecked(position));
	}

	private String getSelectedItems() {
		ArrayList<String> selected = new ArrayList<String>();
		// Keeps the previous order first: for stored "b:a" with both still checked, the answer
		// begins "b:a"; names that are unchecked or no longer listed drop out.
		for (String name : chosenBefore) {
			for (AppInfo appInfo : items) {
				if (appInfo.isSelectedApp() && appInfo.getAppName().toString().equals(name)) {
					selected.add(name);
				}
			}
		}
		// Newly checked items follow in label order, and contains skips those already added; with
		// "c" newly checked as well, the answer is "b:a:c".
		for (AppInfo appInfo : items) {
			if (appInfo.isSelectedApp() && !selected.contains(appInfo.getAppName().toString())) {
				selected.add(appInfo.getAppName().toString());
			}
		}
		// With nothing checked, the answer is an empty string.
		return String.join(":", selected);
	}
}
