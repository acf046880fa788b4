/*
 * Batching limits with defaults of 10 events, 100 per request and 30 seconds. Gson uses the
 * no-argument constructor, so fields missing from the JSON keep these values.
 */
package ch.brivetro.digital.models;

/** When queued events are sent: at batchSize events or timeInterval seconds, at most maxBatchSize per request. */
public class BatchConfig {

    private int batchSize = 10;
    private int maxBatchSize = 100;
    private long timeInterval = 30;

    public int getBatchSize() {
        return batchSize;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public long getTimeInterval() {
        return timeInterval;
    }
}
