// Stand-in for a Firebase messaging internal: the RPC to Play services. None on this machine, so every call fails.
package prefs;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

public final class RpcClient {
    public final FirebaseApp app;

    public RpcClient(FirebaseApp app) {
        this.app = app;
    }

    public Task<Bundle> send(Bundle data, String senderId, String scope) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<String> toResponse(Task<Bundle> request) {
        return request.continueWith(task -> task.getResult().getString("registration_id"));
    }
}
