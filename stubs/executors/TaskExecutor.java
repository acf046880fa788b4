// Stand-in for a Firebase internal: runs task continuations on the calling thread.
package executors;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
