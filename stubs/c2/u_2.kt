// Compose join: c2.u_2 = androidx.compose.foundation.layout.BoxScope, the scope a Box's content lambda (GameSurfaceContent) receives.
package c2

typealias u_2 = androidx.compose.foundation.layout.BoxScope
