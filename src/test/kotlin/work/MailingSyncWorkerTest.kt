/*
 * Tests MailingSyncWorker under Robolectric against the app server from WithAppServer. Before each
 * test the seen-id set in the preference store is emptied, all notifications are cancelled and a
 * test WorkManager is set up, so every test starts with nothing delivered. The tests check that a
 * new mailing is posted once and opens MainActivity with its delivery id, that only 100 seen ids
 * are kept, and that without a session the worker succeeds and posts nothing.
 */
package work

import android.app.NotificationManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.navigation.MainViewModel
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.notifications.MailingSyncWorker
import start.ManifestRunner

@RunWith(ManifestRunner::class)
class MailingSyncWorkerTest : WithAppServer() {
    @get:Rule val ui = start.TestApp()
    private val app = ui.app
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    @Before
    fun clearDeliveredIds() = runBlocking {
        // The worker adds each delivered id to this set and does not post it again, so ids left
        // over from another test would hide that test's mailing.
        CaptureSequencer.store(app).edit { it.remove(AppPreferenceKeys.seenItemIds) }
        notifications.cancelAll()
        AppServer.testWorkManager(app)
    }

    private fun runWorker() = AppServer.runWorker(app, MailingSyncWorker::class.java)

    @Test
    fun newMailingIsNotifiedOnceAndOpensTheMailing() {
        AppServer.signInNow(app, "olga@mail.ru")
        val id = AppServer.server.sendMailing("spring", "Весна", "Скидка на год", "olga@mail.ru")

        // MainActivity.onStart queues the immediate sync; WorkManager runs it once the network is there.
        val activity = ui.build(MainActivity::class.java).create().start()
        assertEquals(WorkInfo.State.SUCCEEDED, AppServer.runUnique(app, "milevik-mailings-immediate").state)
        // single() fails on zero or on two or more notifications, so this also checks that the
        // mailing was posted exactly once.
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("milevik_marketing", posted.channelId)
        assertEquals("Весна", shadowOf(posted).contentTitle)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // Posting the notification also reports a "delivered" event for this mailing id to the
        // server.
        assertTrue("delivered" in AppServer.server.mailingEvents(id))
        // Tapping it brings MainActivity to the front with that intent, which hands the delivery id to the view model.
        activity.newIntent(tap)
        assertEquals(id, ViewModelProvider(activity.get())[MainViewModel::class.java].pendingMailingDeliveryId.value)
        activity.stop().destroy()
        // Runs the work still queued on the main looper, so the activity is fully torn down before
        // the worker runs again.
        shadowOf(Looper.getMainLooper()).idle()

        notifications.cancelAll()
        // The mailing's id is now in the seen set, so this second run still succeeds but posts
        // nothing.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun onlyTheLastHundredDeliveredIdsAreKept() = runBlocking {
        // The 100 old ids plus the one new id make 101, which must be cut back to 100: dlv_old_1
        // goes and the new id stays.
        val old = (1..100).map { "dlv_old_$it" }
        CaptureSequencer.store(app).edit { it[AppPreferenceKeys.seenItemIds] = old.toSet() }
        AppServer.signIn(app, "petr@mail.ru")
        val id = AppServer.server.sendMailing("autumn", "Осень", "Новые задания", "petr@mail.ru")

        // The returned result is ignored here; only the stored set is checked.
        runWorker()
        val kept = CaptureSequencer.store(app).data.first()[AppPreferenceKeys.seenItemIds]!!
        assertEquals(100, kept.size)
        assertFalse("dlv_old_1" in kept)
        assertTrue(id in kept)
    }

    @Test
    fun withoutSessionNothingIsFetched() {
        // No sign-in comes first, so there is no session, and the run still counts as success
        // rather than retry.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
