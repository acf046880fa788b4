/*
 * Applies DownloadManager state updates that arrive as handler messages, and notifies every
 * listener in manager.f. Message 0 stores the initial download list and sets manager.i. Message 1
 * updates the counters from arg1 and arg2 and reports idleness. Message 2 replaces the list and
 * reports one changed or removed download. Any other code throws IllegalStateException, so
 * handleMessage returns true whenever it returns at all.
 */
package app.media.download;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DownloadManagerMessageHandler implements Handler.Callback {

    public final DownloadManager manager;

    public DownloadManagerMessageHandler(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled;

        DownloadManager.a_2 update;

        List downloadStates;
        switch (msg.what) {
            case 0:
                downloadStates = (List)msg.obj;
                manager.i = true;
                // The list is wrapped as unmodifiable, so it cannot be changed through manager.n.
                manager.n = Collections.unmodifiableList(downloadStates);
                Iterator initIterator = manager.f.iterator();

                while(initIterator.hasNext()) {
                    DownloadManager.Listener listener = (DownloadManager.Listener)initIterator.next();
                    listener.onInitialized(manager);
                }

                handled = true;
                break;
            case 1:
                int processedCount = msg.arg1;
                int activeTaskCount = msg.arg2;
                // arg1 is subtracted and arg2 replaces the old value. For example, g = 5 and arg1
                // = 2 leave g = 3. isIdle is checked only after both updates.
                manager.g -= processedCount;
                manager.h = activeTaskCount;
                if (manager.isIdle()) {
                    Iterator idleIterator = manager.f.iterator();

                    while(idleIterator.hasNext()) {
                        DownloadManager.Listener listener = (DownloadManager.Listener)idleIterator.next();
                        listener.onIdle(manager);
                    }
                }

                handled = true;
                break;
            case 2:
                update = (DownloadManager.a_2)msg.obj;
                downloadStates = update.c;
                // The new list is stored before the callbacks, so it is already in place while
                // they run.
                manager.n = Collections.unmodifiableList(downloadStates);
                Download download = update.a;
                boolean removed = update.b;
                Iterator changeIterator;
                DownloadManager.Listener listener;
                // update.b decides which callback runs, and each listener gets exactly one of the
                // two for the download in update.a.
                if (removed) {
                    changeIterator = manager.f.iterator();

                    while(changeIterator.hasNext()) {
                        listener = (DownloadManager.Listener)changeIterator.next();
                        listener.onDownloadRemoved(manager, download);
                    }
                } else {
                    changeIterator = manager.f.iterator();

                    while(changeIterator.hasNext()) {
                        listener = (DownloadManager.Listener)changeIterator.next();
                        listener.onDownloadChanged(manager, download);
                    }
                }

                handled = true;
                break;
            default:
                throw new IllegalStateException();
        }

        return handled;
    }

}
