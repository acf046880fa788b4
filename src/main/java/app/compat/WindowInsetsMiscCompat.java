/*
 * Five unrelated static delegates: the display-cutout inset mask, attaching resource loaders, one
 * MediaParser step whose result is dropped, a view's accessibility state description, and a
 * package-manager auto-revoke exemption query.
 */
package app.compat;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.loader.ResourcesLoader;
import android.media.MediaParser;
import android.view.View;
import android.view.WindowInsets;

import java.io.IOException;

import tv.teads.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

public final class WindowInsetsMiscCompat {
    public static int displayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }

    public static void addResourcesLoaders(final Resources resources, final ResourcesLoader[] loaders) {
        resources.addLoaders(loaders);
    }

    public static void advanceParser(final MediaParser mediaParser, final InputReaderAdapterV30 inputReaderAdapterV30) throws IOException {
        // Unlike advanceWithReader in MediaParserAdvanceCompat, the more-input result is
        // discarded, so end of input is not reported.
        mediaParser.advance(inputReaderAdapterV30);
    }

    public static void setStateDescription(final View view, final CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }

    public static boolean isAutoRevokeWhitelisted(final PackageManager packageManager) {
        return packageManager.isAutoRevokeWhitelisted();
    }
}
