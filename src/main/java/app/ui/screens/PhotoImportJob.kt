/*
 * Loads the pending items off the main thread, then either attaches the resulting strings to the
 * card at index and to sources, or deletes their reference files when that card is gone.
 * errorState ends up null unless some load failed.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.storage.deleteReferenceFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cards.ObjectCardConfig as PhotoCard

class PhotoImportJob(
    private val selected: SnapshotStateList<PhotoCard>,
    private val index: Int?,
    private val sources: SnapshotStateList<String>,
    private val pending: List<Any?>,
    private val count: Int,
    private val context: Context,
    private val errorState: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val results = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (UriLoadingCoroutine(pending, count, context, null, 0) as suspend CoroutineScope.() -> List<Result<Any?>>)()
        }
        // A null index or one outside the list, checked only after loading returns, leaves nowhere
        // to attach, so each loaded file is deleted.
        if (index !in selected.indices) {
            val dup = results.mapNotNull { it.getOrNull() as String? }
            dup.forEach { deleteReferenceFile(context, it) }
            return
        }
        val items = results.mapNotNull { it.getOrNull() as String? }
        sources.addAll(items)
        val card = selected[index!!]
        // Example: 3 existing URIs plus 4 new distinct ones make 7, trimmed to the first 5, while
        // sources still gets all 4.
        selected[index] = card.copy(referenceUris = (card.referenceUris + items).distinct().take(5))
        errorState.value = when {
            results.isEmpty() -> null
            // Shows the first failure's message, or the fixed fallback text when no failure
            // carries one.
            results.any { it.isFailure } -> results
                .firstNotNullOfOrNull { it.exceptionOrNull()?.message }
                ?: "Не удалось добавить часть фото"
            else -> null
        }
    }
}
