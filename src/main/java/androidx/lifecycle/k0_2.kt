package androidx.lifecycle

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import camera.clearTargetFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.copyToStorage
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The app's import coroutine of an R8-merged coroutine class under this name, written from ContentCallback's camera
 * branch (kind 11). Its other kinds are library and app code that pending files build (SetupActions,
 * MultiStateContinuation, SuspendTaskCoroutine, AnimatedValues) and are not written: they are refused.
 * Kind 11: the photo the camera saved into the target file is copied into the app's storage off the main thread and
 * the camera photo state gets the copy's URI; a failed copy hands its message to the failure callback the state holds;
 * the target file is cleared either way.
 */
@Suppress("UNCHECKED_CAST")
class k0_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 11) { "androidx.lifecycle.k0_2 kind $kind is not written" }
        val context = first as Context
        val targetFile = second as File
        val photoUri = fourth as MutableState<Uri?>
        val onFailure = fifth as State<(String) -> Unit>
        try {
            runCatching { withContext(Dispatchers.IO) { copyToStorage(context, Uri.fromFile(targetFile)) } }
                .onSuccess { photoUri.value = Uri.parse(it) }
                .onFailure { if (it is CancellationException) throw it; onFailure.value.invoke(it.message ?: "Камера не сохранила фотографию. Попробуй ещё раз.") }
        } finally {
            clearTargetFile(third as MutableState<File?>)
        }
    }
}
