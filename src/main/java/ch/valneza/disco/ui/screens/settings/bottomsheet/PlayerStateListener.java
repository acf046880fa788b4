/*
 * Holder of an untyped target serving two callbacks. As a player listener invocation it casts
 * target to g_2.b_2 and calls onPlayerStateChanged with that object's l and a.f. As an activity
 * result callback it reports a Boolean permission result to the general settings bottom sheet.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.g_2;

/**
 * Only the method matching the target's actual type may be called; the other one throws
 * ClassCastException.
 */
public final class PlayerStateListener<T> implements ActivityResultCallback<T>, BasePlayer.ListenerInvocation {
    public final Object target;

    public PlayerStateListener(Object target) {
        this.target = target;
    }

    @Override
    public final void invokeListener(Player.EventListener eventListener) {
        g_2.b_2 update = (g_2.b_2) this.target;
        // The fields are read on every invocation, so each listener sees the values current at the
        // moment it is called.
        eventListener.onPlayerStateChanged(update.l, update.a.f);
    }

    @Override
    public final void onActivityResult(T result) {
        BottomSheetGeneralSettingsFragment.onPermissionResultReceived((BottomSheetGeneralSettingsFragment) this.target, (Boolean) result);
    }
}
