/*
 * The contract for a track: a timestamp, a state, an update entry point, and optionality that
 * defaults to false.
 */
package app.core2

abstract class BaseTrack {
    open val isOptional: Boolean
        get() = false
    abstract val timeMillis: Long
    abstract val state: TrackState

    abstract fun update(value: mf.g_2)

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
