// Stand-in for a Firebase in-app messaging internal: the events the app triggers, handed to one listener.
package com.google.firebase.inappmessaging.internal;

public final class ProgrammaticContextualTriggers {
    public interface Listener {
        void onEventTrigger(String trigger);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void triggerEvent(String trigger) {
        if (listener != null) {
            listener.onEventTrigger(trigger);
        }
    }
}
