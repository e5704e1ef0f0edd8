/*
 * Direction enum with two values, NEXT and PREVIOUS.
 */
package app.navigation2;

public enum NavigationDirection {
    NEXT, PREVIOUS
}
