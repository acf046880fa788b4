package app.async;

import androidx.core.location.LocationManagerCompat;

public final class FlushRunnable implements Runnable {
    public final LocationManagerCompat.l_2 holder;
    public final int token;

    public FlushRunnable(LocationManagerCompat.l_2 holder, int i) {
        this.holder = holder;
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationManagerCompat.l_2 transport = this.holder;
        int i = this.token;
        LocationManagerCompat.k_2 registration = transport.a;
        // If no registration is set when this runs, the flush completion for this token is dropped
        // without notice.
        if (registration != null) {
            registration.b.onFlushComplete(i);
        }
    }
}
