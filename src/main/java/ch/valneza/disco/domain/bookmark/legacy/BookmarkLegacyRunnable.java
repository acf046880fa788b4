/*
 * Runs one of two deferred actions chosen by type, each using a target and a payload. Type 0 loads
 * legacy bookmarks through BookmarkMigrationManager, passing the payload as a Function1 callback.
 * Any other type hands a WebView target and a c payload to u_2.b.
 */
package ch.valneza.disco.domain.bookmark.legacy;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.d.c;
import com.longtailvideo.jwplayer.core.u_2;

import kotlin.jvm.functions.Function1;

public final class BookmarkLegacyRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Its required type depends on type: a Function1 for 0 and a c for every other value. A
     * mismatch fails at the cast in run.
     */
    public final Object payload;

    public BookmarkLegacyRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BookmarkMigrationManager.loadLegacyBookmarks((BookmarkMigrationManager) this.target, (Function1) this.payload);
                return;
            default:
                u_2.b((WebView) this.target, (c) this.payload);
                return;
        }
    }
}
