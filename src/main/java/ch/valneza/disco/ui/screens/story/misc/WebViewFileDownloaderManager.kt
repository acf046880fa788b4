/*
 * Turns a WebView's download requests into system DownloadManager jobs. attach registers a
 * download listener that leads to startDownload, which builds the request and either enqueues it
 * or parks it in pending while the storage permission is asked for. onPermissionResult must be
 * called with the launcher's answer; it enqueues the parked request when granted and drops it when
 * denied.
 */
package ch.valneza.disco.ui.screens.story.misc

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ch.valneza.disco.R

/**
 * Files a story's page links to are downloaded by the system's download manager into Downloads;
 * before Android 10 the storage permission is asked for first, and the download starts once given.
 */
class WebViewFileDownloaderManager {

    /**
     * Holds at most one request waiting for the permission; a second download asked for while
     * waiting replaces the first.
     */
    private var pending: DownloadManager.Request? = null

    fun attach(webView: WebView, launcher: ActivityResultLauncher<String>) =
        webView.setDownloadListener(FileDownloadListener(webView.context, this, launcher))

    fun onPermissionResult(context: Context, granted: Boolean) {
        // A result with nothing pending is ignored, and pending is cleared before the request is
        // enqueued, so a repeated answer never enqueues it twice.
        val request = pending ?: return
        pending = null
        if (granted) enqueue(context, request)
    }

    private fun enqueue(context: Context, request: DownloadManager.Request) {
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // The toast confirms the download was handed to the system, not that it finished.
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun startDownload(
            context: Context, manager: WebViewFileDownloaderManager, launcher: ActivityResultLauncher<String>,
            url: String, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long
        ) {
            // The file name comes from the content disposition, the MIME type or the URL, and it
            // is used both as the title and as the file's name in Downloads.
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            // A null user agent is sent as an empty header value.
            val request = DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .addRequestHeader("User-Agent", userAgent.orEmpty())
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            // From Android 10 on, writing to the public Downloads folder through DownloadManager
            // needs no storage permission, so the download is enqueued at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // Parked until onPermissionResult brings the answer.
                manager.pending = request
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                manager.enqueue(context, request)
            }
        }
    }
}
