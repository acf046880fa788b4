// Stand-in for an obfuscated class of Teads' copy of ExoPlayer: the default createExtractors(Uri, Map).
package tv.teads.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class b_2 {
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
