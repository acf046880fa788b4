// Stand-in for an obfuscated Firebase in-app messaging class: passes each triggered event on to a stream.
package triggers;

import com.google.firebase.inappmessaging.internal.ProgrammaticContextualTriggers;

import io.reactivex.FlowableEmitter;

public final class ContextualTriggerListener implements ProgrammaticContextualTriggers.Listener {
    private final FlowableEmitter emitter;

    public ContextualTriggerListener(FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onEventTrigger(String trigger) {
        emitter.onNext(trigger);
    }
}
