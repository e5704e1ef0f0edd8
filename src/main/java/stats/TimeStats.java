/*
 * A plain mutable record of five long fields, all starting at zero, with no logic of its own.
 */
package stats;

public final class TimeStats {

    public long count;

    public long last;
    public long minimum;
    public long maximum;
    public long total;

}
