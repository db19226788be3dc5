/*
 * Runs as a Compose disposal callback that deletes the files gathered during an import, unless the
 * canceled flag is set. Kind 0 removes imported files, and any other kind removes reference files.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.storage.deleteImportedFile
import app.storage.deleteReferenceFile
import java.util.concurrent.atomic.AtomicBoolean

class ImportCleanupTask(
    private val canceled: AtomicBoolean,
    private val imported: SnapshotStateList<String>,
    private val context: Context,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> if (!canceled.get()) {
                // Blank entries are skipped and the set drops duplicates, so each path is deleted
                // only once.
                imported.asSequence()
                    .filter { it.isNotBlank() }
                    .toSet()
                    .forEach { deleteImportedFile(context, it) }
            }
            else -> if (!canceled.get()) {
                imported.asSequence()
                    .filter { it.isNotBlank() }
                    .toSet()
                    .forEach { deleteReferenceFile(context, it) }
            }
        }
    }
}
