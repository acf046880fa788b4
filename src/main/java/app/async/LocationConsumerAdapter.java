/*
 * Adapts an AndroidX Consumer to java.util.function.Consumer, casting each value to Location;
 * other types throw ClassCastException.
 */
package app.async;

import android.location.Location;

import androidx.core.util.Consumer;

public final class LocationConsumerAdapter implements java.util.function.Consumer {
    public final Consumer consumer;

    public LocationConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object location) {
        this.consumer.accept((Location) location);
    }
}
