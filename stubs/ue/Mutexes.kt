// Obfuscated names of kotlinx.coroutines.sync: a_2 Mutex (j = unlock, c = lock with its continuation), c_2 MutexImpl.
package ue

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

interface a_2 : kotlinx.coroutines.sync.Mutex {
    fun j(owner: Any?) = unlock(owner)

    fun c(continuation: Continuation<Any?>): Any? =
        (suspend { lock(null) }).startCoroutineUninterceptedOrReturn(continuation)
}

interface c_2 : a_2
