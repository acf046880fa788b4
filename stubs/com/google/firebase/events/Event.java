// Stand-in for Firebase events: a typed event payload.
package com.google.firebase.events;

public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
