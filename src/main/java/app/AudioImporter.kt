package app

import ah.AlarmAudioSource
import ah.AudioSource
import android.content.Context
import android.net.Uri
import app.alarm.db.MediaAssetEntity
import app.audio.AudioLimits
import app.audio.UserAudioAsset
import app.files.FileGuard
import data.AudioFormats
import data.SavedSound
import domain.SoundCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

/**
 * The user's own sounds (MilevikApplication.audioLibraryRepository; also named AudioStorage): imported melodies and
 * recorded voice messages, kept as files in files/audio and listed in the media_assets table. Written from its
 * callers: [importAudio] repeats the melody import of MultiStateContinuation kind 20 and [observeAssets] the listing
 * of MultiStepCollector kind 8 (those merged classes don't compile yet); [saveVoiceMessage] is what
 * CaptureCoroutine's saving branch calls with a finished recording.
 */
class AudioImporter(val application: MilevikApplication) {
    val audioDir: File = File(application.filesDir, "audio")
    val directory: File get() = audioDir
    private val changes = MutableStateFlow(0)

    /** MultiStateContinuation kind 20. */
    suspend fun importAudio(source: Uri): SavedSound = withContext(Dispatchers.IO) {
        val importer = this@AudioImporter
        val context: Context = importer.application
        val audioDir = importer.audioDir
        // Only content URIs are accepted, and the storage directory must exist after mkdirs.
        require(source.scheme == "content") { "Unsupported audio source" }
        audioDir.mkdirs()
        require(audioDir.isDirectory) { "Audio storage is unavailable" }
        prepare(importer)
        val sizeLimit = maxImportSize(importer)
        val displayName = runCatching {
            context.contentResolver.query(source, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        val title = displayName?.let { name ->
            val cleaned = Regex("[\\p{Cntrl}\\r\\n]").replace(name.substringAfterLast('/', name), " ")
            cleaned.trim().take(80).takeUnless { it.isBlank() }
        } ?: "Своя мелодия"
        val mimeType = context.contentResolver.getType(source)
        var extension = title.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (!AudioFormats.SUPPORTED_EXTENSIONS.contains(extension)) {
            extension = when (mimeType?.lowercase(Locale.ROOT)) {
                "audio/x-wav" -> "wav"
                "audio/aac" -> "aac"
                "audio/ogg" -> "ogg"
                "audio/wav" -> "wav"
                "audio/flac" -> "flac"
                "audio/mpeg" -> "mp3"
                else -> "m4a"
            }
        }
        val tempFile = File(audioDir, ".import-" + UUID.randomUUID() + ".tmp")
        val target = File(audioDir, "audio-" + UUID.randomUUID() + "." + extension)
        try {
            val input = context.contentResolver.openInputStream(source)
                ?: throw IllegalStateException("Audio file is unavailable")
            input.use { stream ->
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(8192)
                    var copied = 0L
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) break
                        copied += read.toLong()
                        AudioFormats.ensureWithinLimit(sizeLimit, copied)
                        output.write(buffer, 0, read)
                    }
                }
            }
            verifyAudioFile(importer, tempFile)
            if (!tempFile.renameTo(target)) {
                val moved = runCatching {
                    tempFile.copyTo(target, false)
                    tempFile.delete()
                    true
                }.getOrDefault(false)
                if (!moved) throw IllegalArgumentException("Audio file could not be saved")
            }
            saveImportedAudio(importer, target, title, SoundCategory.MUSIC)
        } catch (e: Throwable) {
            tempFile.delete()
            target.delete()
            throw e
        }
    }

    /** A finished recording: moved into the audio folder under the same checks, and listed as a voice message. */
    suspend fun saveVoiceMessage(file: File): UserAudioAsset = withContext(Dispatchers.IO) {
        audioDir.mkdirs()
        require(audioDir.isDirectory) { "Audio storage is unavailable" }
        val target = File(audioDir, "voice-" + UUID.randomUUID() + ".m4a")
        try {
            verifyAudioFile(this@AudioImporter, file)
            if (!file.renameTo(target)) {
                file.copyTo(target, false)
                file.delete()
            }
            val source = saveImportedAudio(this@AudioImporter, target, "Голосовое сообщение", SoundCategory.VOICE)
            UserAudioAsset(System.currentTimeMillis(), source)
        } catch (e: Throwable) {
            target.delete()
            throw e
        }
    }

    /**
     * An own sound deleted (the voice messages' delete, VoiceRecorderScreen's onDelete): its row, then its file when the
     * app owns it and it lies in the audio storage. A sound that is not listed is left alone.
     */
    suspend fun deleteAsset(source: AlarmAudioSource) = withContext(Dispatchers.IO) {
        val dao = application.database.getMediaDao()
        val entity = dao.userAudio().firstOrNull { it.uri == source.uri } ?: return@withContext
        dao.deleteAsset(entity.id)
        val file = Uri.parse(entity.uri).path?.let(::File)
        if (entity.ownedByApp && file != null && runCatching { FileGuard.verify(directory, file) }.isSuccess) file.delete()
        changes.value++
    }

    /** The own sounds, newest first, as MultiStepCollector kind 8 maps the stored rows. */
    fun observeAssets(): Flow<List<UserAudioAsset>> = changes.map {
        val destination = ArrayList<UserAudioAsset>()
        for (entity in application.database.getMediaDao().userAudio()) {
            val asset = runCatching {
                val source = when (entity.kind) {
                    "audio_voice" -> AudioSource.VOICE
                    "audio_music" -> AudioSource.MUSIC
                    else -> return@runCatching null
                }
                if (entity.ownedByApp) {
                    val path = Uri.parse(entity.uri).path ?: return@runCatching null
                    FileGuard.verify(directory, File(path))
                }
                UserAudioAsset(entity.createdAtEpochMillis, AlarmAudioSource(entity.uri, source, entity.displayName))
            }.getOrNull()
            if (asset != null) destination.add(asset)
        }
        destination
    }

    companion object {
        /** Leftovers of an import that was cut off (its temp files) are removed before a new one. */
        @JvmStatic
        fun prepare(importer: AudioImporter) {
            importer.audioDir.listFiles { file -> file.name.startsWith(".import-") && file.name.endsWith(".tmp") }
                ?.forEach { it.delete() }
        }

        /** One file may hold at most AudioLimits' 50 MiB (52428800 bytes). */
        @JvmStatic
        fun maxImportSize(importer: AudioImporter): Long = 52428800L

        /** AudioLimits' checks against the whole library: an empty file, a too large one, a full library. */
        @JvmStatic
        fun verifyAudioFile(importer: AudioImporter, file: File) {
            val librarySize = importer.audioDir.listFiles { it -> it.isFile && it.canonicalFile != file.canonicalFile }
                ?.sumOf { it.length() } ?: 0L
            AudioLimits.checkAudioSize(librarySize, file.length())
        }

        @JvmStatic
        suspend fun saveImportedAudio(importer: AudioImporter, target: File, title: String, category: SoundCategory): SavedSound {
            val uri = Uri.fromFile(target).toString()
            val kind = if (category == SoundCategory.VOICE) "audio_voice" else "audio_music"
            importer.application.database.getMediaDao().insertAsset(
                MediaAssetEntity(0, null, kind, uri, title, true, System.currentTimeMillis())
            )
            importer.changes.value++
            return AlarmAudioSource(uri, category, title)
        }
    }
}
