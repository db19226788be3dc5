/** Stand-in for ML Kit's default image labeler options (ML Kit is not served by the registry): the confidence threshold under which labels are dropped (ML Kit's default 0.5). */
package com.google.mlkit.vision.label.defaults

class ImageLabelerOptions private constructor(val confidenceThreshold: Float) {
    class Builder {
        private var threshold = 0.5f

        fun setConfidenceThreshold(threshold: Float): Builder {
            this.threshold = threshold
            return this
        }

        fun build(): ImageLabelerOptions = ImageLabelerOptions(threshold)
    }
}
