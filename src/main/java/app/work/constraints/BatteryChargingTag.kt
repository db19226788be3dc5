/*
 * Provides the prefixed WorkManager log tag for battery charging tracking.
 */
package app.work.constraints

import androidx.work.Logger

internal object BatteryChargingTag {
    val TAG = Logger.tagWithPrefix("BatteryChrgTracker")
}
