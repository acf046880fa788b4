/*
 * One worker thread runs tasks in submission order. A task that throws does not stop later ones,
 * because the executor replaces the thread.
 */
package ch.brivetro.digital.managers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the tasks given to it one after another on a background thread. */
public class AsyncManager {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runAsync(Runnable task) {
        executor.execute(task);
    }
}
