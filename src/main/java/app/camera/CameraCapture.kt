package app.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import app.news.DispatchAction
import java.io.File
import java.util.UUID

/**
 * The camera of a step's settings (StepEditorDialog's "Сфотографировать"), written from its caller; a tap is the
 * first commit's DispatchAction (its last branch): while a photo is being taken it does nothing; without the camera
 * permission it is asked (a request that fails gives [onError] "Не удалось запросить доступ к камере.", a granted one
 * opens the camera); else the camera app takes the photo into the app's files (reference_photos, shared through the
 * app's FileProvider) and [onCaptured] gets the photo's file URI; a cancelled photo is deleted.
 */
@Composable
fun rememberCameraCapture(onCaptured: (String) -> Unit, onError: (String) -> Unit): () -> Unit {
    val context = LocalContext.current
    val pending = remember { mutableStateOf<File?>(null) }
    val currentCaptured = rememberUpdatedState(onCaptured)
    val currentError = remember { mutableStateOf<Any?>(onError) }.apply { value = onError }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = pending.value ?: return@rememberLauncherForActivityResult
        pending.value = null
        if (taken && file.length() > 0L) currentCaptured.value(Uri.fromFile(file).toString()) else file.delete()
    }
    val launch = {
        val directory = File(context.filesDir, "reference_photos").apply { mkdirs() }
        val file = File(directory, "${UUID.randomUUID()}.jpg")
        pending.value = file
        runCatching { camera.launch(FileProvider.getUriForFile(context, context.packageName + ".files", file)) }
            .onFailure { pending.value = null; file.delete(); (currentError.value as (String) -> Unit)("Не удалось открыть камеру.") }
        Unit
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launch()
    }
    @Suppress("UNCHECKED_CAST")
    return remember(context) {
        DispatchAction(context, launch, b3.j1_2.of(pending as MutableState<Any?>), permission, b3.j1_2.of(currentError), 7)
    }
}
