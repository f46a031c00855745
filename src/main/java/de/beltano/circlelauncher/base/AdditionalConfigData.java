package de.beltano.circlelauncher.base;

/**
 * Settings that are kept across the configurations of all widgets, stored as JSON in the app's
 * preferences.
 */
public class AdditionalConfigData {
}
