/*
 * Wraps a no-argument call to MediaUtils.resetForRetake as a function object. The constructor
 * captures the segment list, the permission launcher and each recording, timing, playback and
 * retake state holder. invoke passes them all through by name, so a caller can trigger the reset
 * without holding any of that state itself.
 */
package app.news

import androidx.activity.compose.ManagedActivityResultLauncher
import app.alarm.store.q1_2 as MutableIntState
import app.alarm.store.r1_2 as MutableLongState
import app.alarm.store.j1_2 as MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ac.MediaUtilsNews as MediaUtils
import java.io.File

/**
 * Extending FunctionReferenceImpl with arity 0 and MediaUtils as owner lets this object stand
 * where a no-argument function reference is expected; invoke takes nothing because everything
 * resetForRetake needs was captured here.
 */
internal class ResetForRetakeAction(
    private val segments: SnapshotStateList<PhotoSegment>,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val isRecording: MutableState<Any?>,
    private val recordingFile: MutableState<Any?>,
    private val recordingStatus: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val isLoading: MutableState<Any?>,
    private val elapsedSeconds: MutableIntState,
    private val startTimeMillis: MutableLongState,
    private val durationMillis: MutableLongState,
    private val hasPermission: MutableState<Any?>,
    private val isPlaying: MutableState<Any?>,
    private val isPaused: MutableState<Any?>,
    private val lastTickMillis: MutableLongState,
    private val isSaved: MutableLongState,
    private val retakeFlag: MutableState<Any?>,
    private val retakeCount: MutableState<Any?>,
    private val retakeIndex: MutableIntState,
    private val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, MediaUtils::class.java, "resetRecording", "resetRecording()V", 0), zd.a_2, fe.f_2 {
    /**
     * Reads no state itself: each holder is passed as the same object the screen uses, so
     * resetForRetake works on the values current at the moment of the call, not at construction.
     */
    override fun invoke() {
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
