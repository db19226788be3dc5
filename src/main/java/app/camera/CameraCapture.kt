package app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

/**
 * The camera of a step's settings (StepEditorDialog's "Сфотографировать"), written from its caller and from the
 * first commit's launch rule (DispatchAction's last branch): while a photo is being taken a tap does nothing; without
 * the camera permission it is asked (a request that fails gives [onError] "Не удалось запросить доступ к камере.",
 * a granted one opens the camera); else the camera app takes the photo into the app's files (reference_photos,
 * shared through the app's FileProvider) and [onCaptured] gets the photo's file URI; a cancelled photo is deleted.
 */
@Composable
fun rememberCameraCapture(onCaptured: (String) -> Unit, onError: (String) -> Unit): () -> Unit {
    val context = LocalContext.current
    val pending = remember { mutableStateOf<File?>(null) }
    val currentCaptured = rememberUpdatedState(onCaptured)
    val currentError = rememberUpdatedState(onError)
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
            .onFailure { pending.value = null; file.delete(); currentError.value("Не удалось открыть камеру.") }
        Unit
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launch()
    }
    return remember(context) {
        {
            if (pending.value == null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    runCatching { permission.launch(Manifest.permission.CAMERA) }
                        .onFailure { currentError.value("Не удалось запросить доступ к камере.") }
                } else {
                    launch()
                }
            }
        }
    }
}
