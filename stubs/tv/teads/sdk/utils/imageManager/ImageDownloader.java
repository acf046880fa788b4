// Stand-in for the Teads SDK: image downloads report to their callback (a: failure, b: the bitmap).
package tv.teads.sdk.utils.imageManager;

import android.graphics.Bitmap;

public final class ImageDownloader {
    public interface ImageDownloaderCallback {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }

    public static void a(ImageDownloader downloader, ImageDownloaderCallback callback, Exception e) {
        callback.onError(e);
    }

    public static void b(ImageDownloader downloader, ImageDownloaderCallback callback, Bitmap bitmap) {
        callback.onSuccess(bitmap);
    }
}
