@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.camera3.OptionCard
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.ui.screens.ButtonPresets
import app.ui.screens.QuestionEditorLambda
import join.Join

// The step settings' entry cards as TaskEditorContent calls them (composer and $changed last).

/** One own question of the guessing step: the first commit's QuestionEditorLambda on a card. */
fun guessCardEditor(index: Int, card: GuessCardConfig, onUpdate: zd.c_2, onRemove: zd.a_2, composer: b3.m0_2, changed: Int) =
    draw(composer) { OptionCard(Modifier.fillMaxWidth()) { (Join.adapt(QuestionEditorLambda(card, onUpdate, index, onRemove)) as @Composable () -> Unit)() } }

/** One phrase and its continuation, under its label and delete button. */
fun textPairEditor(label: String, pair: TextPairConfig, onUpdate: zd.c_2, onRemove: zd.a_2, composer: b3.m0_2, changed: Int) =
    draw(composer) {
        OptionCard(Modifier.fillMaxWidth()) {
            EntryHeader(label, ButtonPresets.deleteVariant, onRemove)
            OutlinedTextField(pair.prompt, { onUpdate.invoke(pair.copy(prompt = it)) }, Modifier.fillMaxWidth(), label = { Text("Начало фразы") })
            OutlinedTextField(pair.answer, { onUpdate.invoke(pair.copy(answer = it)) }, Modifier.fillMaxWidth(), label = { Text("Правильное продолжение") })
        }
    }

/** One of the object's photos (index from 0), with its delete button. */
fun photoThumbnail(index: Int, changed: Int, composer: b3.m0_2, photo: String, onRemove: zd.a_2) =
    draw(composer) {
        OptionCard(Modifier.fillMaxWidth()) {
            EntryHeader("Ракурс ${index + 1}", ButtonPresets.skipStyle, onRemove)
            Text("Фото сохранено", fontSize = 13.sp)
        }
    }

@Suppress("UNCHECKED_CAST")
private fun draw(composer: b3.m0_2, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), 0)
    b3.m0_2.sync(composer)
}

@Composable
private fun EntryHeader(title: String, removeIcon: l3.g_2, onRemove: zd.a_2) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
        IconButton({ onRemove.invoke() }) { removeIcon.invoke(b3.m0_2.wrap(currentComposer), 0) }
    }
}

/** getStageHint under the name the step settings call it by: the text under the header. */
fun stepTitle(type: ah.DeckType): String = getStageHint(type)
