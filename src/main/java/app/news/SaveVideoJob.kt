/*
 * Marks a news recording as read, optionally deletes its file, then calls onSuccess. Cancellation
 * is rethrown so the coroutine ends normally, and any other exception becomes error state plus
 * onFailure unless isActive was cleared.
 */
package app.news

import androidx.compose.runtime.MutableState
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import ru.milevik.app.MilevikApplication

internal suspend fun SaveVideoJob(
    application: MilevikApplication,
    recordingName: String,
    deleteFile: Boolean,
    file: File,
    onSuccess: () -> Unit,
    isActive: AtomicBoolean,
    onFailure: () -> Unit,
    isSaving: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    saveState: MutableState<VideoCaptureState>
) {
    try {
        application.settingsStore.markNewsRead(recordingName)

        if (deleteFile) {
            // The result of delete is ignored, so a file that stays on disk still counts as
            // success.
            file.delete()
        }

        onSuccess()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The screen is gone, nobody is left to show the error to
        if (!isActive.get()) return

        isSaving.value = false
        errorMessage.value = "Не удалось сохранить прохождение выпуска"
        saveState.value = VideoCaptureState.ERROR
        onFailure()
    }
}
