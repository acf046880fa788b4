/*
 * ActivityLifecycleTracker calls activate when the first activity starts and deactivate when the
 * last one stops.
 */
package lifecycle;

/**
 * A part of the APG SDK that the manager registers, starts and visits on the SDK thread.
 */
public interface SdkComponent {

    void onSdkStart();

    void onFirstInstallLaunch();

    boolean isReady();

    void activate();

    void deactivate();
}
