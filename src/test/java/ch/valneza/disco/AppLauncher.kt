/*
 * Starts MainActivity under StartApplication, waits until every feed on screen has loaded, saves a
 * PNG of the window and prints what the servers started by StartApplication received. The wait
 * polls the fragment tree, because feeds sit in nested fragment managers and load asynchronously.
 * Native graphics mode lets drawing the decor view produce real pixels. After the screenshot it
 * drains the event service's requests, and then, once the activity is paused and stopped, the
 * tracking server's requests.
 */
package ch.valneza.disco

import android.graphics.Bitmap
import android.graphics.Canvas

import ch.dordario.apgconnect.APGSDKManager

import androidx.fragment.app.FragmentManager

import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.unitysdk.data.repository.util.Resource

import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.util.concurrent.TimeUnit

/** Not a *Test: surefire skips it; Main runs it. Starts the launcher and saves a PNG of its window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApplication::class, shadows = [WorkRunningJobScheduler::class], qualifiers = "w400dp-h780dp")
class AppLauncher {
    /**
     * Walks the whole fragment tree, child managers included, and collects only resumed
     * FeedsFragments; a fragment with no children ends the recursion.
     */
    private fun shownFeeds(manager: FragmentManager): List<FeedsFragment> = manager.fragments.flatMap {
        listOfNotNull((it as? FeedsFragment)?.takeIf { feed -> feed.isResumed }) + shownFeeds(it.childFragmentManager)
    }

    @Test
    fun launch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // the menu, then the feeds shown in its tabs, load from the content API stand-in
        val end = System.currentTimeMillis() + 10_000
        // The loop goes on while no feed is shown or any feed's status is still unset or LOADING;
        // after 10 s it gives up, and the screenshot shows whatever state was reached.
        while (System.currentTimeMillis() < end && shownFeeds(activity.supportFragmentManager).let { feeds ->
                feeds.isEmpty() || feeds.any { it.viewModel.feeds.value?.status.let { s -> s == null || s == Resource.Status.LOADING } }
            }) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows the w400dp-h780dp
        // qualifiers.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path comes from the screenshot system property, and its parent directory is created
        // if it is missing.
        val out = File(System.getProperty("screenshot", "target/screenshot.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launched ${activity.application.javaClass.name} / ${activity.javaClass.name}, ${root.width}x${root.height}, screenshot: ${out.absolutePath}")
        // set by FirebaseEventsTracker once the process lifecycle started
        FirebaseAnalytics.getInstance(activity).userProperties.forEach { (name, value) -> println("user property $name = $value") }
        StartApplication.content.requests.forEach { println("content stand-in received ${it.method} ${it.path}") }
        // the APG SDK's start-up calls, run by the job scheduler, reach the event service stand-in
        shadowOf(APGSDKManager.instance.looper).idle()
        ShadowLooper.idleMainLooper()
        // Takes requests until none arrives within 2 s.
        generateSequence { StartApplication.apg.server.takeRequest(2, TimeUnit.SECONDS) }
            .forEach { println("APG stand-in received ${it.method} ${it.path} ${it.body.readUtf8()}") }
        // leaving the app sends the tracking SDK's lifetime events to its stand-in
        controller.pause().stop()
        // The prefix / matches every path, and draining stops after 3 s without a request.
        generateSequence { StartApplication.tracking.take("/", 3000) }
            .forEach { println("tracking stand-in received ${it.method} ${it.path} ${it.body.readUtf8()}") }
    }
}
