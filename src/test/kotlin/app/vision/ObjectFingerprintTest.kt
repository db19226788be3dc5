/*
 * Builds synthetic 64x64 frames whose foreground mask marks one rectangle, then checks the object
 * pipeline on them. The pipeline takes bounds from the mask, extracts features inside those
 * bounds, quantizes colours into bins and makes a square crop around a rectangle. Two frames built
 * the same way must give equal histograms, luminance blocks and hashes. An object with another
 * colour and stripe pattern in the same rectangle must differ in both hash and histogram. Too
 * narrow a rectangle or an empty mask must give null.
 */
package app.vision

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectFingerprintTest {
    /** A 64x64 frame with an object (foreground 1) in [16, 48) x [20, 44), coloured and textured by the lambdas. */
    private fun frame(color: (Int, Int) -> FloatArray, shade: (Int, Int) -> Float): ObjectImageMatrix {
        val n = 64 * 64
        val gray = FloatArray(n); val r = FloatArray(n); val g = FloatArray(n); val b = FloatArray(n); val fg = FloatArray(n)
        for (y in 0 until 64) for (x in 0 until 64) {
            // The pixels are stored row by row, so index = y * 64 + x. Outside the rectangle every
            // channel is 0.1 and the mask is 0.
            val i = y * 64 + x
            val inside = x in 16 until 48 && y in 20 until 44
            val c = if (inside) color(x, y) else floatArrayOf(0.1f, 0.1f, 0.1f)
            r[i] = c[0]; g[i] = c[1]; b[i] = c[2]
            gray[i] = if (inside) shade(x, y) else 0.1f
            fg[i] = if (inside) 1f else 0f
        }
        return ObjectImageMatrix(64, 64, gray, r, g, b, fg)
    }

    /**
     * A red object with vertical stripes four pixels wide, alternating 0.9 and 0.3 in gray.
     */
    private fun redStriped() = frame({ _, _ -> floatArrayOf(1f, 0.2f, 0.1f) }, { x, _ -> if ((x / 4) % 2 == 0) 0.9f else 0.3f })

    @Test
    fun sameObjectGivesTheSameFingerprintAndAnotherObjectADifferentOne() {
        // With the flag false, the bounds come back as the mask's rectangle with exclusive ends,
        // matching [16, 48) x [20, 44).
        val rect = redStriped().computeBounds(false)
        assertEquals(ImageRect(16, 20, 48, 44), rect)
        val first = redStriped().extractFeatures(rect!!)!!
        // A second frame built identically must reproduce every feature exactly, since the
        // tolerance is 0.
        val again = redStriped().extractFeatures(rect)!!
        assertArrayEquals(first.featureVector.colorHistogram, again.featureVector.colorHistogram, 0f)
        assertArrayEquals(first.featureVector.luminanceBlocks, again.featureVector.luminanceBlocks, 0f)
        assertEquals(first.featureVector.differenceHash, again.featureVector.differenceHash)
        // Here the mask fills the whole rectangle, and the score is asserted to be 1.
        assertEquals(1f, first.siluetteScore)

        // A blue object with horizontal stripes three rows high in the same rectangle, so only
        // colour and texture differ from the red one.
        val other = frame({ _, _ -> floatArrayOf(0.1f, 0.3f, 1f) }, { _, y -> if ((y / 3) % 2 == 0) 0.8f else 0.2f })
            .extractFeatures(rect)!!
        assertNotEquals(first.featureVector.differenceHash, other.featureVector.differenceHash)
        assertFalse(first.featureVector.colorHistogram.contentEquals(other.featureVector.colorHistogram))
        // The red object fills bin (3*4+0)*4+0 = 48, the blue one bin (0*4+1)*4+3 = 7.
        assertEquals(48, ColorHistogram.quantizeColor(1f, 0.2f, 0.1f))
        assertEquals(7, ColorHistogram.quantizeColor(0.1f, 0.3f, 1f))
    }

    @Test
    fun tooSmallObjectsGiveNoBoundsAndNoFingerprint() {
        val empty = frame({ _, _ -> floatArrayOf(0f, 0f, 0f) }, { _, _ -> 0f })
        // This reuses the empty frame's channels with an all-zero mask, so no pixel is foreground
        // and computeBounds returns null.
        val blank = ObjectImageMatrix(64, 64, empty.gray, empty.red, empty.green, empty.blue, FloatArray(64 * 64))
        assertNull(blank.computeBounds(false))
        // Narrowing the same object's rectangle to 23 pixels wide (16 to 39) makes extractFeatures
        // return null.
        assertNull(redStriped().extractFeatures(ImageRect(16, 20, 39, 44)))
    }

    @Test
    fun cropAroundTheObjectIsASquareKeptInsideTheImage() {
        // (2 * 0.5 + 1) * 40 = 80, centred on (30, 25) and pushed back inside a 100x90 image.
        assertEquals(ImageRect(0, 0, 80, 80), ImageRect(10, 10, 50, 40).scaledCropRect(0.5f, 100, 90))
        // Here the box (40, 30)-(60, 50) has side 20, so the square is (2 * 1 + 1) * 20 = 60.
        // Centred on (50, 40), it spans 20..80 by 10..70 and already fits in 100x90, so it is not
        // moved.
        assertEquals(ImageRect(20, 10, 80, 70), ImageRect(40, 30, 60, 50).scaledCropRect(1f, 100, 90))
    }
}
