package de.beltano.circlelauncher.light;

/**
 * The widget in the size 2x2.
 */
public class CircleLauncherWidget2x2 extends CircleLauncherWidget {
}
