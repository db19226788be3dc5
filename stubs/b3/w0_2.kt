// Compose join: b3.w0_2 = androidx.compose.runtime.InvalidationResult (internal in the runtime, so declared again with its four values) as R8's RecomposeScopeImpl (b3.d2_2) returns it.
package b3

enum class w0_2 { IGNORED, SCHEDULED, DEFERRED, IMMINENT }
