// Stand-in for Firebase components: a lazily provided value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
