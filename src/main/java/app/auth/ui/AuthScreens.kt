@file:JvmName("AuthScreens")
package app.auth.ui

import androidx.compose.runtime.Composer
import app.billing.LabeledTextRow

/** A labelled switch row as ActionLambda kind 1 calls it (its mask and composer first): the first commit's LabeledTextRow. */
fun ToggleRow(changed: Int, composer: Composer, label: String, onChange: (Any?) -> Any?, checked: Boolean) =
    LabeledTextRow(changed, composer, label, onChange, checked)
