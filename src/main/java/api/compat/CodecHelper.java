/*
 * Wraps two platform calls: switching a MediaCodec's output surface, and building a StaticLayout
 * from a builder.
 */
package api.compat;

import android.media.MediaCodec;
import android.text.StaticLayout;
import android.view.Surface;

public final class CodecHelper {
    public static void setOutputSurface(MediaCodec codec, Surface surface) {
        codec.setOutputSurface(surface);
    }

    public static void build(StaticLayout.Builder b) {
        b.build();
    }
}
