package app.ui3

import androidx.compose.runtime.Composable
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.ui.screens.QuestionEditorLambda

// The question cards' bodies as renderPanel and renderTitledPanel (AppUtilsKt) call them, written from those calls:
// the first commit's QuestionEditorLambda draws the question (its header with the delete button and its fields).

@Composable
fun ScreenContent(question: GuessCardConfig, onEdit: QuestionEditorLambda, questionIndex: Int, onDelete: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (join.Join.adapt(onEdit) as @Composable () -> Unit)()
}

@Composable
fun ScreenContent(question: TextPairConfig, onEdit: QuestionEditorLambda, title: String, onDelete: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (join.Join.adapt(onEdit) as @Composable () -> Unit)()
}
