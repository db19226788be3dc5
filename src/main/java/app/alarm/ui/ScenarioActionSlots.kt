/*
 * Provides five shared composable slots, each an instance whose kind picks one fixed piece of UI
 * in Content. The class implements the three-argument function type itself, so an instance can be
 * passed straight to an API that expects a composable block over some scope. invoke ignores that
 * scope and runs Content through the composer it receives.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

internal class ScenarioActionSlots(
    private val kind: Int
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Kept as a composable lambda so that invoke can call it in its lowered (Composer, Int) shape;
     * the unchecked cast in invoke depends on that shape.
     */
    private val slot: @Composable () -> Unit = { Content() }

    /**
     * The slot as the runtime calls a composable block over the scope it is drawn in (a list item, a button's row);
     * ComposableLambdaCache wraps each in an l3.g_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        (slot as (androidx.compose.runtime.Composer, Int) -> Unit)(b3.m0_2.real(composer), changed)
        b3.m0_2.sync(composer)
    }

    @Composable
    fun Content() {
        // Kinds 0 and 2 render the same text and color, 1 is a 120 dp blank gap, and 3 uses the
        // default text color; any other value, including 4, falls through to the header.
        when (kind) {
            0 -> Text("Удалить", color = Color(AppTheme.infoColor.toULong()))

            1 -> Spacer(modifier = Modifier.height(120.dp))

            2 -> Text("Удалить", color = Color(AppTheme.infoColor.toULong()))

            3 -> Text("Отмена")

            else -> Text("Активные сценарии", color = Color(AppTheme.errorColor.toULong()))
        }
    }

    companion object {
        @JvmField val DeleteAction = ScenarioActionSlots(0)

        @JvmField val SpacerItem = ScenarioActionSlots(1)

        @JvmField val DeleteTextAction = ScenarioActionSlots(2)

        @JvmField val CancelAction = ScenarioActionSlots(3)

        @JvmField val ActiveScenariosHeader = ScenarioActionSlots(4)
    }
}
