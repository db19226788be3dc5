package app.ui.screens

import ah.AlarmStep
import app.alarm.ui.HomeScreenContent
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.applyCardChanges
import app.billing.getStageHint
import app.camera3.PrimaryButton
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.photo.model.DeckRepository
import app.ui.theme.AppTheme
import app.vision.GuessQuestion
import app.vision.QuizBank
import java.util.concurrent.atomic.AtomicBoolean
import join.Join

/**
 * A step's settings (StepEditorDialog's content), written from its caller and from the first commit's compiled form
 * of it (TaskEditorContent, left out: its body needs OptionItemContent and the other pieces of the decompiled editor;
 * its built-in questions card, HomeScreenContent kind 7, runs here). The header closes (the first commit's EditorCloseAction kind 1: discardImports) or saves; under the step type's
 * hint come the settings of the type: own questions of the guessing step (5, with the 90 built-in ones shown on
 * demand), phrases and their continuations (6), the object's name and up to five photos (7), the phrases to type
 * (11); other types have none. The edits go through the first commit's FieldUpdateHandler and DeckIndexRemover; both
 * save buttons run applyCardChanges (StepCallbackRef kinds 0 and 1), whose message shows under the settings.
 */
@Composable
fun TaskEditorContent(
    scrollState: ScrollState,
    task: AlarmStep,
    guessCards: SnapshotStateList<GuessCardConfig>,
    textPairs: SnapshotStateList<TextPairConfig>,
    error: MutableState<String?>,
    phrases: SnapshotStateList<String>,
    objectName: MutableState<String>,
    references: SnapshotStateList<String>,
    initialReferences: List<String>,
    onSave: (AlarmStep) -> Unit,
    saved: AtomicBoolean,
    captured: SnapshotStateList<String>,
    context: Context,
    onDismiss: () -> Unit,
    showBuiltIn: MutableState<Boolean>,
    onPhotograph: () -> Unit,
    gallery: ManagedActivityResultLauncher<String, Uri?>,
) {
    val accent = Color(AppTheme.accentColor.toULong())
    val secondary = Color(AppTheme.errorColor.toULong())
    val close = remember(saved, captured, context, onDismiss) { EditorCloseAction(saved, captured, onDismiss, context, 1) }
    val save = {
        applyCardChanges(task, guessCards, textPairs, phrases, references, initialReferences, onSave, saved, captured, error, objectName, context)
    }
    Surface(Modifier.fillMaxSize(), color = Color(0xFF080809), contentColor = Color(AppTheme.warningColor.toULong())) {
        Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton({ close() }) { Icon(Icons.Filled.Close, "Закрыть") }
                Column(Modifier.weight(1f)) {
                    Text("Настройка этапа", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    Text(task.title, color = accent, fontSize = 14.sp)
                }
                TextButton(save) { Text("Сохранить", color = accent) }
            }
            Column(
                Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(getStageHint(task.type), color = secondary)
                when (task.type.ordinal) {
                    5 -> {
                        // The first commit's built-in questions card (HomeScreenContent kind 7): title, text and the show/hide button.
                        OptionCard { (Join.adapt(HomeScreenContent(7, b3.j1_2.of(showBuiltIn))) as @Composable () -> Unit)() }
                        if (showBuiltIn.value) {
                            for (question in QuizBank.questions) OptionCard { Text((question as GuessQuestion).prompt) }
                        }
                        guessCards.forEachIndexed { index, card ->
                            // The first commit's card body (QuestionEditorLambda): title, delete button and three fields.
                            OptionCard { QuestionCard(card, FieldUpdateHandler(any(guessCards), index, 0), index, DeckIndexRemover(DeckRepository(guessCards), index, 0)) }
                        }
                        TextButton({ guessCards.add(GuessCardConfig("", "", emptyList())) }) { Text("+ Добавить своё задание") }
                    }
                    6 -> {
                        textPairs.forEachIndexed { index, pair ->
                            val update = FieldUpdateHandler(any(textPairs), index, 1)
                            OptionCard {
                                Header("Фраза ${index + 1}", ButtonPresets.deleteVariant, DeckIndexRemover(DeckRepository(textPairs), index, 1))
                                Field(pair.prompt, "Начало фразы") { update(pair.copy(prompt = it)) }
                                Field(pair.answer, "Правильное продолжение") { update(pair.copy(answer = it)) }
                            }
                        }
                        TextButton({ textPairs.add(TextPairConfig("", "")) }) { Text("+ Добавить вариант") }
                    }
                    7 -> {
                        Field(objectName.value, "Название объекта") { objectName.value = it }
                        Text("Нужно пять фотографий одного объекта с разных сторон. Во время сигнала Wakely сравнит новое фото со всеми пятью ракурсами.", color = secondary, fontSize = 13.sp)
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // At most five photos of the object: both buttons stop at five.
                            TextButton(onPhotograph, Modifier.weight(1f), enabled = references.size < 5) { Text("Сфотографировать") }
                            TextButton({ gallery.launch("image/*") }, Modifier.weight(1f), enabled = references.size < 5) { Text("Выбрать из галереи") }
                        }
                        Text("Добавлено ${references.size} из 5", color = if (references.size != 5) secondary else accent)
                        references.forEachIndexed { index, _ ->
                            OptionCard {
                                Header("Ракурс ${index + 1}", ButtonPresets.skipStyle, DeckIndexRemover(DeckRepository(references), index, 2))
                                Text("Фото сохранено", color = secondary, fontSize = 13.sp)
                            }
                        }
                    }
                    11 -> {
                        phrases.forEachIndexed { index, phrase ->
                            val update = FieldUpdateHandler(any(phrases), index, 2)
                            OptionCard {
                                Header("Фраза ${index + 1}", ButtonPresets.removeButtonContent, DeckIndexRemover(DeckRepository(phrases), index, 3))
                                Field(phrase, "Текст для набора") { update(it) }
                            }
                        }
                        TextButton({ phrases.add("") }) { Text("+ Добавить фразу") }
                    }
                    else -> OptionCard { ButtonPresets.defaultStepBody.invoke(b3.m0_2.wrap(currentComposer), 0) }
                }
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                Spacer(Modifier.height(12.dp))
            }
            PrimaryButton("Сохранить настройки", save, Modifier.padding(horizontal = 20.dp, vertical = 12.dp), true)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun any(list: SnapshotStateList<*>) = list as SnapshotStateList<Any>

/** The card each setting is drawn on (CameraUtilsKt.optionCard). */
@Composable
private fun OptionCard(content: @Composable () -> Unit) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF171719), contentColor = Color.White),
    ) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/** One own question of the guessing step, drawn by the first commit's QuestionEditorLambda. */
@Composable
private fun QuestionCard(card: GuessCardConfig, update: FieldUpdateHandler, index: Int, remover: DeckIndexRemover) {
    @Suppress("UNCHECKED_CAST")
    val body = remember(card, index) {
        val onEdit = object : zd.c_2 { override fun invoke(p1: Any?): Any? = update(p1) }
        val onDelete = object : zd.a_2 { override fun invoke(): Any? = remover.invoke() }
        Join.adapt(QuestionEditorLambda(card, onEdit, index, onDelete)) as @Composable () -> Unit
    }
    body()
}

/** An entry's title and its delete button (the row of QuestionEditorLambda and the pair and phrase editors). */
@Composable
private fun Header(title: String, removeIcon: l3.g_2, onRemove: DeckIndexRemover) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
        // The first commit's delete icons (DeleteActionLambda kinds 9, 8 and 1).
        IconButton({ onRemove.invoke() }) { removeIcon.invoke(b3.m0_2.wrap(currentComposer), 0) }
    }
}

@Composable
private fun Field(value: String, label: String, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) })
}
