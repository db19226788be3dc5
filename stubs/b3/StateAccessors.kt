/** Compose State/MutableState's value accessors under their JVM names, as decompiled Kotlin calls them (callers import them): getValue() = value, setValue(v) = value = v. */
package b3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
