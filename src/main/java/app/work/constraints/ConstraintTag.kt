/*
 * Provides the prefixed WorkManager log tag for general constraint tracking.
 */
package app.work.constraints

import androidx.work.Logger

internal object ConstraintTag {
    val TAG = Logger.tagWithPrefix("ConstraintTracker")
}
