// Stand-in for Firebase messaging: hands a message intent to the Play services messaging service. None on this
// machine, so the hand-over fails.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FcmBroadcastProcessor {
    public static final Object c = new Object();

    public static Task<Integer> a(Context context, Intent intent) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
