package app.capture

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.news.IdProperty
import app.news.MilevikNewsEpisode
import app.news.RecordingPhase
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

/**
 * The news episode screen's start (RecordEpisodeScreen's LaunchedEffect over its episodes): the first episode not
 * yet done (its id, IdProperty, not among the settings' used news ids) becomes the screen's [script]; with none left the phase is FINISHED. With the
 * camera and microphone permissions the phase is READY, otherwise both are asked ([permissionLauncher]) and the
 * answer goes on (app.alarmui.LauncherCallbacks).
 */
class LoadScriptTask(
    private val scripts: List<*>,
    private val application: MilevikApplication,
    private val permissionLauncher: ActivityResultLauncher<*>,
    private val phase: MutableState<Any?>,
    private val script: MutableState<Any?>,
    private val hasPermissions: MutableState<Any?>,
    continuation: Any?,
) : app.news.NewsLaunchTask() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(scope: CoroutineScope) {
        val done = application.settingsStore.loadDisabledSources()
        val next = scripts.filterIsInstance<MilevikNewsEpisode>().firstOrNull { IdProperty.get(it) !in done }
        if (next == null) {
            phase.value = RecordingPhase.FINISHED
            return
        }
        script.value = next
        if (hasPermissions.value == true) {
            phase.value = RecordingPhase.READY
        } else {
            (permissionLauncher as ActivityResultLauncher<Any?>).launch(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
        }
    }
}
