package app.storage

import android.content.Context
import android.net.Uri
import java.io.File

// Written from their callers (StepEditorDialog's discardImports and applyCardChanges, ImportCleanupTask, the photo
// import of a step's settings): the app's own copies of picked or taken photos are deleted by their URI.

/**
 * Deletes the file behind [uri] when it is one of the app's own files (a file URI under the app's files folder, as
 * the imports and the camera write them); a picture of the gallery or any other URI is left alone.
 */
fun deleteImportedFile(context: Context, uri: String) {
    val parsed = runCatching { Uri.parse(uri) }.getOrNull() ?: return
    if (parsed.scheme != "file") return
    val file = File(parsed.path ?: return).canonicalFile
    val root = context.filesDir.canonicalFile
    if (file.path.startsWith(root.path + File.separator)) file.delete()
}

/** A reference photo of an object step: the same rule as [deleteImportedFile]. */
fun deleteReferenceFile(context: Context, uri: String) = deleteImportedFile(context, uri)
