package de.beltano.circlelauncher.light;

/**
 * The widget in the size 2x1.
 */
public class CircleLauncherWidget2x1 extends CircleLauncherWidget {
}
