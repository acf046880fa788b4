/*
 * Three static one-line delegates: a background-data restriction status from ConnectivityManager,
 * Optional unwrapping and raw Predicate testing.
 */
package app.compat;

import android.net.ConnectivityManager;

import java.util.Optional;
import java.util.function.Predicate;

public final class ConnectivityOptionalCompat {
    public static int getRestrictBackgroundStatus(final ConnectivityManager connectivityManager) {
        return connectivityManager.getRestrictBackgroundStatus();
    }

    public static Object orElseNull(final Optional<?> optional) {
        // An empty Optional yields null instead of throwing.
        return optional.orElse(null);
    }

    public static boolean testPredicate(final Predicate predicate, final Object o) {
        return predicate.test(o);
    }
}
