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
        // only reads the default constant
        int defaultMaxParallelDownloads = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
        boolean handled;

        DownloadManager.a_2 download_manager;

        DownloadManager self = this.manager;

        List downloadStates;
        // 0 delivers the initial download list, 1 updates the counters, and 2 carries a single
        // download change.
        switch (msg.what) {
            case 0:
                downloadStates = (List)msg.obj;
                self.i = true;
                // Listeners get a read-only view of the delivered list.
                self.n = Collections.unmodifiableList(downloadStates);
                Iterator initIterator = self.f.iterator();

                while(initIterator.hasNext()) {
                    DownloadManager.Listener listener = (DownloadManager.Listener)initIterator.next();
                    listener.onInitialized(self);
                }

                handled = true;
                break;
            case 1:
                int processedCount = msg.arg1;
                int maxParallelDownloads = msg.arg2;
                // g is reduced by arg1 and h replaced by arg2 before isIdle, so the idle check
                // sees the new values.
                self.g -= processedCount;
                self.h = maxParallelDownloads;
                if (self.isIdle()) {
                    Iterator idleIterator = self.f.iterator();

                    while(idleIterator.hasNext()) {
                        DownloadManager.Listener listener = (DownloadManager.Listener)idleIterator.next();
                        listener.onIdle(self);
                    }
                }

                handled = true;
                break;
            case 2:
                download_manager = (DownloadManager.a_2)msg.obj;
                downloadStates = download_manager.c;
                // The list is swapped before listeners run so they read the updated state.
                self.n = Collections.unmodifiableList(downloadStates);
                Download download = download_manager.a;
                boolean removed = download_manager.b;
                Iterator changeIterator;
                DownloadManager.Listener listener;
                // A removed download fires only onDownloadRemoved; any other change fires only
                // onDownloadChanged.
                if (removed) {
                    changeIterator = self.f.iterator();

                    while(changeIterator.hasNext()) {
                        listener = (DownloadManager.Listener)changeIterator.next();
                        listener.onDownloadRemoved(self, download);
                    }
                } else {
                    changeIterator = self.f.iterator();

                    while(changeIterator.hasNext()) {
                        listener = (DownloadManager.Listener)changeIterator.next();
                        listener.onDownloadChanged(self, download);
                    }
                }

                handled = true;
                break;
            default:
                // An unknown what code throws instead of returning false.
                throw new IllegalStateException();
        }

        return handled;
    }

}
