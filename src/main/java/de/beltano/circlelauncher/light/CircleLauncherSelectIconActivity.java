/*
 * Shows the choices of CircleLauncherImageAdapter in a single-choice grid with the current icon
 * checked, and answers with the chosen id and an empty icon path. The custom-icon button answers
 * with a flag asking the caller to offer the full version when the light-version extra is true or
 * missing. Otherwise it starts an external icon picker, saves the returned bitmap as a PNG in the
 * app's files and answers with that file's path.
 */
package de.beltano.circlelauncher.light;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user choose the widget's icon colour, or, in the full version, a custom icon picked
 * from an icon pack.
 */
public class CircleLauncherSelectIconActivity extends Activity {

	private static final int PICK_ICON = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_icon);

		final CircleLauncherImageAdapter adapter = new CircleLauncherImageAdapter(this);
		GridView grid = (GridView) findViewById(R.id.icon_grid);
		grid.setAdapter(adapter);
		grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// This default applies when the caller passes no icon id; each adapter id is compared with
		// it to set the check.
		int iconId = getIntent().getIntExtra("de.beltano.circlelauncher.base.iconIdExtra", 10079283);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemId(i) == iconId) {
				grid.setItemChecked(i, true);
			}
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent result = new Intent();
				// The id is narrowed to int as the configuration stores it; the empty path makes
				// buildUpdate use the id instead of a file.
				result.putExtra("de.beltano.circlelauncher.base.iconIdExtra", (int) id);
				result.putExtra("de.beltano.circlelauncher.base.iconPathExtra", "");
				setResult(RESULT_OK, result);
				finish();
			}
		});

		findViewById(R.id.button_custom_icon).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A missing extra counts as the light version.
				if (getIntent().getBooleanExtra("de.beltano.circlelauncher.base.lightVersionExtra", true)) {
					setResult(RESULT_OK, new Intent().putExtra("de.beltano.circlelauncher.base.forceBuyExtra", true));
					finish();
				} else {
					startActivityForResult(new Intent(Constants.ACTION_ADW_PICK_ICON), PICK_ICON);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_ICON || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap icon = data.getParcelableExtra("icon");
		if (icon == null) {
			return;
		}
		// A time-based name gives each picked icon its own file.
		File file = new File(getFilesDir(), "icon_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream output = new FileOutputStream(file)) {
			icon.compress(Bitmap.CompressFormat.PNG, 100, output);
		} catch (IOException e) {
			// If writing fails, the activity stays open with no result set.
			return;
		}
		Intent result = new Intent();
		// Passes the caller's id back unchanged, so only the icon path changes.
		result.putExtra("de.beltano.circlelauncher.base.iconIdExtra", getIntent().getIntExtra("de.beltano.circlelauncher.base.iconIdExtra", 10079283));
		result.putExtra("de.beltano.circlelauncher.base.iconPathExtra", file.getAbsolutePath());
		setResult(RESULT_OK, result);
		finish();
	}
}
