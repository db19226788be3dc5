package app.vision

import ah.ObjectImageFeatures

/**
 * One object patch cut from a frame (ObjectImageMatrix.extractFeatures): where it sits, how large
 * it is, how much of it is foreground (siluetteScore), how much texture and colour it carries
 * (detailScore), its feature vector and the colour histogram of its foreground pixels.
 */
data class ObjectPatchFingerprint(
    val centerX: Float,
    val centerY: Float,
    val rectSize: Int,
    val siluetteScore: Float,
    val detailScore: Float,
    val featureVector: ObjectImageFeatures,
    val histogram: FloatArray,
)
