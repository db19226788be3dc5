/*
 * Drives the alarm editor's sound card under Robolectric through TestApp. Melodies are picked by
 * answering the picker's activity result, and voice messages are recorded from the file named by a
 * system property. The tests also cover the limits on file size, empty files and title length.
 * Each test starts with no alarms, every permission granted and no filesDir/audio folder. ownAudio
 * reads that folder back to check what the editor copied or deleted. Tests act on labelled nodes,
 * then use ui.settle to wait until the expected text or stored state appears before asserting.
 */
package app.screens

import ah.AudioSource
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.microphone.MicrophoneStandIn
import start.*
import java.io.File
import java.io.RandomAccessFile

// The sound card of the alarm editor: an own melody imported through the picker, a voice message recorded with the
// microphone stand-in and played back, and the answers the code gives to an over-size file and a too-long title.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class AlarmSoundTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() {
        app.clearAlarms()
        grantEverything(app)
        // Imported and recorded sounds land in filesDir/audio. Wiping the folder keeps the
        // empty-list assertions from seeing files left by an earlier test.
        File(app.filesDir, "audio").deleteRecursively()
    }

    @After
    fun noMicrophone() {
        // Clearing the microphone input property after every test keeps it from leaking into
        // aRecordingWithoutMicrophoneInputIsNotSaved, which relies on no input being set.
        System.clearProperty(MicrophoneStandIn.INPUT_PROPERTY)
    }

    /** The editor with its own sounds shown ("Свои звуки"). */
    private fun openEditor() = ui.openNewAlarm("Свои звуки").also { ui.click(it, "Свои звуки"); ui.settle { "Загрузить свою мелодию" in texts(it) } }

    /** Records a voice message with the microphone stand-in; runs frames until [until] shows. */
    private fun record(until: String): Activity {
        // RECORD_AUDIO is granted on the shadow application before the editor opens, so the record
        // button can start a recording.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val activity = openEditor()
        click(activity, "Записать голосовое сообщение")
        ui.settle { "Остановить запись" in texts(activity) }
        click(activity, "Остановить запись")
        // until is the text that marks the outcome: the message title, the recordings count, or
        // the failure message when no input was set.
        ui.settle { until in texts(activity) }
        return activity
    }

    /** Gives [name] ([type], [file]) as the picker's answer to the last "Загрузить свою мелодию". */
    private fun pick(activity: Activity, name: String, type: String, file: File) {
        // The uri stands for file under name and type. The tests below show the editor takes the
        // shown title and the copy's extension from these, not from the temp file's own name.
        val uri = PickedFiles.uri(app, file, name, type)
        ui.click(activity, "Загрузить свою мелодию")
        // The click must have launched a picker for result. The !! fails the test if no such start
        // was recorded.
        val request = shadowOf(activity).peekNextStartedActivityForResult()!!
        assertEquals("audio/*", request.intent.type)
        // RESULT_OK with the uri as data is handed back to the activity. The editor then either
        // copies the file or refuses it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * The content runs 0, 1, 2 and so on, wrapping from 127 to -128, so a byte comparison catches
     * a truncated or shifted copy. A size of 0 gives an empty file.
     */
    private fun bytes(size: Int) = File.createTempFile("picked", ".bin").apply { deleteOnExit(); writeBytes(ByteArray(size) { it.toByte() }) }

    /**
     * listFiles returns null while the folder doesn't exist, and orEmpty turns that into an empty
     * list.
     */
    private fun ownAudio() = File(app.filesDir, "audio").listFiles().orEmpty().toList()

    @Test
    fun anImportedMelodyIsChosenAndSavedWithTheAlarm() {
        val activity = openEditor()
        val picked = bytes(4096)
        pick(activity, "Morning song.mp3", "audio/mpeg", picked)
        ui.settle { "Morning song.mp3" in texts(activity) }
        click(activity, "Создать будильник")
        // Saving is asynchronous. The wait ends once the editor's Протестировать button is gone
        // and an alarm is stored.
        ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() }

        // The two single() calls fail unless exactly one alarm with exactly one sound source was
        // stored.
        val sound = app.stored().single().audioSources.single()
        assertEquals(listOf("Morning song.mp3", AudioSource.MUSIC), listOf(sound.title, sound.kind))
        val copy = File(Uri.parse(sound.uri).path!!)
        // The copy gets a name of the form audio-….mp3, keeping the extension of the picked
        // display name.
        assertTrue(copy.name, copy.name.startsWith("audio-") && copy.name.endsWith(".mp3"))
        assertArrayEquals(picked.readBytes(), copy.readBytes())
    }

    @Test
    fun aFileOverFiftyMegabytesIsRefusedWithTheLimitsMessage() {
        val activity = openEditor()
        // setLength makes a file of 52,428,801 bytes without writing content. That is one byte
        // over 50 × 1,048,576 = 52,428,800.
        val large = File.createTempFile("large", ".mp3").apply { deleteOnExit(); RandomAccessFile(this, "rw").use { it.setLength(52428801L) } }
        pick(activity, "Long mix.mp3", "audio/mpeg", large)
        ui.settle { "Audio file is too large" in texts(activity) }

        // A refused file never reaches the card's list, and nothing is written to the audio
        // folder.
        assertTrue("Long mix.mp3" !in texts(activity))
        assertEquals(emptyList<File>(), ownAudio())
    }

    @Test
    fun aNameOutsideTheAudioExtensionsTakesTheExtensionOfItsTypeElseM4a() {
        val activity = openEditor()
        pick(activity, "Birds", "audio/ogg", bytes(100))
        ui.settle { "Birds" in texts(activity) }
        pick(activity, "Notes.txt", "text/plain", bytes(100))
        ui.settle { "Notes.txt" in texts(activity) }
        // Birds has no extension, so the audio/ogg type supplies ogg. Notes.txt has a non-audio
        // extension and a text type, so its copy falls back to m4a. Sorting makes the check
        // independent of listFiles order.
        assertEquals(listOf("m4a", "ogg"), ownAudio().map { it.extension }.sorted())
    }

    @Test
    fun anEmptyFileIsRefusedAndLeavesNothingBehind() {
        val activity = openEditor()
        pick(activity, "Silence.wav", "audio/wav", bytes(0))
        // A zero-byte file gets its own refusal message and, like the over-size case, leaves no
        // copy behind.
        ui.settle { "Audio file is empty" in texts(activity) }
        assertEquals(emptyList<File>(), ownAudio())
    }

    @Test
    fun aVoiceMessageIsRecordedSavedAndPlayedBack() {
        val heard = bytes(2048)
        // The property names the file whose bytes the recording should yield. The last assertion
        // checks that the saved message holds exactly those bytes.
        System.setProperty(MicrophoneStandIn.INPUT_PROPERTY, heard.path)
        val activity = record("Голосовое сообщение")

        ui.click(activity, "Прослушать")
        // Playback must request audio focus with alarm usage. The shadow AudioManager keeps the
        // last focus request for this check.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertEquals(android.media.AudioAttributes.USAGE_ALARM, focus.audioFocusRequest.audioAttributes.usage)

        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() }
        val saved = app.stored().single()
        val voice = saved.audioSources.single()
        assertEquals(AudioSource.VOICE, voice.kind)
        // A voice source is also stored as the alarm's voiceUri.
        assertEquals(voice.uri, saved.voiceUri)
        assertArrayEquals(heard.readBytes(), File(Uri.parse(voice.uri).path!!).readBytes())
    }

    @Test
    fun aDeletedVoiceMessageLeavesTheSectionAndTheStorage() {
        System.setProperty(MicrophoneStandIn.INPUT_PROPERTY, bytes(2048).path)
        val activity = record("Записей: 1")
        // One recording shows as Записей: 1 and as one file in the audio folder.
        assertEquals(1, ownAudio().size)
        // The message's own delete button, the first after its title (the step rows have theirs).
        val all = nodes(activity)
        // Dropping every node before the message title makes the first Удалить found the message's
        // own, not an earlier step row's.
        click(all.drop(all.indexOfFirst { label(it) == "Голосовое сообщение" }).first { label(it) == "Удалить" })
        ui.settle { "Записей нет" in texts(activity) }
        assertEquals(emptyList<File>(), ownAudio())
        assertTrue("Голосовое сообщение" !in texts(activity))
    }

    @Test
    fun aRecordingWithoutMicrophoneInputIsNotSaved() {
        // With no input property set, the failure message appears instead of a title.
        record("Не удалось сохранить голосовое сообщение")
        // No voice_ file may be left in filesDir either.
        assertTrue(app.filesDir.listFiles().orEmpty().none { it.name.startsWith("voice_") })
    }

    @Test
    fun leavingTheEditorWhileRecordingDeletesThePartialMessage() {
        System.setProperty(MicrophoneStandIn.INPUT_PROPERTY, bytes(2048).path)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val activity = openEditor()
        click(activity, "Записать голосовое сообщение")
        ui.settle { "Остановить запись" in texts(activity) }
        // Leaving stops the recorder (the stand-in writes its file then) and deletes what it wrote.
        click(nodes(activity).first { label(it) == "Назад" })
        // The stop button vanishing marks the end of recording. After that, neither a voice_ file
        // in filesDir nor anything in the audio folder may remain.
        ui.settle { "Остановить запись" !in texts(activity) }
        assertTrue(app.filesDir.listFiles().orEmpty().none { it.name.startsWith("voice_") })
        assertEquals(emptyList<File>(), ownAudio())
    }

    @Test
    fun aTooLongTitleIsStoredCutToEightyCharacters() {
        val activity = openEditor()
        // 15 × 7 = 105 characters are typed, ending in a space.
        ui.input(activity, "Название", "Подъём ".repeat(15))
        click(activity, "Шторм")
        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() }
        // trim drops the trailing space, leaving 104 characters, and take(80) keeps the first 80.
        // The stored title must equal exactly that.
        assertEquals("Подъём ".repeat(15).trim().take(80), app.stored().single().title)
    }
}
