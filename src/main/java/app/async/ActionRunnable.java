package app.async;

import android.content.Context;
import android.location.Location;

import androidx.core.location.LocationManagerCompat;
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
    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                LocationManagerCompat.f_2 listener = (LocationManagerCompat.f_2) obj;
                // Cleared first so that a later cancel does not try to remove this runnable after
                // it has run; the listener then receives a null location.
                listener.f = null;
                listener.onLocationChanged((Location) null);
                return;
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) obj;
                // Resets the state and removes the pending e runnable, then posts f after 500 ms;
                // c stops a repeat run from posting it twice.
                contentLoadingProgressBar.a = -1L;
                contentLoadingProgressBar.d = false;
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.e);
                contentLoadingProgressBar.b = false;
                if (!contentLoadingProgressBar.c) {
                    contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.f, 500L);
                    contentLoadingProgressBar.c = true;
                }
                return;
            case 2:
                ProfileInstaller.writeProfile((Context) obj);
                return;
            case 3:
                AlviUI.runPosted((AlviUI) obj);
                return;
            // Every kind other than 0 to 3 ends up here; checkNotNull throws if j is null.
            default:
                DownloadHelper downloadHelper = (DownloadHelper) obj;
                Assertions.checkNotNull(downloadHelper.j).onPrepared(downloadHelper);
                return;
        }
    }
}
