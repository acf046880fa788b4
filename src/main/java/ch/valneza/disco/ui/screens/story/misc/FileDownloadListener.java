/*
 * Connects a WebView's download requests to the file download manager: each request's URL, user
 * agent, content disposition, MIME type and length are forwarded, together with the stored
 * context, manager and activity result launcher, to a static start method.
 */
package ch.valneza.disco.ui.screens.story.misc;

import android.content.Context;
import android.webkit.DownloadListener;

import androidx.activity.result.ActivityResultLauncher;

public final class FileDownloadListener implements DownloadListener {

    public final Context context;
    public final WebViewFileDownloaderManager manager;
    public final ActivityResultLauncher launcher;

    public FileDownloadListener(Context context, WebViewFileDownloaderManager webViewFileDownloaderManager, ActivityResultLauncher activityResultLauncher) {
        this.context = context;
        this.manager = webViewFileDownloaderManager;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebViewFileDownloaderManager.startDownload(this.context, this.manager, this.launcher, url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
