/*
 * Empty callbacks standing in for a MenuProvider's menu-created and menu-prepared hooks; both take
 * a provider and menu and do nothing.
 */
package app.compat;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderNoOpCompat {
    public static void onMenuCreatedNoOp(final MenuProvider menuProvider, @NonNull final Menu menu) {
    }

    public static void onMenuPreparedNoOp(final MenuProvider menuProvider, @NonNull final Menu menu) {
    }
}
