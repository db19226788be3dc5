/** Stand-in for ML Kit's ImageLabel (ML Kit is not served by the registry): a label's text and confidence. */
package com.google.mlkit.vision.label

class ImageLabel(val text: String, val confidence: Float) {
    override fun toString(): String = "ImageLabel($text, $confidence)"
}
