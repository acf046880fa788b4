package ch.valneza.disco

import android.graphics.Bitmap
import android.graphics.Canvas

import ch.brivetro.digital.startTrackingStandIn
import ch.valneza.disco.ui.screens.main.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

import java.io.File

/** Not a *Test: surefire skips it; Main runs it. Starts the launcher and saves a PNG of its window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val tracking = startTrackingStandIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshot", "target/screenshot.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launched ${activity.application.javaClass.name} / ${activity.javaClass.name}, ${root.width}x${root.height}, screenshot: ${out.absolutePath}")
        controller.pause().stop()
        val received = generateSequence { tracking.take("/track/", 3000) }.map { "${it.path} ${it.body.readUtf8()}" }
        println("tracking stand-in ${tracking.baseUrl()} received:\n  " + received.joinToString("\n  "))
        tracking.close()
    }
}
