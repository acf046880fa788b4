/*
 * Holds a target and two payload values, first and second, for one of three actions chosen by
 * kind. The two constructors fill the fields in different orders, and run() casts each field back
 * to the type its kind expects. A caller must therefore pair each constructor with a matching
 * kind. Kind 0 reports an SQL statement with its bind arguments to the database's callback c.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExecSqlArgsRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any
    @JvmField val first: Any
    @JvmField val second: Any

    /**
     * Fixes kind at 1 and stores fragment, items and behavior in target, first and second.
     */
    constructor(fragment: PushPromptFragment, items: List<*>, behavior: BottomSheetBehavior<*>) {
        kind = 1
        target = fragment
        first = items
        second = behavior
    }

    /**
     * Stores text in second and extra in first, the reverse of parameter order; run() depends on
     * that mapping.
     */
    constructor(target: Any, text: String, extra: Any, kind: Int) {
        this.kind = kind
        this.target = target
        second = text
        first = extra
    }

    /**
     * Case 0 logs second with first as bind args, and any kind above 1 sends second and first to
     * the story object.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val sql = second as String
                val bindArgs = first as List<*>
                database.c.onQuery(sql, bindArgs)
            }
            // Kind 1 expects the field layout of the first constructor: the item list in first and
            // the bottom sheet behavior in second.
            1 -> { PushPromptFragment.showOptionsTask(target as PushPromptFragment, first as List<*>, second as BottomSheetBehavior<*>) }
            else -> StoryDetailsJSObject
                .handleMessage(target as StoryDetailsJSObject, second as String, first as String)
        }
    }
}
