package app.async;

public final class FlushRunnable implements Runnable {
    public final int token;

    public FlushRunnable(int i) {
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
