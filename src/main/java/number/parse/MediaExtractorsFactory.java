/*
 * Combines small arithmetic and string helpers with two callbacks. As an extractor factory it
 * yields one transport-stream extractor, and as a success continuation it ignores the fetch
 * response and completes with a null result.
 */
package number.parse;

import android.net.Uri;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;

import tv.teads.android.exoplayer2.extractor.Extractor;
import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;
import tv.teads.android.exoplayer2.extractor.ts.TsExtractor;

public final class MediaExtractorsFactory implements SuccessContinuation, ExtractorsFactory {
    /**
     * For factor 3, multiplier 4, first 1 and second 2 the result is 3*4+1+2 = 15. Int overflow
     * wraps silently.
     */
    public static int multiplyAdd(int factor, int multiplier, int first, int second) {
        return factor * multiplier + first + second;
    }

    /**
     * The capacity only sizes the builder's first buffer, so ("id", 7) gives "id7" whatever
     * capacity is passed.
     */
    public static String appendNumber(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Any type other than 1 or 2 yields the literal text "null", not a null reference.
     */
    public static String typeName(int type) {
        if (type == 1) {
            return "Document";
        }
        if (type == 2) {
            return "RenderOptions";
        }
        return "null";
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return tv.teads.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders);
    }

    @Override
    public Task then(Object result) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) result;
        return Tasks.forResult(null);
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new TsExtractor()};
    }
}
