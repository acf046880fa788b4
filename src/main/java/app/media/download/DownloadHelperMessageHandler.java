/*
 * Handles the preparer's handler messages for a DownloadHelper. Message 0 builds the helper's
 * per-period track structures and posts an ActionRunnable to helper.h. Message 1 posts a
 * MenuRunnable that carries the IOException from msg.obj. Both outcomes are posted to helper.h
 * instead of running inline, and unknown codes return false.
 */
package app.media.download;

import android.os.Handler;
import android.os.Message;

import ch.valneza.disco.ui.screens.menu.MenuRunnable;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import app.async.ActionRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadHelperMessageHandler implements Handler.Callback {

    public final DownloadHelper.c mediaPreparer;

    public DownloadHelperMessageHandler(DownloadHelper.c mediaPreparer) {
        this.mediaPreparer = mediaPreparer;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        DownloadHelper helper = mediaPreparer.b;
        boolean handled = false;
        // While mediaPreparer.k is set, every message is left unhandled and false is returned.
        if (!mediaPreparer.k) {
            switch (msg.what) {
                case 0:
                    // checkNotNull throws if any of these is null, so message 0 must arrive only
                    // after helper.k and its j and i are set.
                    Assertions.checkNotNull(helper.k);
                    Assertions.checkNotNull(helper.k.j);
                    Assertions.checkNotNull(helper.k.i);
                    int periodCount = helper.k.j.length;
                    int rendererCount = helper.f.length;
                    // This is one list per period and renderer, e.g. 3 periods × 2 renderers gives
                    // 6 lists in each array.
                    helper.n = new List[periodCount][rendererCount];
                    helper.o = new List[periodCount][rendererCount];

                    for(int i = 0; i < periodCount; ++i) {
                        for(int j = 0; j < rendererCount; ++j) {
                            helper.n[i][j] = new ArrayList();
                            // Each entry of o is an unmodifiable view of the matching list in n,
                            // so items later added to n show through o.
                            helper.o[i][j] = Collections.unmodifiableList(helper.n[i][j]);
                        }
                    }

                    helper.l = new TrackGroupArray[periodCount];
                    helper.m = new MappingTrackSelector.MappedTrackInfo[periodCount];

                    for(int i = 0; i < periodCount; ++i) {
                        helper.l[i] = helper.k.j[i].getTrackGroups();
                        Object info = helper.c(i).info;
                        // For each period i, onSelectionActivated runs before
                        // getCurrentMappedTrackInfo, so m[i] holds the mapping taken after that
                        // period's info was applied. A null mapping throws.
                        helper.e_3.onSelectionActivated(info);
                        helper.m[i] = Assertions.checkNotNull(helper.e_3.getCurrentMappedTrackInfo());
                    }

                    // helper.i is set and all four arrays are filled before the runnable is
                    // posted.
                    helper.i = true;
                    Assertions.checkNotNull(helper.h).post(new ActionRunnable(helper, 4));
                    handled = true;
                    break;
                case 1:
                    // Util.castNonNull only changes the static type. msg.obj must already hold an
                    // IOException, or the cast throws.
                    IOException error = (IOException)Util.castNonNull(msg.obj);
                    Assertions.checkNotNull(helper.h).post(new MenuRunnable(2, helper, error));
                    handled = true;
                    break;
                default:
                    handled = false;
            }
        }

        return handled;
    }

}
