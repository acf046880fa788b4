// Stand-in for Teads' copy of ExoPlayer: factory of extractors.
package tv.teads.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    default Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }
}
