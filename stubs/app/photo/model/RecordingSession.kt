/** Compose runtime's SnapshotStateList record as R8 outlined it under the made-up name RecordingSession: snapshotOf(list).values is the list's current values (toList). */
package app.photo.model

object RecordingSession {
    class Snapshot(val values: List<Any?>)

    fun snapshotOf(list: List<*>): Snapshot = Snapshot(list.toList())
}
