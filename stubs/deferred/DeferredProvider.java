// Stand-in for a Firebase components internal: a provider set once, with the handler waiting for it.
package deferred;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider<T> {
    public static final Provider<Object> EMPTY = () -> null;

    public Deferred.DeferredHandler<T> handler;
    public volatile Provider<T> delegate;

    @SuppressWarnings("unchecked")
    public DeferredProvider(Deferred.DeferredHandler<T> handler) {
        this.handler = handler;
        this.delegate = (Provider<T>) (Provider<?>) EMPTY;
    }
}
