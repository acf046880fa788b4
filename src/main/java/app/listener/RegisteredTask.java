package app.listener;

import ch.dordario.apgconnect.core.task.ServiceRegistry;
import ch.dordario.apgconnect.core.task.ManagedTask;

public abstract class RegisteredTask implements ManagedTask {

    public final ServiceRegistry registry;

    /**
     * prepare() runs before subclass field initializers and before registration.
     */
    public RegisteredTask(final ServiceRegistry registry) {
        this.registry = registry;
        prepare();
        registry.register(this);
    }

    @Override
    public void run() {
        // Unregisters also when execute() throws, as the task is done either way.
        try {
            execute();
        } finally {
            registry.unregister(this);
        }
    }
}
