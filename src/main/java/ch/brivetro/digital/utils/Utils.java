/*
 * Static helpers: a file name built from a URL, a close that swallows its IOException, and the
 * app's version name looked up through the package manager.
 */
package ch.brivetro.digital.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import ch.brivetro.digital.BeagleNative;

import java.io.Closeable;
import java.io.IOException;

public final class Utils {

    private Utils() {
    }

    /** A file name made of the URL: each character other than a letter, digit, '.' or '-' becomes '_'. */
    public static String normalizeUrl(String url) {
        return url.replaceAll("[^A-Za-z0-9.-]", "_");
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, so callers can pass a stream that never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getAppVersion() {
        Context context = BeagleNative.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get "" rather than an exception when the package lookup fails.
            return "";
        }
    }
}
