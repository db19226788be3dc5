/*
 * Checks a captured photo against reference strings. It decodes the file on the IO dispatcher and
 * runs on-device image labeling. It then compares the labels with the lowercased entries of
 * photoUris, updates the dialog state and calls the success or failure callback. The photo file is
 * deleted once decoding ends, and the decoded bitmap is recycled after labeling.
 */
package app.vision

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PhotoVerifier(
    private val file: File,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val photoUris: ArrayList<String>,
    private val isVerifying: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val isDialogShown: MutableState<Boolean>,
    private val photoList: MutableState<List<Uri>>,
    private val currentIndex: MutableIntState
) {
    suspend fun verify(scope: CoroutineScope) {
        val bmp = withContext(Dispatchers.IO) {
            // After 15 seconds the decode gives up and yields null, which below counts as a
            // mismatch.
            withTimeoutOrNull(15_000) {
                PhotoIO.safeDecodeForAnalysis(file, targetMax = 1024)
            }
        }
        file.delete()

        // Нераспознанное фото считается несовпадением
        val isSuccess = if (bmp == null) {
            false
        } else {
            try {
                withContext(Dispatchers.Default) {
                    // Labels with confidence below 0.7 are dropped by the labeler.
                    val options = ImageLabeling.getClient(
                        ImageLabelerOptions.Builder()
                            .setConfidenceThreshold(0.7f)
                            .build()
                    )
                    val image = InputImage.fromBitmap(bmp, 0)

                    // Локальная функция-хелпер
                    suspend fun getLabels(): List<String> =
                        suspendCoroutine<List<String>> { cont ->
                            options.process(image)
                                .addOnSuccessListener { labels ->
                                    cont.resume(labels.map { it.text.lowercase().trim() })  // ← lowercase!
                                }
                                .addOnFailureListener {
                                    // Failure and cancellation both resume with an empty list, so
                                    // those paths still resume the coroutine and end as a
                                    // mismatch.
                                    cont.resume(emptyList())
                                }
                                .addOnCanceledListener {
                                    cont.resume(emptyList())
                                }
                        }

                    val normalizedRef = photoUris.map { it.lowercase().trim() }
                    // The labeler client is closed even when labeling throws.
                    val refLabels = try { getLabels() } finally { options.close() }
                    if (refLabels.isEmpty()) return@withContext false
                    // Matching is exact after both sides are lowercased and trimmed. A label "Cup
                    // " becomes "cup" and matches a reference "CUP", but "coffee cup" would not.
                    refLabels.any { it in normalizedRef }
                }
            } finally {
                // Runs whether labeling returned or threw.
                if (!bmp.isRecycled) bmp.recycle()
            }
        }

        // Cleared before either callback runs, so the callbacks see verification as finished.
        isVerifying.value = false
        if (isSuccess) {
            message.value = "Объект подтверждён"
            onSuccess()
        } else {
            isDialogShown.value = true
            // Переходим к следующему фото по кругу, -1 при пустом списке
            currentIndex.intValue = if (photoList.value.isEmpty()) -1 else (currentIndex.intValue + 1) % photoList.value.size
            message.value =
                "Объект не совпал. Ты сфотографировал не тот объект. Сфотографируй предмет, который сохранил при настройке."
            onFailure()
        }
    }
}
