/*
 * Prints a line for each step on standard output. The widget is created through the shadow widget
 * manager, and the configuration is started with ACTION_APPWIDGET_CONFIGURE. The widget's rendered
 * view is then hosted in a frame of a plain activity and clicked. The launcher is built from the
 * exact intent that click started.
 */
package de.beltano.circlelauncher.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: plays the home screen's part under Robolectric. Places a widget, starts its
 * configuration as a home screen does, then taps the widget so the launcher opens. Each screen is
 * rendered to a PNG under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {

	@Test
	public void start() throws Exception {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		ShadowAppWidgetManager host = shadowOf(appWidgetManager);
		// createWidget renders the widget from its layout and hands out its id.
		int widgetId = host.createWidget(CircleLauncherWidget.class, R.layout.widget);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(RuntimeEnvironment.getApplication(), CircleLauncherWidget.class);
		// Gives the placed widget provider info that names CircleLauncherWidget.
		host.putWidgetInfo(widgetId, info);
		System.out.println("Placed CircleLauncherWidget with id " + widgetId + ".");

		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(RuntimeEnvironment.getApplication(), CircleLauncherWidgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		ActivityController<CircleLauncherWidgetConfigure> configuration = Robolectric.buildActivity(CircleLauncherWidgetConfigure.class, configure).setup();
		System.out.println("Started the configuration: " + configuration.get().getListAdapter().getCount() + " menu rows; screen in " + render(configuration.get(), "configure"));
		// The configuration is paused and stopped, as when the home screen comes back to the
		// front.
		configuration.pause().stop();

		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout screen = new FrameLayout(home);
		// The widget gets 80 dp in pixels, centred in the frame.
		int size = (int) (80 * home.getResources().getDisplayMetrics().density);
		screen.addView(host.getViewFor(widgetId), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		home.setContentView(screen);
		// Idling the main looper lets the posted layout run, so the decor view has a size before
		// rendering.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Home screen with the widget in " + render(home, "home"));
		home.findViewById(R.id.widget).performClick();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("Tapped the widget: " + tap);
		// Built from the tap's intent, the launcher receives the widget id it carries.
		Activity overlay = Robolectric.buildActivity(CircleLauncherActivity.class, tap).setup().get();
		System.out.println("Opened the launcher; screen in " + render(overlay, "launcher"));
	}

	/**
	 * Draws the activity's window over a plain home-screen background into target/NAME.png.
	 */
	private static String render(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size, which must already be laid out to a non-zero
		// size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The background is drawn first so transparent parts of the window show a home-screen
		// colour.
		canvas.drawColor(Color.rgb(0x30, 0x60, 0x90));
		decor.draw(canvas);
		// The path is relative to the working directory; if target does not exist, opening the
		// stream throws FileNotFoundException.
		File file = new File("target", name + ".png").getAbsoluteFile();
		try (FileOutputStream output = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		}
		return file.getPath();
	}
}
