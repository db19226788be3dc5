/*
 * Property reference bound to a MutableState receiver. Reading or invoking it returns the state's
 * current value, and reflection resolves it through Reflection.property0.
 */
package app.ui3

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty0
import app.alarm.store.MutableState

class ValueProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0(receiver, owner, name, signature, flags), KProperty0<Any?> {

    public override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun get(): Any? = (receiver as MutableState<*>).value

    override fun invoke(): Any? = get()
}
