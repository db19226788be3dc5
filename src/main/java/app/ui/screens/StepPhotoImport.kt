package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.storage.deleteReferenceFile
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.copyToStorage

// The reference photos of an object step in its settings (StepEditorDialog), written from their callers there.

/**
 * A photo taken or picked for the step (the first commit's DispatchFunction, last branch): with five photos already,
 * or the same one again, the stored copy is deleted and nothing changes; else it joins the step's photos and those
 * taken in this dialog, and the error line is cleared.
 */
fun handleCapturedPhoto(
    references: SnapshotStateList<String>,
    captured: SnapshotStateList<String>,
    context: Context,
    error: MutableState<String?>,
    storedUri: String,
) {
    if (references.size >= 5 || references.contains(storedUri)) {
        deleteReferenceFile(context, storedUri)
    } else {
        captured.add(storedUri)
        references.add(storedUri)
        error.value = null
    }
}

/**
 * A photo picked in the gallery ([picked] is null when the picker was closed): copied into the app's files on the IO
 * dispatcher, then handled as a taken one; a copy that fails shows its message (PhotoImportJob's).
 */
fun importPickedImage(
    references: SnapshotStateList<String>,
    scope: CoroutineScope,
    captured: SnapshotStateList<String>,
    context: Context,
    error: MutableState<String?>,
    picked: Uri?,
) {
    if (picked == null) return
    scope.launch {
        runCatching { withContext(Dispatchers.IO) { copyToStorage(context, picked) } }
            .onSuccess { handleCapturedPhoto(references, captured, context, error, it) }
            .onFailure { if (it is CancellationException) throw it; error.value = it.message ?: "Не удалось добавить часть фото" }
    }
}

/** The dialog leaving the screen: the photos taken in it are deleted unless they were saved (ImportCleanupTask). */
fun discardCapturedFiles(saved: AtomicBoolean, captured: SnapshotStateList<String>, context: Context) =
    ImportCleanupTask(saved, captured, context, 0).dispose()
