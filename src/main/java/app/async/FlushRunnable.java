/*
 * Runnable holding an int token set at construction; run performs no work.
 */
package app.async;

public final class FlushRunnable implements Runnable {
    public final int token;

    public FlushRunnable(int token) {
        this.token = token;
    }

    @Override
    public final void run() {
    }
}
