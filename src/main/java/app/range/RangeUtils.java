/*
 * Empty class in the range package that declares no members of its own.
 */
package app.range;

public class RangeUtils {
}
