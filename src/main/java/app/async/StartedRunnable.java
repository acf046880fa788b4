/*
 * Runnable that keeps the Executor given at construction; its run performs no work.
 */
package app.async;

import java.util.concurrent.Executor;

public final class StartedRunnable implements Runnable {
    public final Executor executor;

    public StartedRunnable(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void run() {
    }
}
