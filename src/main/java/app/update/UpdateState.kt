package app.update

/**
 * A state of the app self-update that UpdateEvents publishes: IdleState, DownloadingState,
 * VerifyingState, ReadyState or FailedState.
 */
interface UpdateState

/** No update is being downloaded: none was found yet, or the installed version is the newest. */
object IdleState : UpdateState {
    override fun toString(): String = "Idle"
}

/** The update to [versionCode] could not be downloaded or verified; [message] tells the user why. */
data class FailedState(val versionCode: Int, val message: String) : UpdateState
