/*
 * Pairs an AdElementParser with a RecordingStopAltTask; both are set once in the constructor and
 * cannot be reassigned.
 */
package app.pool;

import encoding.AdElementParser;
import encoding.RecordingStopAltTask;

public final class ResourcePair {
    public final AdElementParser first;
    public final RecordingStopAltTask second;

    public ResourcePair(AdElementParser adElementParser, RecordingStopAltTask recordingStopAltTask) {
        this.first = adElementParser;
        this.second = recordingStopAltTask;
    }
}
