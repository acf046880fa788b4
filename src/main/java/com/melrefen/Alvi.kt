/*
 * Collects log lines from named channels into a bounded in-memory list and optional per-channel
 * files, and shows them through AlviUI. Activity callbacks track the resumed activity, and the
 * shake detector runs only while enabled and in the foreground. The entries list's lock also
 * guards the channel set. Call init first, since files and activity tracking need the application
 * context.
 */
package com.melrefen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import com.melrefen.analytics.bundle2string
import com.melrefen.internal.LoggerOverlay
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The logger overlay: keeps what the registered channels log while it is enabled, writes it to one
 * file per channel while the file logger is on, and shows it on the current activity when the
 * device is shaken.
 */
class Alvi private constructor() {

    class Entry(val type: String, val time: Long, val text: String) {
        /**
         * A new formatter per call, in the device's time zone, gives lines such as "09:15:02.041
         * message".
         */
        override fun toString(): String = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(time)) + "  " + text
    }

    var isEnabled: Boolean = false
        private set
    private var appContext: Context? = null
    private var options = AlviOptions()
    private var fileLoggerEnabled = false
    /**
     * Starts as true, so enabling before the first resume still starts the shake detector.
     */
    private var inForeground = true
    /**
     * Keeps registration order and ignores a channel added twice.
     */
    private val channels = LinkedHashSet<String>()
    private val entries = ArrayList<Entry>()
    /**
     * Held weakly, so the overlay never keeps a finished activity alive.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private val shakeDetector = LogShakeDetector()
    private val mainHandler = Handler(Looper.getMainLooper())
    internal var ui: AlviUI? = null

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Only the activity that was last resumed clears it, so a late pause of an older
            // activity leaves the new one in place.
            if (currentActivity?.get() === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun init(context: Context, alviOptions: AlviOptions?, isEnabled: Boolean) {
        // A null alviOptions falls back to the defaults.
        options = alviOptions ?: AlviOptions()
        bind(context)
        if (isEnabled) enable(context) else disable()
    }

    /** Follows the activities of the context's application from now on. */
    private fun bind(context: Context) {
        val app = context.applicationContext as Application
        if (appContext === app) return
        (appContext as? Application)?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        app.registerActivityLifecycleCallbacks(activityCallbacks)
        appContext = app
    }

    fun addLoggerOverlay(loggerOverlay: ILoggerOverlay) {
        // Only the overlay's type is kept, and it is added under the entries lock.
        synchronized(entries) { channels.add(loggerOverlay.type) }
    }

    internal fun channels(): List<String> = synchronized(entries) { channels.toList() }

    /**
     * Returns a snapshot; a null type matches no entry.
     */
    internal fun entries(type: String?): List<Entry> = synchronized(entries) { entries.filter { it.type == type } }

    fun enable(context: Context) {
        bind(context)
        isEnabled = true
        // In the background, the detector stays off until onApplicationResume.
        if (inForeground) shakeDetector.start(context, options.shakeSensitivity)
    }

    fun disable() {
        isEnabled = false
        shakeDetector.stop()
        // Disabling drops every buffered entry, but the log files stay.
        synchronized(entries) { entries.clear() }
        ui?.let { mainHandler.post { AlviUI.dismiss(it) } }
    }

    fun enableFileLogger(isFileLoggerEnabled: Boolean) {
        fileLoggerEnabled = isFileLoggerEnabled
    }

    fun onApplicationPause() {
        inForeground = false
        shakeDetector.stop()
    }

    fun onApplicationResume() {
        inForeground = true
        appContext?.let { if (isEnabled) shakeDetector.start(it, options.shakeSensitivity) }
    }

    /** Opens the overlay on the activity in front, if the overlay is enabled and one is resumed. */
    internal fun show() {
        // With no resumed activity, or while disabled, nothing happens. The AlviUI is created once
        // and then reused.
        val activity = currentActivity?.get() ?: return
        if (!isEnabled) return
        val shown = ui ?: AlviUI(this).also { ui = it }
        activity.runOnUiThread { AlviUI.runOnActivity(activity, shown) }
    }

    /**
     * A bundle that gives no text logs an empty line; the forms with an event name put the name, a
     * space, then the data.
     */
    fun log(bundle: Bundle, type: String) = add(type, bundle.bundle2string().orEmpty())

    fun log(eventName: String, bundle: Bundle, type: String) = add(type, eventName + " " + bundle.bundle2string())

    fun log(eventName: String, map: Map<String, Any?>, type: String) = add(type, "$eventName $map")

    fun log(map: Map<String, Any?>, type: String) = add(type, map.toString())

    fun log(message: String, type: String) = add(type, message)

    private fun add(type: String, text: String) {
        val entry = Entry(type, System.currentTimeMillis(), text)
        // The file is written on the calling thread, even while disabled, once the file logger is
        // on and a context is bound.
        if (fileLoggerEnabled) appContext?.let { ctx ->
            logFile(ctx, type).apply { parentFile?.mkdirs() }.appendText("$entry\n")
        }
        if (!isEnabled) return
        synchronized(entries) {
            entries.add(entry)
            // Oldest entries go first: with maxEntries 500, the 501st entry pushes out the first.
            while (entries.size > options.maxEntries) entries.removeAt(0)
        }
        // A refresh is posted to the main thread only while the UI has an overlay.
        ui?.overlay?.let { overlay -> mainHandler.post { LoggerOverlay.refreshTask(overlay) } }
    }

    /**
     * Offers the channel's log file to a mail app, with the chooser titled dialogText; without a
     * file (nothing logged to it yet) the mail goes without an attachment.
     */
    fun sendLoggerFileViaEmail(context: Context, subject: String, body: String, dialogText: String, type: String) {
        // The rfc822 type asks the chooser for apps that handle mail.
        val intent = Intent(Intent.ACTION_SEND).setType("message/rfc822")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        val file = logFile(context, type)
        if (file.exists()) {
            // The authority is the package name plus ".alvi.files". It must match a FileProvider
            // in the manifest whose paths cover filesDir/alvi, or getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + FILE_AUTHORITY, file))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(intent, dialogText).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * One file per channel, such as filesDir/alvi/<type>.log; add creates the folder when needed.
     */
    private fun logFile(context: Context, type: String) = File(File(context.filesDir, "alvi"), "$type.log")

    companion object {
        private const val FILE_AUTHORITY = ".alvi.files"
        // Created on the first getInstance call; lazy is synchronized by default, so only one
        // instance exists.
        private val alvi by lazy { Alvi() }

        @JvmStatic
        fun getInstance(): Alvi = alvi
    }
}
