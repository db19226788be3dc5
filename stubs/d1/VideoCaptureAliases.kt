/**
 * camera-video's VideoCapture<Recorder> and Recording under their obfuscated names d1.w0_2 and d1.l0_2, and its Recorder (d1.Recorder). On this machine,
 * which has no camera, the capture and recording the news recording gets are the video camera stand-in's
 * (standin.camera.VideoRecordingStandIn.Capture, Recording and Recorder), with CameraX's method names.
 */
package d1

typealias w0_2 = standin.camera.VideoRecordingStandIn.Capture
typealias l0_2 = standin.camera.VideoRecordingStandIn.Recording
typealias Recorder = standin.camera.VideoRecordingStandIn.Recorder
typealias RecorderBuilder = standin.camera.VideoRecordingStandIn.Recorder.Builder
