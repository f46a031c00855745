package de.beltano.circlelauncher.base;

/**
 * Constants shared by all versions of the launcher.
 */
public class BaseConstants {
	/**
	 * ARGB background colour of the launcher circle and lines.
	 */
	public static final int WIDGET_CIRCLE_COLOR = 0x99000000;

	/**
	 * ARGB colour that clears the inside of the circle, so the background shows through.
	 */
	public static final int WIDGET_CIRCLE_TRANSPARENT_COLOR = 0x00000000;
}
