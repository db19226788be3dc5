package app.vision

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ah.DeckType
import app.billing.categoryTitle
import app.billing.getStageHint

/**
 * A mini-game as a step of the wake sequence: the step's name and goal over the game's board (a
 * fixed-height area, since the sequence scrolls). The flight through five gates and the runner end
 * as their loops decide: won moves the sequence on, a crash counts an error and offers a new round;
 * the maze ends when the player reaches the exit.
 */
@Composable
fun GameStepTask(type: DeckType, onSolved: () -> Unit, onWrong: () -> Unit) {
    Text(categoryTitle(type), style = MaterialTheme.typography.titleMedium)
    Text(getStageHint(type))
    Box(Modifier.fillMaxWidth().height(420.dp).semantics { contentDescription = "Игровое поле" }) {
        when (type) {
            DeckType.PLAY_FLIGHT -> showActions(onSolved, onWrong)
            DeckType.PLAY_RUNNER -> showRunner(onSolved, onWrong)
            else -> showBoard(onSolved)
        }
    }
}
