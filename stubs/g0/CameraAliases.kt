/** CameraX's ImageProxy under its obfuscated name g0.n0, and the members R8 renamed on it and its planes (callers import them): b = width, a = height, l = planes, k0 = imageInfo; a plane's n = buffer, p = rowStride, o = pixelStride. */
package g0

import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

typealias n0 = ImageProxy

fun ImageProxy.b(): Int = width
fun ImageProxy.a(): Int = height
fun ImageProxy.l(): Array<ImageProxy.PlaneProxy> = planes
fun ImageProxy.k0(): ImageInfo = imageInfo
fun ImageProxy.PlaneProxy.n(): ByteBuffer = buffer
fun ImageProxy.PlaneProxy.p(): Int = rowStride
fun ImageProxy.PlaneProxy.o(): Int = pixelStride
