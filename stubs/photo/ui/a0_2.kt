// Compose join: photo.ui.a0_2 = alias of c2.a0_2 (Column MeasurePolicy holder); what c2.y_2.a / photo.ui.y_2.a return, so both alias locals accept it.
package photo.ui

open class a0_2(real: androidx.compose.ui.layout.MeasurePolicy) : c2.a0_2(real)
