/*
 * Provides the prefixed WorkManager log tag for battery-not-low tracking.
 */
package app.work.constraints

import androidx.work.Logger

internal object BatteryNotLowTag {
    val TAG = Logger.tagWithPrefix("BatteryNotLowTracker")
}
