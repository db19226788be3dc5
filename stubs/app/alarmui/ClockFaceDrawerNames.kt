/** Made-up internals of ClockFaceDrawer's library kinds, declared only so that the merged class compiles (nothing in the first commit builds these kinds): the back-callback binding and progress handler (kinds 0, 1), the effect registration they return, and the activity's lifecycle scope slot that kind 2 reads. */
package app.alarmui

import androidx.lifecycle.Lifecycle
import callbacks.CallbackBinding
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import ru.milevik.app.alarm.AlarmActivity

interface BackCallbackBinding : CallbackBinding

interface BackProgressHandler {
    fun updateEnabled(enabled: Boolean)
}

class EffectRegistration(val scope: Any?, val props: Any?, val kind: Int)

/** The slot of one lifecycle's scope (a holder whose a is the AtomicReference); one per lifecycle. */
class ScopeSlot(val a: AtomicReference<Any?> = AtomicReference(null))

private val scopeSlots = WeakHashMap<Lifecycle, ScopeSlot>()

class LifecycleSlots(private val lifecycle: Lifecycle) : Lifecycle() {
    val a: ScopeSlot get() = synchronized(scopeSlots) { scopeSlots.getOrPut(lifecycle) { ScopeSlot() } }
    override fun addObserver(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.addObserver(observer)
    override fun removeObserver(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.removeObserver(observer)
    override val currentState: State get() = lifecycle.currentState
}

val AlarmActivity.lifecycleRegistry: LifecycleSlots get() = LifecycleSlots(lifecycle)
