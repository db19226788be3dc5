package app.screens

import ah.AudioSource
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import standin.microphone.MicrophoneStandIn
import start.ManifestRunner
import start.node
import start.roots
import start.texts
import java.io.File
import java.io.RandomAccessFile

// The sound card of the alarm editor: an own melody imported through the picker, a voice message recorded with the
// microphone stand-in and played back, and the answers the code gives to an over-size file and a too-long title.
@RunWith(ManifestRunner::class)
@Config(shadows = [AlarmEditorTest.FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class AlarmSoundTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!

    /** A document provider (the picker's source): the last path segment is the file's name; its type is given, its bytes are registered with the content resolver. */
    class PickedFiles : ContentProvider() {
        companion object {
            val files = HashMap<String, Pair<String, File>>()
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = files[uri.lastPathSegment]?.first
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun clear() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        File(app.filesDir, "audio").deleteRecursively()
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.files")
    }

    @After
    fun noMicrophone() {
        System.clearProperty(MicrophoneStandIn.INPUT_PROPERTY)
    }

    private fun stored() = runBlocking { app.scenarioRepository.getTracksWithSchedules() }

    private var activityUnderTest: Activity? = null

    private fun openEditor(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activityUnderTest = activity
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Загрузить свою мелодию" in texts(activity) }
        return activity
    }

    private fun settle(done: () -> Boolean) {
        var extra = -1
        repeat(300) {
            frame()
            if (extra < 0 && done()) extra = 3
            if (extra == 0) return
            if (extra > 0) extra--
            Thread.sleep(10)
        }
    }

    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        activityUnderTest?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(activity: Activity, text: String) =
        generateSequence(node(activity, text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** Gives [name] ([type], [file]) as the picker's answer to the last "Загрузить свою мелодию". */
    private fun pick(activity: Activity, name: String, type: String, file: File) {
        PickedFiles.files[name] = type to file
        val uri = Uri.parse("content://test.files/$name")
        shadowOf(app.contentResolver).registerInputStream(uri, file.inputStream())
        click(activity, "Загрузить свою мелодию")
        frame()
        val request = shadowOf(activity).peekNextStartedActivityForResult()!!
        assertArrayEquals(arrayOf("audio/*"), request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun bytes(size: Int) = File.createTempFile("picked", ".bin").apply { writeBytes(ByteArray(size) { it.toByte() }) }

    private fun ownAudio() = File(app.filesDir, "audio").listFiles().orEmpty().toList()

    @Test
    fun anImportedMelodyIsChosenAndSavedWithTheAlarm() {
        val activity = openEditor()
        val picked = bytes(4096)
        pick(activity, "Morning song.mp3", "audio/mpeg", picked)
        settle { "Morning song.mp3" in texts(activity) }
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().isNotEmpty() }

        val sound = stored().single().audioSources.single()
        assertEquals(listOf("Morning song.mp3", AudioSource.MUSIC), listOf(sound.title, sound.kind))
        val copy = File(Uri.parse(sound.uri).path!!)
        assertTrue(copy.name, copy.name.startsWith("audio-") && copy.name.endsWith(".mp3"))
        assertArrayEquals(picked.readBytes(), copy.readBytes())
    }

    @Test
    fun aFileOverFiftyMegabytesIsRefusedWithTheLimitsMessage() {
        val activity = openEditor()
        val large = File.createTempFile("large", ".mp3").apply { RandomAccessFile(this, "rw").use { it.setLength(52428801L) } }
        pick(activity, "Long mix.mp3", "audio/mpeg", large)
        settle { "Audio file is too large" in texts(activity) }

        assertTrue("Long mix.mp3" !in texts(activity))
        assertEquals(emptyList<File>(), ownAudio())
    }

    @Test
    fun aNameOutsideTheAudioExtensionsTakesTheExtensionOfItsTypeElseM4a() {
        val activity = openEditor()
        pick(activity, "Birds", "audio/ogg", bytes(100))
        settle { "Birds" in texts(activity) }
        pick(activity, "Notes.txt", "text/plain", bytes(100))
        settle { "Notes.txt" in texts(activity) }
        assertEquals(listOf("m4a", "ogg"), ownAudio().map { it.extension }.sorted())
    }

    @Test
    fun anEmptyFileIsRefusedAndLeavesNothingBehind() {
        val activity = openEditor()
        pick(activity, "Silence.wav", "audio/wav", bytes(0))
        settle { "Audio file is empty" in texts(activity) }
        assertEquals(emptyList<File>(), ownAudio())
    }

    @Test
    fun aVoiceMessageIsRecordedSavedAndPlayedBack() {
        val heard = bytes(2048)
        System.setProperty(MicrophoneStandIn.INPUT_PROPERTY, heard.path)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val activity = openEditor()
        click(activity, "Записать голосовое сообщение")
        settle { "Остановить запись" in texts(activity) }
        click(activity, "Остановить запись")
        settle { "Голосовое сообщение" in texts(activity) }

        click(activity, "Прослушать")
        frame()
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertEquals(android.media.AudioAttributes.USAGE_ALARM, focus.audioFocusRequest.audioAttributes.usage)

        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().isNotEmpty() }
        val saved = stored().single()
        val voice = saved.audioSources.single()
        assertEquals(AudioSource.VOICE, voice.kind)
        assertEquals(voice.uri, saved.voiceUri)
        assertArrayEquals(heard.readBytes(), File(Uri.parse(voice.uri).path!!).readBytes())
    }

    @Test
    fun aRecordingWithoutMicrophoneInputIsNotSaved() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val activity = openEditor()
        click(activity, "Записать голосовое сообщение")
        settle { "Остановить запись" in texts(activity) }
        click(activity, "Остановить запись")
        settle { "Не удалось сохранить голосовое сообщение" in texts(activity) }
        assertTrue(app.filesDir.listFiles().orEmpty().none { it.name.startsWith("voice_") })
    }

    @Test
    fun aTooLongTitleIsStoredCutToEightyCharacters() {
        val activity = openEditor()
        generateSequence(node(activity, "Название")) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Подъём ".repeat(15)))
        frame()
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().isNotEmpty() }
        assertEquals("Подъём ".repeat(15).trim().take(80), stored().single().title)
    }
}
