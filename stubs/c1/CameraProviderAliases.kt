/** camera-lifecycle's ProcessCameraProvider under its obfuscated name c1.h_2; c() = unbindAll() (callers import it). */
package c1

import androidx.camera.lifecycle.ProcessCameraProvider

typealias h_2 = ProcessCameraProvider

fun ProcessCameraProvider.c() = unbindAll()
