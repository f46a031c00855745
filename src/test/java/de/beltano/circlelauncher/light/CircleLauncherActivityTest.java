/*
 * Drives CircleLauncherActivity the way a finger does. Each test stores a configuration for one
 * widget id, starts the launcher with the widget's screen bounds and draws it once. It then moves
 * and lifts a touch at a chosen point. What the launcher started, or null when it started nothing,
 * shows which item lay under that point. Items are placed around the centre of the source bounds,
 * so the bounds and the touch points together encode the expected layout.
 */
package de.beltano.circlelauncher.light;

import static de.beltano.circlelauncher.light.Fixtures.context;
import static de.beltano.circlelauncher.light.Fixtures.draw;
import static de.beltano.circlelauncher.light.Fixtures.installApp;
import static de.beltano.circlelauncher.light.Fixtures.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.beltano.circlelauncher.base.ConfigData;
import de.beltano.circlelauncher.base.ContactInfo;
import de.beltano.circlelauncher.base.CircleLauncherCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The widget on the home screen and the launcher it opens (the screen is 320 x 470 px).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleLauncherActivityTest {

	/**
	 * Serves as the configuration row key and as the launcher's intent extra. The widget test
	 * relies on the first id the widget host hands out also being 1.
	 */
	private static final int WIDGET = 1;
	/** a widget in the middle of the screen, centre (160, 240) */
	private static final Rect MIDDLE = new Rect(120, 200, 200, 280);

	/**
	 * Joins the items with ':' into a fresh configuration, the same form the pickers save: "a#A"
	 * and "b#B" become "a#A:b#B".
	 */
	private static ConfigData apps(String... items) {
		ConfigData configData = new ConfigData();
		configData.items = String.join(":", items);
		return configData;
	}

	/**
	 * The configuration is stored before the start because the launcher reads it while being
	 * created. Drawing afterwards lets the launcher lay its items out before any touch arrives.
	 */
	private static Activity open(ConfigData configData, Rect sourceBounds) {
		store(WIDGET, configData);
		Intent intent = new Intent(context(), CircleLauncherActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET);
		intent.setSourceBounds(sourceBounds);
		Activity launcher = Robolectric.buildActivity(CircleLauncherActivity.class, intent).setup().get();
		draw(launcherView(launcher));
		return launcher;
	}

	/**
	 * The launcher's own view is the first child of the activity's content frame.
	 */
	private static View launcherView(Activity launcher) {
		return ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Slides the finger to the point and lifts it there; answers what the launcher started.
	 */
	private static Intent release(Activity launcher, float x, float y) {
		launcherView(launcher).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		launcherView(launcher).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Every release finishes the launcher, whether it started something or not, so this is
		// checked on each call.
		assertTrue(launcher.isFinishing());
		// Answers null when nothing was started, as the release outside the circle shows.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void widgetShowsItsConfigurationAndOpensTheLauncher() {
		ConfigData configData = new ConfigData();
		configData.iconId = 0x3366cc;
		configData.label = "Office";
		// The configuration is stored before the widget is created, since creating it renders the
		// label and icon from the stored data at once.
		store(WIDGET, configData);

		int widgetId = shadowOf(AppWidgetManager.getInstance(context())).createWidget(CircleLauncherWidget.class, R.layout.widget);
		View widget = shadowOf(AppWidgetManager.getInstance(context())).getViewFor(widgetId);

		assertEquals(WIDGET, widgetId);
		assertEquals("Office", ((TextView) widget.findViewById(R.id.widget_label)).getText().toString());
		// The stored colour 0x3366cc comes back as an opaque SRC_ATOP tint, 0xFF3366CC, over the
		// icon.
		assertEquals(new PorterDuffColorFilter(0xFF3366CC, PorterDuff.Mode.SRC_ATOP), ((ImageView) widget.findViewById(R.id.widget_icon)).getColorFilter());
		// Tapping the widget starts the launcher with the widget id, so the launcher can read that
		// widget's configuration.
		widget.findViewById(R.id.widget).performClick();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CircleLauncherActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(WIDGET, tap.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void releaseOnAnAppStartsIt() {
		String mail = installApp("org.example.mail", "Mail");
		installApp("org.example.maps", "Maps");

		// two items on a circle of radius 100 around the widget: the first below, the second above it
		Intent started = release(open(apps(mail, "org.example.maps#org.example.maps.Main"), MIDDLE), 160, 340);

		// The release at (160, 340) is 100 px straight below the centre (160, 240), where the
		// first item, mail, sits. It is started through the package.Main activity that installApp
		// registered.
		assertEquals(new ComponentName("org.example.mail", "org.example.mail.Main"), started.getComponent());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
	}

	@Test
	public void releaseInTheCentreOpensTheConfigurationAndOutsideCloses() {
		String mail = installApp("org.example.mail", "Mail");

		// The widget's own centre, (160, 240), is no item; releasing there opens the configuration
		// for the same widget.
		Intent started = release(open(apps(mail), MIDDLE), 160, 240);
		assertEquals(CircleLauncherWidgetConfigure.class.getName(), started.getComponent().getClassName());
		assertEquals(WIDGET, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		// (5, 5) is far from the centre and from both items, so nothing is started, yet the
		// launcher still finishes.
		assertNull(release(open(apps(mail), MIDDLE), 5, 5));
	}

	@Test
	public void widgetAtTheLeftEdgeOpensItsItemsToTheRight() {
		String[] items = { installApp("a.one", "One"), installApp("a.two", "Two"), installApp("a.three", "Three") };

		// centre (40, 240): the three items on a half circle to the right, the second straight right
		Intent started = release(open(apps(items), new Rect(0, 200, 80, 280)), 140, 240);

		// The release at (140, 240) is 100 px right of the centre (40, 240), where the middle of
		// three items lands when the half circle opens away from the left edge.
		assertEquals("a.two", started.getComponent().getPackageName());
	}

	@Test
	public void circleSizeIsAtMostFiveHundred() {
		ConfigData configData = apps(installApp("a.one", "One"), installApp("a.two", "Two"));
		configData.circleSize = 800;

		// With the cap at 500, the release at (160, 740) is 500 px below the centre (160, 240),
		// beyond the 470 px screen, and still hits the first item.
		assertEquals("a.one", release(open(configData, MIDDLE), 160, 740).getComponent().getPackageName());
	}

	@Test
	public void lineStylesStartOnlyAnItemZoomedAboveOneAndAFifth() {
		ConfigData configData = apps(installApp("a.one", "One"), installApp("a.two", "Two"));
		// With style 1 the items lie on a line at the centre's height, y 240.
		configData.style = 1;

		// items at x = 106 and 212 on the line; 45 px away the zoom is 1.09
		assertNull(release(open(configData, MIDDLE), 106 + 45, 240));
		// Directly on the first item, at x 106, the zoom passes one and a fifth, so this release
		// starts it.
		assertEquals("a.one", release(open(configData, MIDDLE), 106, 240).getComponent().getPackageName());
	}

	@Test
	public void contactWithoutPhotoGetsTheDefaultIconAndOpensTheContact() {
		Fixtures.installContacts();
		ConfigData configData = apps("key-ben");
		// Type 1 makes the items contact lookup keys instead of app names.
		configData.type = 1;

		// The single contact sits where the first item does, 100 px below the centre.
		Intent started = release(open(configData, MIDDLE), 160, 340);

		// After the launcher ran, the shared cache holds Ben's info under his lookup key.
		ContactInfo ben = CircleLauncherCache.getContactInfo("key-ben");
		assertEquals("Ben", ben.getContactLabel());
		assertTrue(ben.isDefaultIcon());
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The contact is opened by a view intent on a contacts URI ending in the lookup key.
		assertEquals("key-ben", started.getData().getLastPathSegment());
		assertEquals(ContactsContract.AUTHORITY, started.getData().getAuthority());
	}

	/**
	 * Native graphics makes draw() produce real pixels, which the colour checks below read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void goThemeDrawableReplacesTheIconOfTheAppsItNames() {
		// The theme's resources reuse the app's own assets, metrics and configuration, and answer
		// only the single drawable below.
		Resources own = context().getResources();
		// an installed GO theme with one drawable, "settings", in magenta
		installApp("org.example.theme", "Theme");
		// Robolectric's package manager hands out these resources for the theme package.
		ShadowPackageManager.resources.put("org.example.theme", new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
			@Override
			public int getIdentifier(String name, String defType, String defPackage) {
				// Only the drawable named settings in the theme package has an id; every other
				// lookup answers 0, meaning not found.
				return name.equals("settings") && defType.equals("drawable") && defPackage.equals("org.example.theme") ? 0x7f990001 : 0;
			}

			@Override
			public Drawable getDrawable(int id) {
				return id == 0x7f990001 ? new ColorDrawable(0xFFFF00FF) : super.getDrawable(id);
			}
		});
		// The settings app is named without installApp; its icon is expected from the theme's
		// settings drawable.
		ConfigData configData = apps("com.android.settings#com.android.settings.Settings", installApp("org.example.mail", "Mail"));
		configData.goTheme = "org.example.theme";

		Bitmap screen = draw(launcherView(open(configData, MIDDLE)));

		// settings below the widget, mail above it
		assertEquals(0xFFFF00FF, screen.getPixel(160, 340));
		// Mail has no drawable in the theme, so its icon above the centre is not magenta.
		assertNotEquals(0xFFFF00FF, screen.getPixel(160, 140));
	}
}
