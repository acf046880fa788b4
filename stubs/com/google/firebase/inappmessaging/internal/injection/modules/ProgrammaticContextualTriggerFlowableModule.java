// Stand-in for a Firebase in-app messaging internal: the module holding the programmatic triggers
// whose events become a stream.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ProgrammaticContextualTriggers;

public final class ProgrammaticContextualTriggerFlowableModule {
    public final ProgrammaticContextualTriggers triggers;

    public ProgrammaticContextualTriggerFlowableModule(ProgrammaticContextualTriggers triggers) {
        this.triggers = triggers;
    }
}
