/*
 * Four scaling modes: NO_SCALE, FIT, FILL and STRETCH.
 */
package app.view;

public enum ScaleType {
    NO_SCALE, FIT, FILL, STRETCH
}
