/*
 * Declares an empty final class with no fields or behavior.
 */
package app.notes.ui;

public final class PlaceholderScreen {
}
