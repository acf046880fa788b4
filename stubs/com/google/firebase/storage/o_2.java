// Stand-in for an obfuscated Firebase Storage class: the task manager (shared c) that forgets finished tasks b().
package com.google.firebase.storage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class o_2 {
    public static final o_2 c = new o_2();

    public final List<StorageTask> a = new CopyOnWriteArrayList<>();

    public void b(StorageTask task) {
        a.remove(task);
    }
}
