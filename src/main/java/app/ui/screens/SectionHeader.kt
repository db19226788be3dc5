package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.vision.runComposable

/**
 * A card's header in the own-deck editor, as the first commit's GameScreenContent (kinds 1-2, the text and question
 * cards) calls it: the card's [title] and, when [removable], the delete button (ChipPresets.deleteCard, "Удалить
 * карточку") that runs [onRemove]. Written from that call.
 */
@Suppress("UNUSED_PARAMETER")
fun SectionHeader(title: String, removable: Boolean, onRemove: () -> Unit, composer: b3.m0_2, changed: Int) =
    runComposable(composer) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), fontSize = 17.sp)
            if (removable) IconButton(onRemove) { ChipPresets.deleteCard.invoke(b3.m0_2.wrap(currentComposer), 0) }
        }
    }
