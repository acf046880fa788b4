// Stand-in for Room's internal multi-instance invalidation service (AIDL).
package androidx.room;

import android.os.RemoteException;

public interface IMultiInstanceInvalidationService {
    int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;
}
