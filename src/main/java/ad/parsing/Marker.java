package ad.parsing;

/**
 * Marker interface.
 */
public interface Marker {
}
