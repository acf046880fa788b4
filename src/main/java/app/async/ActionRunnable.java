package app.async;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.profileinstaller.ProfileInstaller;

import com.melrefen.AlviUI;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.Assertions;

// Runs one of several posted actions on its payload, chosen by kind.
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second, which is the reverse of the other runnables
     * here.
     */
    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // show() posts the reset this case made on the bar's private fields (start time,
                // dismissed and hide state, pending hide removed) and the 500 ms show, posted once.
                ((ContentLoadingProgressBar) payload).show();
                return;
            case 2:
                ProfileInstaller.writeProfile((Context) payload);
                return;
            case 3:
                AlviUI.dismiss((AlviUI) payload);
                return;
            // Every kind other than 1 to 3 ends up here; checkNotNull throws if j is null.
            default:
                DownloadHelper downloadHelper = (DownloadHelper) payload;
                Assertions.checkNotNull(downloadHelper.j).onPrepared(downloadHelper);
                return;
        }
    }
}
