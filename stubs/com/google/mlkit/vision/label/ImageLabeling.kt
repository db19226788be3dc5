/**
 * Stand-in for ML Kit's on-device image labeling (com.google.mlkit:image-labeling is not served by the registry), with
 * only what app.vision.PhotoVerifier calls: getClient(options).process(image) gives the labels of the image, those at
 * or above the options' confidence threshold. It really looks at the picture, from simple image statistics instead of
 * ML Kit's model: each pixel of a grid of at most 64x64 samples is taken to HSV; when at least 5% of them carry
 * colour (saturation >= 0.25, value >= 0.2), the labels are the colour families of those pixels (Red, Orange, Yellow,
 * Green, Blue, Purple, Pink), each with its share of the coloured pixels as confidence; a colourless picture is
 * labelled White, Gray or Black by brightness, with its share of the pixels.
 */
package com.google.mlkit.vision.label

import android.graphics.Color
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

object ImageLabeling {
    @JvmStatic
    fun getClient(options: ImageLabelerOptions): ImageLabeler = ImageLabeler(options.confidenceThreshold)
}

class ImageLabeler internal constructor(private val threshold: Float) {
    fun process(image: InputImage): Task<List<ImageLabel>> =
        try {
            Task.forResult(label(image).filter { it.confidence >= threshold }.sortedByDescending { it.confidence })
        } catch (e: Exception) {
            Task.forException(e)
        }

    fun close() {}

    private fun label(image: InputImage): List<ImageLabel> {
        val bitmap = image.bitmap
        check(!bitmap.isRecycled) { "The image's bitmap is recycled" }
        val stepX = maxOf(1, bitmap.width / 64)
        val stepY = maxOf(1, bitmap.height / 64)
        val hsv = FloatArray(3)
        val hues = mutableMapOf<String, Int>()
        val grays = mutableMapOf<String, Int>()
        var total = 0
        var y = stepY / 2
        while (y < bitmap.height) {
            var x = stepX / 2
            while (x < bitmap.width) {
                Color.colorToHSV(bitmap.getPixel(x, y), hsv)
                total++
                if (hsv[1] >= 0.25f && hsv[2] >= 0.2f) {
                    hues.merge(hueFamily(hsv[0]), 1, Int::plus)
                } else {
                    grays.merge(if (hsv[2] >= 0.8f) "White" else if (hsv[2] < 0.2f) "Black" else "Gray", 1, Int::plus)
                }
                x += stepX
            }
            y += stepY
        }
        if (total == 0) return emptyList()
        val coloured = hues.values.sum()
        return if (coloured >= total * 0.05f) {
            hues.map { (name, count) -> ImageLabel(name, count.toFloat() / coloured) }
        } else {
            grays.map { (name, count) -> ImageLabel(name, count.toFloat() / total) }
        }
    }

    private fun hueFamily(hue: Float): String = when {
        hue < 15f || hue >= 345f -> "Red"
        hue < 45f -> "Orange"
        hue < 70f -> "Yellow"
        hue < 165f -> "Green"
        hue < 255f -> "Blue"
        hue < 290f -> "Purple"
        else -> "Pink"
    }
}
