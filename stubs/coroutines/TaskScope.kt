// Made-up name of kotlinx.coroutines.CoroutineScope (used only from Kotlin under this name).
package coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
