package app.update

import app.navigation.MainViewModel
import app.news2.ReadyAppUpdate
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import ru.milevik.app.feature.update.pendingUpdates
import start.*

// The update prompt over the main screen once a verified download is reported ready.
@RunWith(ManifestRunner::class)
class UpdatePromptTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    // The update check the main screen queues waits for a network that never comes: its answer (no newer release on
    // the test's side) would otherwise report idle over the state a test sets.
    @org.junit.Before
    fun holdUpdateCheck() = work.AppServer.testWorkManager(app)

    @After
    fun idle() = UpdateEvents.emitEvent(IdleState)

    @Test
    fun readyUpdateIsOfferedAndUpdateChecksTheStoredDownload() {
        // The worker stored the download of 0.9.5 and reported it ready.
        val apk = Random(5).nextBytes(64 * 1024)
        val file = File(app.filesDir, "updates/update-95.apk").apply { parentFile!!.mkdirs(); writeBytes(apk) }
        val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        offMain {
            app.pendingUpdates.save(ReadyAppUpdate(95, "0.9.5", file.absolutePath, apk.size.toLong(), sha,
                "0cb23223a93b825e962a1ea83018b68fd31bc314c6b868460e718d691a41b7b4", false, listOf("Новые задания")))
        }
        UpdateEvents.emitEvent(ReadyState(95))

        val activity = ui.start()
        ui.settle { "Вышла новая версия 0.9.5" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("ОБНОВЛЕНИЕ ДОСТУПНО", "Вышла новая версия 0.9.5", "Обновить", "Обновлю позже")))

        // «Обновить» installs the stored download of that version: its bytes are no installable archive, so the
        // installer is not opened, the file goes and the prompt says why.
        click(activity, "Обновить")
        ui.settle { texts(activity).any { it.startsWith("Проверка обновления не пройдена") } }
        assertTrue(texts(activity).contains("Проверка обновления не пройдена. Нажми «Обновить», чтобы скачать его заново"))
        assertFalse(file.exists())

    }

    @Test
    fun queuedUpdateIsInstalledOnceItsDownloadIsReady() {
        // «Обновить» found no download of 0.9.6 and queued it; the worker now stores it and reports it ready.
        val apk = Random(6).nextBytes(32 * 1024)
        val file = File(app.filesDir, "updates/update-96.apk").apply { parentFile!!.mkdirs(); writeBytes(apk) }
        val activity = ui.start()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]
        viewModel.pendingVersionCode = 96
        offMain {
            app.pendingUpdates.save(ReadyAppUpdate(96, "0.9.6", file.absolutePath, apk.size.toLong(), "0".repeat(64),
                "0cb23223a93b825e962a1ea83018b68fd31bc314c6b868460e718d691a41b7b4", false, emptyList()))
        }
        UpdateEvents.emitEvent(ReadyState(96))

        // The install runs without a click: the download's bytes fail the check, so the file goes. The update events are
        // one flow for the whole run: an event another test's worker sends late cancels the handling (collectLatest)
        // before the install, so the worker's report is repeated while it is not the latest.
        ui.settle {
            if (UpdateEvents.updateEvents.value != ReadyState(96)) UpdateEvents.emitEvent(ReadyState(96))
            !file.exists()
        }
        assertFalse(file.exists())
        assertEquals(null, viewModel.pendingVersionCode)
    }
}
