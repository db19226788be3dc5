// Compose join: photo.ui.m1_2 = alias of c2.m1_2 (RowScope holder); the most-derived alias, what join.Join.hold makes of a real RowScope.
package photo.ui

open class m1_2(real: androidx.compose.foundation.layout.RowScope) : c2.m1_2(real)
