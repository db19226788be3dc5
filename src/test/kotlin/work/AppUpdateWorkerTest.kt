package work

import androidx.work.WorkInfo
import app.updates.AppUpdateCenter
import app.update.FailedState
import app.update.UpdateEvents
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import ru.milevik.app.MilevikApplication
import start.ManifestRunner

@RunWith(ManifestRunner::class)
class AppUpdateWorkerTest : WithAppServer() {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val pinnedCertificate = "0cb23223a93b825e962a1ea83018b68fd31bc314c6b868460e718d691a41b7b4"
    private val apk = Random(7).nextBytes(5 * 1024 * 1024 + 1234)
    private val updates = File(app.filesDir, "updates")

    /** Accepting the update offer queues the download (AppUpdateCenter); WorkManager runs it once its constraints are met. */
    private fun runUpdate(): WorkInfo.State {
        AppServer.testWorkManager(app)
        AppUpdateCenter.refresh(app)
        return AppServer.runUnique(app, "milevik-update-download").state
    }

    private fun queuedEvent(name: String) = runBlocking { app.analyticsRepository.pending().last { it.eventName == name } }

    @Test
    fun brokenDownloadResumesFromThePartialFileAndIsVerified() {
        AppServer.server.publishRelease(90, "0.9.0", apk, pinnedCertificate, listOf("Новые задания"), false)
        // An earlier run stopped after its first 4 MiB chunk; this run's next response breaks off as well.
        updates.mkdirs()
        File(updates, "update-90.download.apk").writeBytes(apk.copyOf(4 * 1024 * 1024))
        AppServer.server.breakNextDownloadAfter = 1000

        val result = runUpdate()

        // The resumed file has the release's digest, so verification goes on to the archive, which random bytes
        // are not: the update fails there, and the partial file is dropped.
        assertEquals(WorkInfo.State.FAILED, result)
        val event = queuedEvent("update_failed")
        assertEquals("archive_unreadable", event.properties["update_detail_code"])
        val state = UpdateEvents.updateEvents.value as FailedState
        assertEquals(90, state.versionCode)
        assertFalse(File(updates, "update-90.download.apk").exists())
        assertFalse(File(updates, "update-90.apk").exists())
    }

    @Test
    fun archiveNotSignedByThePinnedCertificateFailsAtTheSignerCheck() {
        // A readable APK of the app's package and the release's version, signed by no one (as the start command's
        // operator publishes one); the installed app's certificate is not the pinned one either.
        start.signingCertificate(app)
        AppServer.server.publishRelease(92, "0.9.2", start.unsignedArchive(92, "0.9.2"), pinnedCertificate, emptyList(), false)

        assertEquals(WorkInfo.State.FAILED, runUpdate())
        val state = UpdateEvents.updateEvents.value as FailedState
        assertEquals(92, state.versionCode)
        assertTrue(state.message, "подписан другим ключом" in state.message)
        assertEquals("installed_signature_mismatch", queuedEvent("update_failed").properties["update_detail_code"])
        assertFalse(File(updates, "update-92.apk").exists())
    }

    @Test
    fun serverErrorDuringTheDownloadEndsInTheFailedState() {
        AppServer.server.publishRelease(93, "0.9.3", apk, pinnedCertificate, emptyList(), false)
        AppServer.server.failNextDownloadWith = 500

        assertEquals(WorkInfo.State.FAILED, runUpdate())
        // The download had started (DownloadingState); observers are told that it ended.
        assertEquals(93, (UpdateEvents.updateEvents.value as FailedState).versionCode)
    }

    @Test
    fun wrongHashEndsInTheFailedState() {
        val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        AppServer.server.publishRelease(91, "0.9.1", apk, pinnedCertificate, emptyList(), false)
        // The bytes kept from an earlier run were damaged on disk: the resumed file does not hash to the release.
        updates.mkdirs()
        File(updates, "update-91.download.apk").writeBytes(apk.copyOf(4 * 1024 * 1024).also { it[100] = (it[100] + 1).toByte() })

        assertEquals(WorkInfo.State.FAILED, runUpdate())
        // The state the main screen's view model shows (MainViewModel.appUpdateState is this flow).
        val state = UpdateEvents.updateEvents.value as FailedState
        assertEquals(91, state.versionCode)
        assertTrue(state.message.startsWith("Проверка обновления не пройдена"))
        val event = queuedEvent("update_failed")
        assertEquals("checksum_mismatch", event.properties["update_detail_code"])
        assertEquals(sha, event.properties["expected_apk_sha256"])
        assertFalse(File(updates, "update-91.download.apk").exists())
    }
}
