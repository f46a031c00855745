package de.beltano.circlelauncher.light;

/**
 * The widget in the size 1x2.
 */
public class CircleLauncherWidget1x2 extends CircleLauncherWidget {
}
