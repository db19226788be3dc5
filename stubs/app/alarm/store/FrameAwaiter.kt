/** Compose runtime's BroadcastFrameClock.FrameAwaiter (internal there) under the name the decompiled code uses: the frame callback and the continuation it resumes; both are cleared once used. */
package app.alarm.store

import kotlin.coroutines.Continuation

class FrameAwaiter<R>(
    @JvmField var onFrame: ((Long) -> R)?,
    @JvmField var continuation: Continuation<R>?,
)
