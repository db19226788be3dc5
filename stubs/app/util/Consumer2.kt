/** androidx.core's Consumer of camera-video's recording events, under the name RecordingEventHandler implements. */
package app.util

typealias Consumer2 = androidx.core.util.Consumer<androidx.camera.video.VideoRecordEvent>
