/*
 * Holds three pass-through calls for media and text setup: setting a StaticLayout builder's text
 * direction, registering a frame-rendered listener on a MediaCodec with the handler it runs on,
 * and giving a MediaMetadataRetriever its data source.
 */
package api.compat;

import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class MediaHelper {
    /**
     * Returns the builder the platform call returns, so further builder calls can be chained on
     * it.
     */
    public static StaticLayout.Builder setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic direction) {
        return builder.setTextDirection(direction);
    }

    public static void setOnFrameRenderedListener(MediaCodec codec, MediaCodec.OnFrameRenderedListener listener, Handler handler) {
        codec.setOnFrameRenderedListener(listener, handler);
    }

    public static void setDataSource(MediaMetadataRetriever retriever, com.bumptech.glide.load.resource.bitmap.a_2 mediaDataSource) {
        retriever.setDataSource(mediaDataSource);
    }
}
