// Stand-in for an obfuscated class filed under ExoPlayer 2.x: a task continuation that passes the task's result on.
package com.google.android.exoplayer2.trackselection;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class c implements Continuation<Integer, Integer> {
    public final int a;

    public c(int kind) {
        a = kind;
    }

    @Override
    public Integer then(Task<Integer> task) {
        return task.getResult();
    }
}
