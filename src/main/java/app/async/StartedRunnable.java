package app.async;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class StartedRunnable implements Runnable {
    public final Executor executor;
    public final LocationManagerCompat.m holder;

    public StartedRunnable(LocationManagerCompat.m holder, Executor executor) {
        this.holder = holder;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationManagerCompat.m transport = this.holder;
        Executor executor = this.executor;
        // onStarted fires only if the holder still uses the executor this was posted for;
        // otherwise the event is dropped.
        if (transport.b == executor) {
            transport.a.onStarted();
        }
    }
}
