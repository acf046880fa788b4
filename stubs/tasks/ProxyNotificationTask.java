// Stand-in for a Firebase messaging internal: completes when notification proxying is set up.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyNotificationTask extends TaskCompletionSource<Void> {
}
