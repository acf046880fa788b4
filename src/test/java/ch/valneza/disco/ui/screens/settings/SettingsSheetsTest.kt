/*
 * Covers the settings bottom sheets opened from the main screen's top bar, and the repositories
 * behind them, by running MainActivity under Robolectric against a local content server. The
 * helpers find a view by its shown text, climb to its nearest clickable ancestor and click it.
 * They also collect a sheet's row titles, and open the settings sheet followed by one of its rows.
 * After each step the main looper is idled, so fragment transactions and posted work finish before
 * anything is asserted. The tests check what each screen writes to the graph's repositories,
 * preferences and topic subscriptions, and that reopening a sheet shows the saved state.
 */
package ch.valneza.disco.ui.screens.settings

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference

import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.domain.bookmark.SavedArticlesRepository
import ch.valneza.disco.domain.bookmark.legacy.BookmarkMigrationManager
import ch.valneza.disco.domain.push.PushGroupsRepository
import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.domain.DomainCategoryItem
import ch.valneza.disco.model.domain.DomainCategoryItemsContent
import ch.valneza.disco.ui.screens.main.MainActivity
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.BaseBottomSheetFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetContactsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetGeneralSettingsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.BottomSheetSettingsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BottomSheetBookmarksFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.DiscoBookmarkItem
import ch.valneza.disco.ui.screens.settings.bottomsheet.font.BottomSheetFontSettingsFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.offline.BottomSheetOfflineCategoriesViewModel
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment
import ch.valneza.disco.ui.screens.settings.debug.DisplayedAlertsDebugActivity
import ch.valneza.disco.ui.screens.webView.WebViewFragment
import ch.valneza.unity.firebase.events.model.FirebaseConfigMessage
import ch.valneza.unity.firebase.events.model.FirebaseKeyMessageObject
import ch.valneza.unity.settings.ui.tenant.TenantIdFragment
import ch.valneza.unitysdk.config.UnityDataConfig

import com.google.firebase.messaging.FirebaseMessaging

import contentapi.ContentApiServer

import okhttp3.mockwebserver.MockResponse

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The height qualifier gives every test in the class a screen 1000dp tall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsSheetsTest {

    // the main screen's menu comes from the content stand-in, empty here (a failed load would show a dialog)
    private val content = ContentApiServer().apply {
        route("/tenants/[^/]+/menu") { _, _ -> MockResponse().setBody("{}") }
        // start() starts the server and supplies the base the config is built from; the defaults
        // have to be in place before the activity below is built, so its content calls reach this
        // server.
        DiscoApplication.applicationComponent.firebaseRemoteConfig().setDefaultsAsync(UnityDataConfig(start()).remoteConfigDefaults)
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Getters, so each read goes back to the application component, the activity's fragment
     * manager or the main container as they stand at that moment.
     */
    private val graph get() = DiscoApplication.applicationComponent
    private val fm get() = activity.supportFragmentManager
    private val main get() = fm.findFragmentById(R.id.mainContainer) as MainFragment

    @After
    fun closeContent() = content.close()

    private fun idle() = repeat(3) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The last matching fragment is the most recently added one, so after a sheet is reopened the
     * new instance is found, not an earlier one.
     */
    private inline fun <reified T : Fragment> sheet() = fm.fragments.filterIsInstance<T>().last()

    /**
     * A depth-first list with each parent before its children: a layout holding two text views
     * gives [layout, first, second].
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun click(root: View, text: String) {
        // Takes the first view whose text equals the label exactly, then walks up its parents to
        // the first one with a click listener, so a label inside a clickable row clicks the row.
        // It throws NoSuchElementException if no label matches or no ancestor is clickable.
        generateSequence(views(root).first { (it as? TextView)?.text?.toString() == text }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /**
     * The row titles in view order, taken from every view inside the sheet that carries the item
     * title id.
     */
    private fun rowTexts(sheet: BaseBottomSheetFragment<*>) = views(sheet.requireView()).filter { it.id == R.id.ibTitleTextView }.map { (it as TextView).text.toString() }

    /** Opens the settings from the top bar and a settings screen from its row. */
    private fun openFromSettings(row: String) {
        main.binding!!.toolbar.settingsButton.performClick()
        idle()
        click(sheet<BottomSheetSettingsFragment>().requireView(), row)
    }

    @Test
    fun settingsOpenFromTheTopBarAndEachRowOpensItsScreen() {
        mapOf(
            "General" to BottomSheetGeneralSettingsFragment::class.java, "Font size" to BottomSheetFontSettingsFragment::class.java,
            "Bookmarks" to BottomSheetBookmarksFragment::class.java, "Reading history" to BottomSheetReadingHistoryFragment::class.java,
            "Push notifications" to BottomSheetPushGroupsFragment::class.java, "Offline categories" to BottomSheetOfflineCategoriesFragment::class.java
        ).forEach { (row, type) ->
            openFromSettings(row)
            assertTrue(row, type.isInstance(fm.fragments.last()))
            // Two back steps: one closes the opened screen and one closes the settings sheet,
            // after which no bottom sheet may remain.
            repeat(2) { activity.topNavigatorController.onBackNavigation(false); idle() }
            assertTrue(fm.fragments.none { it is BaseBottomSheetFragment<*> })
        }
        // This row replaces the main container with the preference screen instead of opening a
        // sheet.
        openFromSettings("More settings")
        val preferences = fm.findFragmentById(R.id.mainContainer) as SettingsPreferenceFragment
        assertEquals("preferenceScreen", preferences.preferenceScreen.key)
        // With nothing chosen yet, the text zoom list preference holds 100.
        assertEquals("100", preferences.findPreference<ListPreference>(BottomSheetFontSettingsFragment.TEXT_ZOOM_KEY)!!.value)
    }

    @Test
    fun contactsOpenFromTheSettingsAndStartMailAndPhone() {
        openFromSettings("Contact")
        val contacts = sheet<BottomSheetContactsFragment>().binding!!
        listOf(contacts.fcEmailTextView, contacts.fcPhoneTextView, contacts.fcFeedbackButton).forEach { it.performClick() }
        // Drains every recorded start. Under Robolectric a permission request is recorded as a
        // started activity with that action, so those entries are dropped.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.toList()
        // The e-mail row and the feedback button each start a mail intent, and the phone row
        // starts a dial intent; sorting makes the check independent of the order in which they
        // were recorded.
        assertEquals(listOf("mailto:newsroom@example.com", "mailto:newsroom@example.com", "tel:+41440000000"), started.map { it.dataString }.sorted())
        // Only the feedback intent carries a subject.
        assertEquals(listOf("Feedback Disco 11.11.10"), started.mapNotNull { it.getStringExtra(Intent.EXTRA_SUBJECT) })
    }

    @Test
    fun bookmarkAddedShowsOpensAndIsRemoved() {
        // The first item has no category and the lower timestamp, so it is expected to be listed
        // second.
        graph.bookmarksRepository().add(DiscoBookmarkItem("1", "Older", "https://example.com/1", timestamp = 1))
        graph.bookmarksRepository().add(DiscoBookmarkItem("2", "Newer", "https://example.com/2", "News", 2))
        main.binding!!.toolbar.sheetButton.performClick()
        idle()
        val bookmarks = sheet<BottomSheetBookmarksFragment>()
        // Newest first, by timestamp.
        assertEquals(listOf("Newer", "Older"), rowTexts(bookmarks))
        click(bookmarks.requireView(), "Newer")
        val page = fm.findFragmentById(R.id.mainContainer) as WebViewFragment
        assertEquals("https://example.com/2", page.requireArguments().getString("url"))
        // Opening a bookmark also closes the bookmarks sheet.
        assertTrue(fm.fragments.none { it is BottomSheetBookmarksFragment })
        BottomSheetBookmarksFragment().show(activity)
        idle()
        // Each remove click is idled before the next one, so the list updates between removals.
        views(sheet<BottomSheetBookmarksFragment>().requireView()).filter { it.id == R.id.ibRemoveButton }.forEach { it.performClick(); idle() }
        assertTrue(graph.bookmarksRepository().getAll().isEmpty())
        assertEquals(View.VISIBLE, sheet<BottomSheetBookmarksFragment>().binding!!.fspgEmptyTextView.visibility)
    }

    @Test
    fun bookmarksKeepTheNewestWithinTheLimitAndLegacyOnesMigrateOnce() {
        // The limit is given as a lambda returning 2. Adding ids 1, 2 and 3 with timestamps 1 to 3
        // therefore keeps only 3 and 2.
        val repository = SavedArticlesRepository(SavedArticlesRepository.Database(activity), SavedArticlesRepository.BOOKMARKS) { 2 }
        (1..3L).forEach { repository.add(DiscoBookmarkItem("$it", "T$it", "u$it", timestamp = it)) }
        assertEquals(listOf("3", "2"), repository.getAll().map { it.id })
        val legacy = activity.getSharedPreferences(BookmarkMigrationManager.LEGACY_PREFERENCES, Context.MODE_PRIVATE)
        // The legacy JSON holds one complete entry and one with only an id; only the complete one
        // is expected to be copied over.
        legacy.edit().putString(BookmarkMigrationManager.LEGACY_KEY, """[{"id":"9","title":"Legacy","url":"u9","timestamp":9},{"id":"no-url"}]""").commit()
        // The executor runs each task on the calling thread, so migrate() has finished by the time
        // of the asserts.
        BookmarkMigrationManager(activity, repository, graph.objectToStringConverter()) { it.run() }.migrate()
        // Under the limit of 2, the migrated entry with timestamp 9 and the newest existing one
        // (3) remain, so entry 2 drops out.
        assertEquals(listOf("9", "3"), repository.getAll().map { it.id })
        // The legacy key is removed, so a second migration has nothing left to copy.
        assertFalse(legacy.contains(BookmarkMigrationManager.LEGACY_KEY))
    }

    @Test
    fun readingHistoryListsReadArticlesAndTheGeneralSettingsDeleteIt() {
        graph.readingHistoryRepository().add(DiscoBookmarkItem("a", "First read", "ua", timestamp = 1))
        graph.readingHistoryRepository().add(DiscoBookmarkItem("b", "Last read", "ub", timestamp = 2))
        openFromSettings("Reading history")
        val history = sheet<BottomSheetReadingHistoryFragment>()
        assertEquals(listOf("Last read", "First read"), rowTexts(history))
        BottomSheetGeneralSettingsFragment().show(activity)
        idle()
        click(sheet<BottomSheetGeneralSettingsFragment>().requireView(), "Delete reading history")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(graph.readingHistoryRepository().getAll().isEmpty())
        // The history sheet that is still open underneath shows no rows afterwards.
        assertEquals(emptyList<String>(), rowTexts(history))
    }

    @Test
    fun fontSwitchPersistsAndOneSizeStaysOn() {
        openFromSettings("Font size")
        fun switches() = views(sheet<BottomSheetFontSettingsFragment>().requireView()).filterIsInstance<CompoundButton>()
        switches().first { it.text == "Large" }.performClick()
        assertEquals(115, BottomSheetFontSettingsFragment.getTextZoom(activity))
        // Clicking the checked size again must leave it checked, so exactly one size is always on.
        switches().first { it.text == "Large" }.performClick()
        assertEquals(listOf("Large"), switches().filter { it.isChecked }.map { it.text })
        // The sheet is closed and reopened so its switches are read back from the stored setting
        // rather than from the old views.
        activity.topNavigatorController.onBackNavigation(false)
        idle()
        BottomSheetFontSettingsFragment().show(activity)
        idle()
        assertEquals(listOf("Large"), switches().filter { it.isChecked }.map { it.text })
    }

    @Test
    fun offlineCategoriesToggleAndPersist() {
        // Both categories share one map that marks them available for "app".
        val app = mapOf("app" to true)
        activity.activityComponent.activeCategoriesManager().setContent(DomainCategoryItemsContent(mapOf(MenuTypes.SITEMAP to listOf(
            DomainCategoryItem("news", "News", "/feeds/news", menuAvailableFor = app),
            DomainCategoryItem("sport", "Sport", "/feeds/sport", menuAvailableFor = app)
        ))))
        openFromSettings("Offline categories")
        fun checked() = views(sheet<BottomSheetOfflineCategoriesFragment>().requireView()).filterIsInstance<CompoundButton>().map { it.isChecked }
        // Both categories start out enabled for offline use.
        assertEquals(listOf(true, true), checked())
        click(sheet<BottomSheetOfflineCategoriesFragment>().requireView(), "Sport")
        assertEquals(listOf(true, false), checked())
        // The choice is stored and can be read through the view model's static check without the
        // sheet.
        assertFalse(BottomSheetOfflineCategoriesViewModel.isOfflineEnabled(activity, "sport"))
        activity.topNavigatorController.onBackNavigation(false)
        idle()
        BottomSheetOfflineCategoriesFragment().show(activity)
        idle()
        assertEquals(listOf(true, false), checked())
    }

    @Test
    fun pushGroupsToggleAndThePushSwitchAsksForThePermission() {
        openFromSettings("Push notifications")
        fun checked() = views(sheet<BottomSheetPushGroupsFragment>().requireView()).filterIsInstance<CompoundButton>().map { it.isChecked }
        // as subscribed: none at first
        assertEquals(listOf(false, false, false), checked())
        click(sheet<BottomSheetPushGroupsFragment>().requireView(), "Sport")
        assertEquals(listOf(false, false, true), checked())
        // The repository reads back the same flags, in the same group order as the switches.
        assertEquals(listOf(false, false, true), PushGroupsRepository(activity).getGroups().map { it.isEnabled })
        val topics = FirebaseMessaging.getInstance()::getSubscribedTopics
        assertEquals(setOf("sport"), topics())

        BottomSheetGeneralSettingsFragment().show(activity)
        idle()
        val general = sheet<BottomSheetGeneralSettingsFragment>()
        assertFalse(general.binding!!.fgsPushSwitch.isChecked)
        // Without the permission, the row requests it and shows a toast about the system settings.
        general.binding!!.fgsPushRow.performClick()
        idle()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // a device asks only for a declared permission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        assertEquals("Notifications are blocked. Allow them in the system settings.", ShadowToast.getTextOfLatestToast())
        // Once the permission is granted, the first click turns push off and drops every topic,
        // and the second click turns it back on and resubscribes the saved group.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        general.binding!!.fgsPushRow.performClick()
        assertFalse(BottomSheetGeneralSettingsFragment.isPushEnabled(activity))
        assertEquals(emptySet<String>(), topics())
        general.binding!!.fgsPushRow.performClick()
        idle()
        assertTrue(general.binding!!.fgsPushSwitch.isChecked)
        assertEquals(setOf("sport"), topics())
    }

    @Test
    fun hiddenSettingsOpenOnlyWithTheRemoteConfigPin() {
        fun enterPin(pin: String) {
            // Seven taps on the version row open the PIN dialog.
            repeat(7) { sheet<BottomSheetGeneralSettingsFragment>().binding!!.fgsVersionRow.performClick() }
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText(pin)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        openFromSettings("General")
        enterPin("")
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        // Adds a PIN to the remote config defaults; the attempt that follows with a different PIN
        // shows that only a matching entry opens the hidden screen.
        graph.firebaseRemoteConfig().setDefaultsAsync(graph.unityDataConfig().remoteConfigDefaults + ("hiddenSettingsPin" to "4711"))
        enterPin("1234")
        assertNull(fm.findFragmentById(R.id.mainContainer) as? HiddenSettingsFragment)
        enterPin("4711")
        val hidden = fm.findFragmentById(R.id.mainContainer) as HiddenSettingsFragment
        // Choosing staging and confirming stores the flag in the preference utils.
        hidden.binding!!.fuhsStagingRadio.performClick()
        hidden.binding!!.fuhsConfirmButton.performClick()
        assertTrue(graph.unityPreferenceUtils().isUseStagingApi)
        hidden.binding!!.fuhsTenantRow.performClick()
        idle()
        val tenant = (fm.findFragmentById(R.id.mainContainer) as TenantIdFragment).binding!!
        // The tenant screen shows the text that the tenants module provides.
        assertEquals(DiscoApplication.getUnityTenantsSpecificInfoModule().provideTenantsSpecificInfo(), tenant.ftiTenantsTextView.text)
        tenant.ftiTenantIdEditText.setText("7")
        tenant.ftiSaveButton.performClick()
        // The typed text is saved as the integer tenant id.
        assertEquals(7, graph.unityPreferenceUtils().tenantId)
        activity.topNavigatorController.onBackNavigation(false)
        idle()

        // Records an alert as displayed, so the debug list has a row for it.
        activity.onDisplayMessage(FirebaseKeyMessageObject("board_x", FirebaseConfigMessage()))
        hidden.binding!!.fuhsAlertsRow.performClick()
        // Robolectric only records activity starts, so the debug activity is built by hand from
        // the intent the alerts row started.
        val alerts = Robolectric.buildActivity(DisplayedAlertsDebugActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        // Clicking the alert's row removes it from the displayed alerts.
        click(alerts.binding!!.root, "board_x")
        assertTrue(graph.displayedAlertsRepository().getAlerts().isEmpty())
    }
}
