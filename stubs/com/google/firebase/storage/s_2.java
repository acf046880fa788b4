// Stand-in for an obfuscated Firebase Storage class: a listener call a_2 made with a task's result.
package com.google.firebase.storage;

public final class s_2 {
    public interface a_2 {
        void a(Object listener, StorageTask.ProvideError result);
    }
}
