/*
 * Provides the prefixed WorkManager log tag for storage-not-low tracking.
 */
package app.work.constraints

import androidx.work.Logger

internal object StorageNotLowTag {
        val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
    }
