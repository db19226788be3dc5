package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.remember
import app.screens2.ChevronRowLambda
import app.screens2.StatusRowLambda
import join.Join
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A settings row that opens something when clicked: the first commit's row body (ChevronRowLambda kind 0: the label and a chevron). */
@Composable
fun SettingsRow(label: String, onClick: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val row = remember(label) { Join.adapt(ChevronRowLambda(label, 0)) as @Composable () -> Unit }
    Box(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        row()
    }
}

/**
 * A setting that is on or off: the first commit's row body (StatusRowLambda: the title, its state in
 * words and the switch); a click anywhere on the row flips it too.
 */
@Composable
fun SettingsToggle(title: String, isOn: Boolean, enabled: Boolean, onToggle: zd.c_2) {
    @Suppress("UNCHECKED_CAST")
    val row = remember(isOn, onToggle, enabled, title) {
        Join.adapt(StatusRowLambda(isOn, onToggle, enabled, title)) as @Composable () -> Unit
    }
    Box(Modifier.fillMaxWidth().toggleable(value = isOn, enabled = enabled, role = Role.Switch, onValueChange = { onToggle(it) }).padding(vertical = 4.dp)) {
        row()
    }
}

/** A legal or help link: opens [url] in the browser. */
@Composable
fun LinkRow(label: String, url: String, context: Context) {
    SettingsRow(label) {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
