/** Compose runtime's MutableLongState under the name RecordingEventHandler gives its clocks (update = setLongValue, in app.news). */
package app.alarm.store

typealias Timer = androidx.compose.runtime.MutableLongState
