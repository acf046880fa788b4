/*
 * Extends Runnable, so a task carries run alongside prepare and execute.
 */
package ch.dordario.apgconnect.core.task;

/**
 * A task that prepares itself, then runs its work in execute().
 */
public interface ManagedTask extends Runnable {

    void prepare();

    void execute();
}
