/**
 * camera-lifecycle's ProcessCameraProvider under its obfuscated name c1.h_2; c() = unbindAll() (callers import it).
 * On this machine, which has no camera, the provider the news recording gets (awaitInstance, MediaUtils.awaitCameraProvider)
 * is the video camera stand-in (standin.camera.VideoRecordingStandIn), with the provider's method names.
 */
package c1

import android.content.Context
import standin.camera.VideoRecordingStandIn

typealias h_2 = VideoRecordingStandIn

fun VideoRecordingStandIn.c() = unbindAll()

private val provider: VideoRecordingStandIn by lazy { VideoRecordingStandIn() }

/** ProcessCameraProvider.awaitInstance(context): the process's one provider. */
fun awaitInstance(context: Context): h_2 = provider
