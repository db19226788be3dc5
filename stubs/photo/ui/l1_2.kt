// Compose join: photo.ui.l1_2 = alias of c2.l1_2 (Row MeasurePolicy holder); what c2.k1_2.a / photo.ui.k1_2.a return, so both alias locals accept it.
package photo.ui

open class l1_2(real: androidx.compose.ui.layout.MeasurePolicy) : c2.l1_2(real)
