/*
 * Mutable holder for one location reading with six nullable fields: lat, log, accuracy, type, bg
 * and timeStamp. Each field stays null until its setter runs. The getters return the stored boxed
 * values unchanged, and toString prints all six fields.
 */
package location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocationPoint {
    @Nullable
    private Float accuracy;
    @Nullable
    private Boolean bg;
    @Nullable
    private Double lat;
    @Nullable
    private Double log;
    @Nullable
    private Long timeStamp;
    @Nullable
    private Integer type;

    @Nullable
    public final Float getAccuracy() {
        return this.accuracy;
    }

    @Nullable
    public final Boolean getBg() {
        return this.bg;
    }

    @Nullable
    public final Double getLat() {
        return this.lat;
    }

    @Nullable
    public final Double getLog() {
        return this.log;
    }

    @Nullable
    public final Long getTimeStamp() {
        return this.timeStamp;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    /**
     * All setters accept null, which clears the field back to unset.
     */
    public final void setAccuracy(@Nullable Float accuracy) {
        this.accuracy = accuracy;
    }

    public final void setBg(@Nullable Boolean bg) {
        this.bg = bg;
    }

    public final void setLat(@Nullable Double lat) {
        this.lat = lat;
    }

    public final void setLog(@Nullable Double log) {
        this.log = log;
    }

    public final void setTimeStamp(@Nullable Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @Override
    @NonNull
    public String toString() {
        // String concatenation renders unset fields as "null", so a partly filled point still
        // prints every field in a fixed order.
        return "LocationPoint{lat=" + this.lat + ", log=" + this.log + ", accuracy=" + this.accuracy + ", type=" + this.type + ", bg=" + this.bg + ", timeStamp=" + this.timeStamp + '}';
    }
}
