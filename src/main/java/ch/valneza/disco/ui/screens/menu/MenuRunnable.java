/*
 * Runnable carrying an action code, a target and an argument, where the code fixes how both
 * objects are cast and which job runs. Code 0 applies a menu model to a MenuFragment, 1 passes an
 * Activity and the argument to a static helper, 2 reports a preparation IOException through
 * onPrepareError for a DownloadHelper, and any other code spreads a new AdPlaybackState across a
 * ServerSideInsertedAdsMediaSource.
 */
package ch.valneza.disco.ui.screens.menu;

import android.app.Activity;

import com.melrefen.AlviUI;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Iterator;

import tv.teads.android.exoplayer2.source.ads.AdPlaybackState;
import tv.teads.android.exoplayer2.source.ads.ServerSideInsertedAdsMediaSource;

public final class MenuRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public MenuRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MenuFragment.applyMenuModel((MenuFragment) target, (MenuViewModel.MenuObserverModel) argument);
                return;
            case 1:
                AlviUI.runOnActivity((Activity) target, (AlviUI) argument);
                return;
            case 2:
                DownloadHelper downloadHelper = (DownloadHelper) target;
                IOException error = (IOException) argument;
                // Assertions.checkNotNull checks the value for null before onPrepareError receives
                // the helper and the error.
                Assertions.checkNotNull(downloadHelper.j).onPrepareError(downloadHelper, error);
                return;
            default:
                ServerSideInsertedAdsMediaSource serverSideInsertedAdsMediaSource = (ServerSideInsertedAdsMediaSource) target;
                AdPlaybackState adPlaybackState = (AdPlaybackState) argument;
                // The new state is written into every map value, then into the separate entry when
                // it is non-null, then into the source's own field.
                Iterator it = serverSideInsertedAdsMediaSource.h.values().iterator();
                while (it.hasNext()) {
                    ((ServerSideInsertedAdsMediaSource.d_2) it.next()).d = adPlaybackState;
                }
                ServerSideInsertedAdsMediaSource.d_2 period = serverSideInsertedAdsMediaSource.l;
                if (period != null) {
                    period.d = adPlaybackState;
                }
                serverSideInsertedAdsMediaSource.n = adPlaybackState;
                // Source info is refreshed with the new state only when that stored value exists;
                // otherwise the update stops after storing the state.
                if (serverSideInsertedAdsMediaSource.m != null) {
                    serverSideInsertedAdsMediaSource.refreshSourceInfo(new ServerSideInsertedAdsMediaSource.c(serverSideInsertedAdsMediaSource.m, adPlaybackState));
                    return;
                }
                return;
        }
    }
}
