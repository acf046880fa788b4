/*
 * Runs the shortcut compat helpers against Robolectric's ShortcutManager. One dynamic shortcut is
 * added and read back field by field through the getter wrappers, and then all dynamic shortcuts
 * are removed. Each read depends on the add before it, and the final emptiness check depends on
 * the removal.
 */
package compat.shortcut

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    @Test
    fun managesDynamicShortcutsThroughShortcutManager() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)
        val info = ShortcutInfo.Builder(context, "news").setShortLabel("News").setLongLabel("Latest news")
            .setRank(2).setIntent(Intent(Intent.ACTION_VIEW)).build()
        assertTrue(DynamicShortcutAdder.addDynamicShortcuts(manager, arrayListOf(info)))
        // single() fails unless exactly one dynamic shortcut is stored. The list's items are not
        // typed as ShortcutInfo, hence the cast.
        val stored = DynamicShortcutList.getDynamicShortcuts(manager).single() as ShortcutInfo
        // The package expected is that of the context that built the shortcut.
        assertEquals(listOf("news", "News", "Latest news", 2, context.packageName),
            listOf(ShortcutId.getId(stored), ShortcutShortLabel.getShortLabel(stored), ShortcutLongLabel.getLongLabel(stored),
                ShortcutRank.getRank(stored), ShortcutPackage.getPackage(stored)))
        assertEquals(Intent.ACTION_VIEW, ShortcutIntents.getIntents(stored).single().action)
        assertTrue(ShortcutMaxPerActivity.getMaxShortcutCountPerActivity(manager) > 0)
        ShortcutRemover.removeAllDynamicShortcuts(manager)
        assertTrue(DynamicShortcutList.getDynamicShortcuts(manager).isEmpty())
    }
}
