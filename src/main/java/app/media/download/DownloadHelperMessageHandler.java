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

    public final DownloadHelper.c messageTarget;

    public DownloadHelperMessageHandler(DownloadHelper.c messageTarget) {
        this.messageTarget = messageTarget;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        final DownloadHelper self = messageTarget.b;
        boolean handled = false;
        // While messageTarget.k is set, every message is left unhandled and false is returned.
        if (!messageTarget.k) {
            switch (msg.what) {
                case 0:
                    Assertions.checkNotNull(self.k);
                    Assertions.checkNotNull(self.k.j);
                    Assertions.checkNotNull(self.k.i);
                    int rendererCount = self.k.j.length;
                    int periodCount = self.f.length;
                    // This is one list per renderer and period, e.g. 2 renderers × 3 periods gives
                    // 6 lists in each array.
                    self.n = new List[rendererCount][periodCount];
                    self.o = new List[rendererCount][periodCount];

                    for(int i = 0; i < rendererCount; ++i) {
                        for(int j = 0; j < periodCount; ++j) {
                            self.n[i][j] = new ArrayList();
                            // o holds read-only views of the lists in n, so later additions to n
                            // show through o.
                            self.o[i][j] = Collections.unmodifiableList(self.n[i][j]);
                        }
                    }

                    self.l = new TrackGroupArray[rendererCount];
                    self.m = new MappingTrackSelector.MappedTrackInfo[rendererCount];

                    for(int i = 0; i < rendererCount; ++i) {
                        self.l[i] = self.k.j[i].getTrackGroups();
                        // Mapped info is read right after onSelectionActivated, so it reflects
                        // this iteration's selection.
                        Object info = self.c(i).info;
                        self.e_3.onSelectionActivated(info);
                        self.m[i] = Assertions.checkNotNull(self.e_3.getCurrentMappedTrackInfo());
                    }

                    // i is set before posting so the posted callback sees the prepared state.
                    self.i = true;
                    Assertions.checkNotNull(self.h).post(new ActionRunnable(self, 4));
                    handled = true;
                    break;
                case 1:
                    // msg.obj must hold an IOException; it is passed on to the handler h for
                    // reporting.
                    IOException error = (IOException)Util.castNonNull(msg.obj);
                    Assertions.checkNotNull(self.h).post(new MenuRunnable(2, self, error));
                    handled = true;
                    break;
                default:
                    handled = false;
            }
        }

        return handled;
    }

}
