/*
 * Runs a ringing alarm through a news-recording step. A PNG written in setUp is named by the
 * milevik.camera system property, the step reads three sentences while recording, and the finished
 * video lands in files/milevik_news/finished. readEpisode moves the main looper's virtual clock a
 * fixed amount per sentence, so the sentence timings are known and can be compared with the
 * rendered video's frame durations. The tests check the render's size and timing; the share, save,
 * retake and delete actions; and a recording that fails without the property and works once it is
 * set.
 */
package app.news

import ah.DeckType
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import androidx.datastore.preferences.core.edit
import app.cards.NewsCardConfig
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import kotlinx.coroutines.runBlocking
import cards.DeckCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import standin.camera.MotionJpegMp4
import start.*
import java.io.File
import java.time.Duration
import java.time.LocalTime
import kotlin.math.abs

// A ringing alarm whose step is a Milevik News episode of the step's own deck: the camera stand-in sees an image;
// the episode's sentences are read while recording, the render makes the finished video, and its result is shared,
// saved to the gallery, retaken and deleted.
@RunWith(ManifestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsEpisodeTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app
    /**
     * One temp PNG per test instance; tearDown deletes it.
     */
    private val image = File.createTempFile("camera", ".png")
    /**
     * A getter, so each read lists the folder again; orEmpty covers a folder that does not exist
     * yet.
     */
    private val finished get() = File(app.filesDir, "milevik_news/finished").listFiles().orEmpty().toList()

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
        ui.clockAt(LocalTime.of(8, 5))
        // A 64 by 48 bitmap of one color is what the camera sees; the render is still expected at
        // 1080 by 1920.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.rgb(30, 120, 200))
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Camera and microphone are granted in every test, so the test without an image differs
        // from the others only by the unset property.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
        // The settings store outlives each test's Application: no episode is done yet.
        runBlocking { CaptureSequencer.store(app).edit { it.remove(AppPreferenceKeys.usedNewsIds) } }
    }

    @After
    fun tearDown() {
        // System properties are process-wide, so the camera path is cleared here so it does not
        // carry into the next test.
        System.clearProperty("milevik.camera")
        image.delete()
    }

    /**
     * ring takes the step's deck types and its settings. The custom deck holds one news card whose
     * text has three sentences, which readEpisode expects to see as three lines. second is the
     * activity.
     */
    private fun ringNewsStep() = ui.ring(
        listOf(DeckType.MILEVIK_NEWS),
        mapOf("deckMode" to "custom", "deckNews" to DeckCodec.encodeNews(NewsCardConfig("Утро", "Первая новость. Вторая новость! Третья новость?"))),
    ).second

    private fun later(ms: Long) {
        // Moves the paused main looper ms forward in virtual time, then draws a frame so the
        // screen shows the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        ui.frame()
    }

    /** Starts the recording and reads the three sentences, 700 ms each; gives the times the sentences switched. */
    private fun readEpisode(): List<Long> {
        waitUntil("ready") { shown("Начать запись") }
        // idleFor moves SystemClock, so each sentence lasts about 700 ms of virtual time, and the
        // returned times come out near 700, 1400 and 2100.
        val started = SystemClock.elapsedRealtime()
        press("Начать запись")
        val switches = mutableListOf<Long>()
        // Each pair is a sentence and its counter; both must be on screen, along with the REC
        // mark, before the clock moves.
        for ((line, count) in listOf("Первая новость." to "1/3", "Вторая новость!" to "2/3", "Третья новость?" to "3/3")) {
            assertTrue(shown(line) && shown(count) && shown("REC"))
            later(700)
            switches += SystemClock.elapsedRealtime() - started
            press("Далее")
        }
        waitUntil("result") { shown("Твой выпуск готов") }
        return switches
    }

    @Test
    fun theSentencesAdvanceWhileRecordingAndTheRenderKeepsTheirTiming() {
        System.setProperty("milevik.camera", image.absolutePath)
        ringNewsStep()
        // The three returned times are the ends of sentences one, two and three, measured from the
        // start press.
        val (second, third, end) = readEpisode()

        // One picture for each sentence's caption, shown as long as the sentence was (the recording ends at the last "Далее").
        val video = MotionJpegMp4.read(finished.single())!!
        assertEquals(1080 to 1920, video.width to video.height)
        assertEquals(3, video.frames.size)
        // Expected durations are the differences of those ends: ends at 700, 1400 and 2100 give
        // 700 each. Each frame may be off by up to 100 ms.
        listOf(second, third - second, end - third).zip(video.durationsMs.toList()).forEach { (expected, actual) ->
            assertTrue("$expected vs $actual", abs(expected - actual) <= 100)
        }
    }

    @Test
    fun theResultIsSharedSavedRetakenAndDeletingItEndsTheStep() {
        System.setProperty("milevik.camera", image.absolutePath)
        val activity = ringNewsStep()
        readEpisode()
        val video = finished.single()

        press("Поделиться")
        // Sharing starts a chooser and copies the post text, which a toast reports.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Текст для публикации скопирован", ShadowToast.getTextOfLatestToast())

        press("Сохранить видео")
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "Видео сохранено" }
        // The saved video is looked up in MediaStore. Its name must start with the prefix, and the
        // bytes at its DATA path must equal the finished file.
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).startsWith("Milevik-News-"))
            assertTrue(File(it.getString(1)).readBytes().contentEquals(video.readBytes()))
        }

        press("Перезаписать")
        waitUntil("recording again") { shown("Начать запись") }
        // Retaking removes the finished file before the new recording starts.
        assertFalse(video.exists())

        readEpisode()
        val retaken = finished.single()
        // Deleting the retaken video ends the step and removes its file.
        press("Удалить")
        waitUntil("step done") { shown("Все этапы пройдены") }
        assertFalse(retaken.exists())
        app.awaitErrors(0)
    }

    @Test
    fun withoutACameraTheRecordingFailsAndTheRetryRecordsOnceThereIsOne() {
        val activity = ringNewsStep()
        // Without the property there is no camera image. The step shows its front-camera error and
        // counts a stage error, and retaking after the property is set reaches the ready screen.
        waitUntil("error") { shown("Не удалось включить фронтальную камеру") }
        waitUntil("an error counted") { app.stageErrors() > 0 }

        System.setProperty("milevik.camera", image.absolutePath)
        press("Перезаписать")
        waitUntil("ready") { shown("Начать запись") }
    }
}
