package cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import theme.AppColors

/**
 * The content of the number grid's card button (ChallengeLambda kind 2, over the button's row):
 * how many numbers of the grid are found, or the message of the last tap.
 */
class CardContent(
    val scope: CoroutineScope,
    val application: MilevikApplication,
    val selected: MutableState<*>,
    val used: SnapshotStateList<String>,
    val message: MutableState<*>,
    val selection: MutableState<*>,
    val result: MutableState<*>,
    val progress: MutableState<*>,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    fun Content() {
        val text = (message.value as? String).orEmpty()
        Text(if (text.isEmpty()) "Найдено: ${used.size}" else text, color = AppColors.text)
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (contentBlock as ComposableLambda).invoke(this, composer, 0)
    }
}

private val contentBlock: @Composable (CardContent) -> Unit = { it.Content() }
