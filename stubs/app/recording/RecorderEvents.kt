/** camera-video's recording events under the names RecordingEventHandler gives them: VideoRecordEvent and its Start, Status (FrameEvent) and Finalize (StopEvent). */
package app.recording

typealias RecorderEvent = androidx.camera.video.VideoRecordEvent
typealias StartEvent = androidx.camera.video.VideoRecordEvent.Start
typealias FrameEvent = androidx.camera.video.VideoRecordEvent.Status
typealias StopEvent = androidx.camera.video.VideoRecordEvent.Finalize
