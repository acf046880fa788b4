// Stand-in for Teads' copy of ExoPlayer: objects restorable from a Bundle.
package tv.teads.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
