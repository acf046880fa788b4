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

    /**
     * The arguments are URL, user agent, content disposition, MIME type and content length. They
     * are forwarded in that order after the context, manager and launcher.
     */
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        WebViewFileDownloaderManager.startDownload(this.context, this.manager, this.launcher, str, str2, str3, str4, j);
    }
}
