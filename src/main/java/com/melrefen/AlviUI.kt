/*
 * Adds the logger panel to an activity's content view and removes it again. runOnActivity first
 * removes any panel this AlviUI still shows and records the UI on its Alvi. It then builds a
 * scrolling row with one tab per channel and a Close button, places it above a LoggerOverlay, and
 * fills the list once. A tab changes the overlay's channel and fills the list again.
 */
package com.melrefen

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.melrefen.internal.LoggerOverlay

/**
 * The overlay panel laid over an activity's content: a row with one tab per channel and a close
 * button, above the list of what the chosen channel logged.
 */
class AlviUI internal constructor(private val alvi: Alvi) {
    internal var overlay: LoggerOverlay? = null
    private var panel: View? = null

    companion object {
        /** Shows the panel on the activity, moving it there from where it was shown before. */
        @JvmStatic
        fun runOnActivity(activity: Activity, ui: AlviUI) {
            // If the activity has no content view, the method returns before dismissing anything,
            // so a panel shown elsewhere stays where it is.
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            // Dismiss has to run before the assignment below, because dismiss sets alvi.ui to null
            // when it holds this UI.
            dismiss(ui)
            ui.alvi.ui = ui
            val overlay = LoggerOverlay(activity, ui.alvi)
            val tabs = LinearLayout(activity)
            for (type in ui.alvi.channels()) {
                tabs.addView(Button(activity).apply {
                    text = type
                    setOnClickListener { overlay.type = type; LoggerOverlay.refreshTask(overlay) }
                })
            }
            tabs.addView(Button(activity).apply {
                text = "Close"
                setOnClickListener { dismiss(ui) }
            })
            val panel = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.argb(235, 255, 255, 255))
                addView(HorizontalScrollView(activity).apply { addView(tabs) })
                // A height of 0 with weight 1 gives the list all the height the tab row leaves
                // free; -1 is match parent.
                addView(overlay, LinearLayout.LayoutParams(-1, 0, 1f))
            }
            content.addView(panel, FrameLayout.LayoutParams(-1, -1))
            ui.overlay = overlay
            ui.panel = panel
            LoggerOverlay.refreshTask(overlay)
        }

        /** Takes the panel off the activity it is shown on. */
        @JvmStatic
        fun dismiss(ui: AlviUI) {
            ui.panel?.let { (it.parent as? ViewGroup)?.removeView(it) }
            ui.panel = null
            ui.overlay = null
            // The identity check means that dismissing a UI that another one has replaced leaves
            // the newer UI recorded.
            if (ui.alvi.ui === ui) ui.alvi.ui = null
        }
    }
}
