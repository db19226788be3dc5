/** Stand-in for ML Kit's InputImage (ML Kit is not served by the registry), with only what app.vision.PhotoVerifier calls: an image made from a bitmap and its rotation. */
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmap: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
