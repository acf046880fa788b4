/*
 * Builds the user agent string from the app version, the Android release and the device model,
 * then returns the cached string.
 */
package ch.brivetro.digital.network;

import android.os.Build;

import ch.brivetro.digital.utils.Utils;

/** "BeagleNative/<app version> (Android <release>; <model>)". */
public class UserAgentProvider {

    private static final UserAgentProvider INSTANCE = new UserAgentProvider();
    private volatile String userAgent;

    public static UserAgentProvider getInstance() {
        return INSTANCE;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            // Utils.getAppVersion is called only while the field is null, so a changed version
            // shows only after the process restarts.
            userAgent = "BeagleNative/" + Utils.getAppVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return userAgent;
    }
}
