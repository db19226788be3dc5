/*
 * Implements several single-argument callbacks in one class, reading six captured values from
 * fields plus the call argument according to caseId. Case 0 places a box's measured children. Case
 * 1 stores a picked video into one meme card. Case 2 queues a photo import into one object card.
 * Every other caseId handles the camera's save result. Cases 1 and 2 clear their pending index
 * state before checking it, so each picker result is applied to at most one card.
 */
package photo.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.cards.MemeCardConfig
import app.cards.ObjectCardConfig
import app.ui.screens.PhotoImportJob
import camera.clearTargetFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.copyToStorage
import java.io.File
import kotlin.jvm.internal.Ref

// Several callbacks share this class; caseId selects which one runs.
class ContentCallback(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val fifth: Any?,
    public val sixth: Any?,
    public val caseId: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input0: Any?) {
        when (caseId) {
            0 -> {
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val measureScope = third as MeasureScope
                val boxWidth = fourth as Ref.IntRef
                val boxHeight = fifth as Ref.IntRef
                val policy = sixth as BoxMeasurePolicy
                val placementScope = input0 as Placeable.PlacementScope
                // Relies on the measure pass having filled every slot, since a null entry would
                // fail the cast. Each child is placed within the shared box width and height using
                // the policy's alignment.
                for ((index, placeable) in placeables.withIndex()) {
                    PlaceChildren.place(placementScope, placeable as Placeable, measurables[index], measureScope.layoutDirection, boxWidth.element, boxHeight.element, policy.alignment)
                }
            }

            1 -> {
                val deck = first as SnapshotStateList<Any?>
                val replaceIndexState = second as MutableState<Int?>
                val context = third as Context
                val tempUris = fourth as SnapshotStateList<String>
                val isAnswer = fifth as MutableState<Boolean>
                val error = sixth as MutableState<String?>
                val uri = input0 as Uri?
                val replaceIndex = replaceIndexState.value
                // Cleared before the checks, so a cancelled pick with a null uri also drops the
                // pending index instead of leaving it for the next result.
                replaceIndexState.value = null
                if (uri != null && replaceIndex != null && replaceIndex in deck.indices) {
                    // A copyToStorage failure becomes the error text, falling back to a fixed
                    // message when the exception has none. Success adds the stored path to
                    // tempUris and clears any earlier error.
                    val result = runCatching { copyToStorage(context, uri) }
                    result.onSuccess { path ->
                        tempUris.add(path)
                        val card = deck[replaceIndex] as MemeCardConfig
                        // isAnswer picks which side of the card is replaced; the other side keeps
                        // its old value through copy.
                        deck[replaceIndex] = if (isAnswer.value) card.copy(answerUri = path) else card.copy(promptUri = path)
                        error.value = null
                    }
                    val failure = result.exceptionOrNull()
                    if (failure != null) {
                        error.value = failure.message ?: "Не удалось добавить видео"
                    }
                }
            }

            2 -> {
                val deck = first as SnapshotStateList<Any?>
                val scope = second as CoroutineScope
                val animationButtonIndex = third as MutableState<Int?>
                val tempUris = fourth as SnapshotStateList<String>
                val context = fifth as Context
                val error = sixth as MutableState<String?>
                val uris = input0 as List<Uri>
                val idx = animationButtonIndex.value
                animationButtonIndex.value = null
                if (idx != null && idx in deck.indices && uris.isNotEmpty()) {
                    // A card holds at most five photos.
                    val free = 5 - (deck[idx] as ObjectCardConfig).photos.size
                    // Example: a card with 3 photos leaves 2 slots, passed on as the import limit;
                    // one with 5 or more leaves 0 and no job starts.
                    val remaining = if (free < 0) 0 else free
                    if (remaining != 0) {
                        // The import runs in a coroutine on the given scope, so this callback
                        // returns before any photo is copied.
                        scope.launch { PhotoImportJob(deck as SnapshotStateList<ObjectCardConfig>, idx, tempUris, uris, remaining, context, error)(this) }
                    }
                }
            }

            else -> {
                // Any caseId other than 0, 1 and 2 lands here, with the argument being the
                // camera's saved flag.
                val scope = first as CoroutineScope
                val cameraTargetFile = second as MutableState<File?>
                val onCancel = third as MutableState<() -> Unit>
                val onPhotoImportFailure = fourth as MutableState<(String) -> Unit>
                val context = fifth as Context
                val cameraPhotoUri = sixth as MutableState<Uri?>
                val saved = input0 as Boolean
                val targetFile = cameraTargetFile.value
                // The photo is accepted only if the camera reported success and the target file
                // exists as a regular file with at least one byte; the import then runs in a
                // launched coroutine.
                if (saved && targetFile != null && targetFile.isFile && targetFile.length() > 0L) {
                    scope.launch(block = androidx.lifecycle.k0_2(context, targetFile, cameraTargetFile, cameraPhotoUri, onPhotoImportFailure, null, 11))
                } else {
                    // Otherwise the target file state is cleared first. A declined capture then
                    // calls the current cancel handler, and a reported save with no usable file
                    // calls the failure handler with a retry message.
                    clearTargetFile(cameraTargetFile)
                    if (!saved) {
                        (onCancel as State<() -> Unit>).value.invoke()
                    } else {
                        (onPhotoImportFailure as State<(String) -> Unit>).value.invoke("Камера не сохранила фотографию. Попробуй ещё раз.")
                    }
                }
            }
        }
    }
}
