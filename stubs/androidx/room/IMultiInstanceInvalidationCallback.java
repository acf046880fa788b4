// Stand-in for Room's internal multi-instance invalidation callback (AIDL).
package androidx.room;

public interface IMultiInstanceInvalidationCallback {
    void onInvalidation(String[] tables);
}
