/*
 * Provides the prefixed WorkManager log tag for broadcast-receiver constraint tracking.
 */
package app.work.constraints

import androidx.work.Logger

internal object BroadcastReceiverConstraintTag {
    val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
