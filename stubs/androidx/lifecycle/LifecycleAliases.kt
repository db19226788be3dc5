/** androidx.lifecycle classes under their obfuscated names: v_2 = LifecycleOwner, p_2 = Lifecycle.State. */
package androidx.lifecycle

typealias v_2 = LifecycleOwner
typealias p_2 = Lifecycle.State

/** o_2 = Lifecycle.Event */
typealias o_2 = Lifecycle.Event
