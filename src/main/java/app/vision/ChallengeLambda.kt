/*
 * A composable function object whose three constructors each set a kind number and store their
 * arguments in shared, loosely typed fields; invoke then casts those fields back according to
 * kind. Kind 0 shows an arithmetic problem with an answer field, check button, feedback text and
 * reveal button. Kind 1 lays out a grid of number cells sized from the BoxWithConstraintsScope
 * receiver. Any other kind wraps a CardContent in a full-width RoundedButton. The same field holds
 * different things per constructor, so every cast in invoke must match the constructor that ran.
 */
package app.vision

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cards.CardContent
import app.news.DispatchAction
import components.LabeledTextField
import components.RoundedButton
import forms.ValueChangeAction
import grid.NumberClickAction
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import model.Difficulty
import ru.milevik.app.MilevikApplication
import theme.AppColors

class ChallengeLambda : @Composable (Any?) -> Unit {
    /**
     * Set to 0, 1 or 2 by the constructor; the only thing invoke uses to decide how to read the
     * other fields.
     */
    val kind: Int
    val promptState: MutableState<*>
    val answerState: MutableState<*>
    /**
     * These fields are typed Any because their meaning changes with kind; for example onAnswer is
     * a callback for kinds 0 and 1 but the used list for kind 2.
     */
    val onAnswer: Any
    val onSubmit: Any
    val input: Any
    val data: Any
    val answers: Any
    val scope: Any

    /**
     * Grid setup, kind 1: numbers go to input, options to data and the used list to answers.
     */
    constructor(
        numbers: List<String>,
        options: List<String>,
        used: SnapshotStateList<String>,
        promptState: MutableState<*>,
        answerState: MutableState<*>,
        onAnswer: () -> Unit,
        onSubmit: () -> Unit,
        scope: CoroutineScope
    ) {
        kind = 1
        input = numbers
        data = options
        answers = used
        this.promptState = promptState
        this.answerState = answerState
        this.onAnswer = onAnswer
        this.onSubmit = onSubmit
        this.scope = scope
    }

    /**
     * Kind 2 setup with a shuffled mapping: used goes to onAnswer, selectionState to answers,
     * resultState to scope and progressState to onSubmit.
     */
    constructor(
        coroutineScope: CoroutineScope,
        application: MilevikApplication,
        promptState: MutableState<*>,
        used: SnapshotStateList<String>,
        answerState: MutableState<*>,
        selectionState: MutableState<*>,
        resultState: MutableState<*>,
        progressState: MutableState<*>
    ) {
        kind = 2
        input = coroutineScope
        data = application
        this.promptState = promptState
        onAnswer = used
        this.answerState = answerState
        answers = selectionState
        scope = resultState
        onSubmit = progressState
    }

    /**
     * Problem setup, kind 0: showAnswer is kept in answers and revealState in scope.
     */
    constructor(
        difficulty: Difficulty,
        question: MathProblem,
        promptState: MutableState<String>,
        answerState: MutableState<String>,
        onAnswer: () -> Unit,
        onSubmit: () -> Unit,
        showAnswer: MutableState<Boolean>,
        revealState: MutableState<*>
    ) {
        kind = 0
        input = difficulty
        data = question
        this.promptState = promptState
        this.answerState = answerState
        this.onAnswer = onAnswer
        this.onSubmit = onSubmit
        answers = showAnswer
        scope = revealState
    }

    @Composable
    override operator fun invoke(receiver: Any?) {
        // The else branch also catches any kind other than 0 and 1, though the constructors only
        // produce 2.
        when(kind) {
            0 -> {
                val question = data as MathProblem
                val showAnswer = answers as MutableState<Boolean>
                // Lowercased so the difficulty label reads naturally inside the sentence above the
                // problem.
                val difficultyLabel = (input as Difficulty).label.lowercase()


                Text(
                    text = "Реши пример · $difficultyLabel уровень",
                    color = AppColors.muted,
                    textAlign = TextAlign.Center
                )

                Text(question.prompt, color = AppColors.accent, fontSize = 42.sp, textAlign = TextAlign.Center)

                // Remembered with both states as keys, so the same ValueChangeAction is reused
                // across recompositions until either state object is replaced.
                val onValueChange = remember(promptState, answerState) { ValueChangeAction(promptState, answerState, 4) }
                LabeledTextField(
                    promptState.value as String,
                    onValueChange,
                    "Введи ответ"
                )

                // The correct answer line shows only after showAnswer becomes true; that state is
                // handed to the reveal action below.
                if (showAnswer.value) {
                    Text("Правильный ответ: ${question.answer}", color = AppColors.accent, textAlign = TextAlign.Center)
                }

                val onCheck = remember(promptState, question, onAnswer, answerState, onSubmit) {
                    DispatchAction(question, b3.j1_2.of(promptState as MutableState<Any?>), onAnswer, onSubmit, b3.j1_2.of(answerState as MutableState<Any?>), 5)
                }
                // Both the button and the feedback read answerState as a String, so in kind 0 it
                // must hold a String or the cast throws.
                CheckButton(answerState.value as String, onCheck)
                FeedbackMessage(answerState.value as String)

                val onReveal = remember(showAnswer, answerState, scope, onSubmit) {
                    RevealAction(onSubmit as () -> Unit, showAnswer, answerState, scope as MutableState<*>, 3)
                }
                TextButton(onClick = onReveal, content = RevealButtonContent)
            }
            1 ->{
                // The receiver must be a BoxWithConstraintsScope, since the cell sizes come from
                // its max width and height; any other receiver throws a ClassCastException.
                val constraintsScope = receiver as BoxWithConstraintsScope
                val options: List<String> = data as List<String>
                val total = input as List<String>
                val used = answers as SnapshotStateList<String>
                val coroutineScope = scope as CoroutineScope
                val size = total.size
                val maxWidth = constraintsScope.maxWidth.value
                val maxHeight = constraintsScope.maxHeight.value
                // Throws IllegalArgumentException for an empty list, more than 60 numbers, or a
                // zero-sized box.
                require(size in 1..60)
                require(maxWidth > 0f)
                require(maxHeight > 0f)


                // More numbers means more columns, so large sets fit without tiny rows.
                val columns = when {
                    size >= 50 -> 10          // 50–60 → 10 в строке
                    size >= 25 -> 6           // 25–49 → 6 в строке
                    else -> 5                 // 1–24 → 5 в строке
                }

                require(size > 0)
                // Ceiling division: 37 numbers at 6 columns gives (37 + 5) / 6 = 7 rows.
                val rowCount = (size + columns - 1) / columns
                val spacing = when {
                    size >= 50 -> 2f        // меньше отступы
                    size >= 25 -> 4f      // средние отступы
                    else -> 6f            // большие отступы
                }

                // Ячейка делит доступное место поровну, высота не больше 1.38 ширины
                val verticalGaps = (rowCount - 1) * spacing
                // Example with 37 numbers in a 360 by 600 box: columns 6, spacing 4, so cellWidth
                // is (360 - 20) / 6 ≈ 56.7.
                val cellWidth = ((maxWidth - (columns - 1) * spacing) / columns).coerceAtLeast(1f)
                // Continuing the example: (600 - 24) / 7 ≈ 82.3 is capped at 1.38 × 56.7 ≈ 78.2,
                // so cells never grow taller than that ratio.
                val cellHeight = min(((maxHeight - verticalGaps) / rowCount).coerceAtLeast(1f), 1.38f * cellWidth)
                // Continuing: min(27.2, 28.2) = 27.2 is clamped into 14–25, giving 25.
                val fontSize = min(cellWidth * 0.48f, 0.36f * cellHeight).coerceIn(14f, 25f)

                // Rows are chunked from options, while size and column count come from total;
                // re-chunked only when options or columns change.
                val rows = remember(options, columns) { options.chunked(columns) }
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
                    for (row in rows) {
                        Row(
                            Modifier.fillMaxWidth().height(cellHeight.dp),
                            horizontalArrangement = Arrangement.spacedBy(spacing.dp)
                        ) {
                            // Loops over the full column count so a short last row is padded with
                            // weighted Spacers and its cells keep the same width as the rows
                            // above.
                            for (i in 0 until columns) {
                                val number = row.getOrNull(i)


                                if (number == null) {
                                    Spacer(Modifier.weight(1f))
                                } else{
                                    // Checked per cell on every recomposition; used is a snapshot
                                    // list, so adding a number recolors its cell.
                                    val isUsed = used.contains(number)
                                    val selected = promptState.value == number
                                    // A selected cell takes the highlight color even if it is also
                                    // used; corner radius is a smaller percentage for 50 or more
                                    // numbers.
                                    val background = Modifier.weight(1f).fillMaxSize().background(
                                        if (selected) AppColors.highlight else if (isUsed) AppColors.accent else Color(0xFF1A1A1D),
                                        RoundedCornerShape(if (total.size >= 50) 9 else 14)
                                    )
                                    // Keyed on number among the others, so each cell keeps its own
                                    // NumberClickAction across recompositions.
                                    val onClick = remember(promptState, total, used, answerState, onAnswer, onSubmit, coroutineScope, number) {
                                        NumberClickAction(number, total, used, onAnswer as () -> Unit, onSubmit as () -> Unit, coroutineScope, promptState, answerState)
                                    }
                                    Box(background.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
                                        // Labels longer than four characters drop to 14 sp so they
                                        // stay on one line in narrow cells.
                                        Text(
                                            number,
                                            color = if (!isUsed && !selected) AppColors.text else Color(y3.s_2.b.toULong()),
                                            fontSize = (if (number.length > 4 && fontSize > 14f) 14f else fontSize).sp,
                                            fontWeight = g5.k_2.f0,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Casts each field back in the same order the kind 2 constructor stored them and
                // hands them to CardContent as the button's content.
                val application = data as MilevikApplication
                RoundedButton(
                    Modifier.fillMaxWidth(),
                    content = rememberComposableLambda(
                        458751502,
                        true,
                        CardContent(
                            input as CoroutineScope,
                            application,
                            promptState,
                            onAnswer as SnapshotStateList<String>,
                            answerState,
                            answers as MutableState<*>,
                            scope as MutableState<*>,
                            onSubmit as MutableState<*>
                        )
                    )
                )

            }
        }


    }
}
