package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import com.google.android.material.bottomsheet.BottomSheetBehavior

class p_2 : Runnable {
    @JvmField val a: Int
    @JvmField val c: Any
    @JvmField val b: Any
    @JvmField val d: Any

    /**
     * Fixes a at 1 and stores fragment, items and behavior in c, b and d.
     */
    constructor(fragment: PushPromptFragment, items: List<*>, behavior: BottomSheetBehavior<*>) {
        a = 1
        c = fragment
        b = items
        d = behavior
    }

    /**
     * Stores text in d and extra in b, the reverse of parameter order; run() depends on that
     * mapping.
     */
    constructor(target: Any, text: String, extra: Any, kind: Int) {
        a = kind
        c = target
        d = text
        b = extra
    }

    /**
     * Case 0 logs d with b as bind args, and any kind above 1 sends d and b to the story object.
     */
    override fun run() {
        when (a) {
            0 -> {
                val database = c as QueryInterceptorDatabase
                val s = d as String
                val list = b as List<*>
                database.c.onQuery(s, list)
            }
            1 -> { PushPromptFragment.showOptionsTask(c as PushPromptFragment, b as List<*>, d as BottomSheetBehavior<*>) }
            else -> StoryDetailsJSObject
                .handleMessage(c as StoryDetailsJSObject, d as String, b as String)
        }
    }
}
