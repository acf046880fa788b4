/*
 * Location limits read from the settings JSON, defaulting to a 100 m tolerance, a 300-second
 * sending interval and a 50 m displacement. Gson keeps these defaults for fields missing from the
 * JSON.
 */
package ch.brivetro.digital.models;

/** Accuracy tolerance and smallest displacement in meters, sending interval in seconds. */
public class LocationConfig {

    private float accuracyTolerance = 100;
    private long intervalForSending = 300;
    private float smallestDisplacement = 50;

    public float getAccuracyTolerance() {
        return accuracyTolerance;
    }

    public long getIntervalForSending() {
        return intervalForSending;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
