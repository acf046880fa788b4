// Stand-in for Firebase Storage: a storage task, its result type and the obfuscated state-flag table i.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.HashSet;

public abstract class StorageTask {
    public interface ProvideError {
        Exception getError();
    }

    public static final HashMap<Integer, HashSet<Integer>> i = new HashMap<>();
}
