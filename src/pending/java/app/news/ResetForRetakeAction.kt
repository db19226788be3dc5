package app.news

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ac.MediaUtils
import java.io.File

/**
 * Wraps MediaUtils.resetForRetake as a no-argument function so it can be passed wherever a () ->
 * Unit callback is expected. Every state holder is passed through unchanged, and the reset itself
 * happens in that call.
 */
internal class ResetForRetakeAction(
    private val segments: SnapshotStateList<PhotoSegment>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val isRecording: MutableState<Boolean>,
    private val recordingFile: MutableState<File?>,
    private val recordingStatus: MutableState<RenderState>,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val elapsedSeconds: MutableIntState,
    private val startTimeMillis: MutableLongState,
    private val durationMillis: MutableLongState,
    private val hasPermission: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val lastTickMillis: MutableLongState,
    private val isSaved: MutableLongState,
    private val retakeFlag: MutableState<Boolean>,
    private val retakeCount: MutableState<Boolean>,
    private val retakeIndex: MutableIntState,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Each state is passed by name, and several share a type, so matching by name prevents two
        // holders from being swapped silently.
        MediaUtils.resetForRetake(
            segments = segments,
            permissionLauncher = permissionLauncher,
            isRecording = isRecording,
            recordingFile = recordingFile,
            recordingStatus = recordingStatus,
            errorMessage = errorMessage,
            isLoading = isLoading,
            elapsedSeconds = elapsedSeconds,
            startTimeMillis = startTimeMillis,
            durationMillis = durationMillis,
            hasPermission = hasPermission,
            isPlaying = isPlaying,
            isPaused = isPaused,
            lastTickMillis = lastTickMillis,
            isSaved = isSaved,
            retakeFlag = retakeFlag,
            retakeCount = retakeCount,
            retakeIndex = retakeIndex,
        )
    }
}
