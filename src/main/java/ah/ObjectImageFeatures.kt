/*
 * Holds an image's colour histogram, luminance and edge block vectors, and difference hash.
 */
package ah

data class ObjectImageFeatures(
    val colorHistogram: FloatArray,
    val luminanceBlocks: FloatArray,
    val edgeBlocks: FloatArray,
    val differenceHash: Long,
)
