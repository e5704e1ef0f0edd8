/*
 * Stores and returns one long value, the last location time.
 */
package location2;

public interface LocationTimeStore {
    void setLastLocationTime(long value);

    long getLastLocationTime();
}
