/*
 * Creates one tracker per system constraint as soon as the holder is built. Each tracker gets the
 * application context and the shared background executor. Battery charging, battery-not-low and
 * storage-not-low use SystemStateTracker with selectors 0, 1 and 2; the network constraint uses
 * its own NetworkConstraintTracker.
 */
package app.work.constraints

import android.content.Context
import executor.BackgroundExecutor
import tracking.StateTracker

// The last argument of SystemStateTracker selects which system state it follows.
class ConstraintTrackers(
    val context: Context,
    taskExecutor: BackgroundExecutor
) {
    val batteryChargingTracker: StateTracker = SystemStateTracker(
        context.applicationContext,
        taskExecutor,
        0
    )
    /**
     * Unlike the others, this one is typed as the concrete SystemStateTracker.
     */
    val batteryNotLowTracker: SystemStateTracker = SystemStateTracker(
        context.applicationContext,
        taskExecutor,
        1
    )
    val networkStateTracker: StateTracker = NetworkConstraintTracker(
        context.applicationContext,
        taskExecutor
    )
    val storageNotLowTracker: StateTracker = SystemStateTracker(
        context.applicationContext,
        taskExecutor,
        2
    )
}
