/*
 * Tests adapters over androidx core and platform listeners. MenuProviderStateObserver keeps a
 * provider in a MenuHostHelper only while the lifecycle is RESUMED, and
 * MenuProviderLifecycleObserver removes it on destroy. The key, animator and update adapters pass
 * on the view they were built with rather than their own argument. A receive-content helper sets
 * MIME types on a view, and PredicateAdapter combines with negate, and, and or.
 */
package app.compat

import android.animation.ValueAnimator
import android.content.ClipData
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuAndViewAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun menuProvidersFollowTheLifecycle() {
        var invalidated = 0
        // The helper's invalidate callback counts each time the menu is invalidated.
        val helper = MenuHostHelper { invalidated++ }
        val provider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) { menu.add("Share") }
            override fun onMenuItemSelected(item: MenuItem) = false
        }
        // LifecycleRegistry starts INITIALIZED; each currentState assignment below moves it and
        // sends the matching events to observers.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        owner.lifecycle.addObserver(MenuProviderStateObserver(helper, Lifecycle.State.RESUMED, provider))
        // Builds a fresh menu on every call and lets the helper fill it, so the size shows which
        // providers are added at that moment.
        fun items() = PopupMenu(context, View(context)).menu.also { helper.onCreateMenu(it, MenuInflater(context)) }.size()
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        // At STARTED the provider is not added, so the menu is empty; at RESUMED it adds "Share",
        // and dropping back to STARTED removes it again.
        assertEquals(0, items())
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertEquals(1, items())
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(0, items())
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertEquals(1, items())
        // Added while RESUMED, this observer takes the provider out when the lifecycle reaches
        // DESTROYED.
        owner.lifecycle.addObserver(MenuProviderLifecycleObserver(helper, provider))
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        assertEquals(0, items())
        // Adding and removing the provider twice each invalidates the menu at least four times.
        assertTrue(invalidated >= 4)
    }

    @Test
    fun viewAdaptersForwardWithTheView() {
        val view = View(context)
        val seen = mutableListOf<String>()
        // The adapter returns what the lambda returns, which is true here because it receives the
        // view itself.
        assertTrue(UnhandledKeyEventAdapter { v, _ -> seen += "key"; v === view }.onUnhandledKeyEvent(view, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        val listener = ViewPropertyAnimatorListenerAdapter(object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(v: View) { if (v === view) seen += "start" }
            override fun onAnimationEnd(v: View) { if (v === view) seen += "end" }
            override fun onAnimationCancel(v: View) { if (v === view) seen += "cancel" }
        }, view)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The callbacks are given the animator, but the wrapped listener only records them if it
        // receives the view, so seen grows only if the view is passed through.
        listener.onAnimationStart(animator); listener.onAnimationCancel(animator); listener.onAnimationEnd(animator)
        ViewPropertyAnimatorUpdateAdapter({ if (it === view) seen += "update" }, view).onAnimationUpdate(animator)
        assertEquals(listOf("key", "start", "cancel", "end", "update"), seen)
        ReceiveContentListenerCompat.setOnReceiveContentListener(view, arrayOf("image/*"))
        assertEquals(listOf("image/*"), view.receiveContentMimeTypes!!.toList())
    }

    @Test
    fun predicateAdapterCombinesItemTests() {
        val hasText = PredicateAdapter { (it as ClipData.Item).text != null }
        val hasUri = PredicateAdapter { (it as ClipData.Item).uri != null }
        // This item has text but no URI, so and fails on the URI test while or passes on the text
        // test.
        val text = ClipData.Item("hi")
        assertTrue(hasText.test(text))
        assertFalse(hasText.negate().test(text))
        assertFalse(hasText.and(hasUri).test(text))
        assertTrue(hasUri.or(hasText).test(text))
    }
}
