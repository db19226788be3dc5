package app.vision

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The dialog buttons' contents as the first commit's button specs (ShutdownSettings, VisionSettings) take them:
 * composable lambdas over a RowScope, each drawing DialogButtonContent's instance of that name.
 */
object AlarmViewModel {
    @JvmField val CONTINUE_BUTTON_ONE: @Composable RowScope.() -> Unit = { DialogButtonContent.CONTINUE_BUTTON_ONE(this) }
    @JvmField val DISABLE_BUTTON: @Composable RowScope.() -> Unit = { DialogButtonContent.DISABLE_BUTTON(this) }
    @JvmField val CONTINUE_BUTTON_TWO: @Composable RowScope.() -> Unit = { DialogButtonContent.CONTINUE_BUTTON_TWO(this) }
    @JvmField val SHOW_ANSWER_BUTTON_ONE: @Composable RowScope.() -> Unit = { DialogButtonContent.SHOW_ANSWER_BUTTON_ONE(this) }
    @JvmField val SHOW_ANSWER_BUTTON_TWO: @Composable RowScope.() -> Unit = { DialogButtonContent.SHOW_ANSWER_BUTTON_TWO(this) }
    @JvmField val SHOW_ANSWER_BUTTON_THREE: @Composable RowScope.() -> Unit = { DialogButtonContent.SHOW_ANSWER_BUTTON_THREE(this) }
    @JvmField val SHOW_ANSWER_BUTTON_FOUR: @Composable RowScope.() -> Unit = { DialogButtonContent.SHOW_ANSWER_BUTTON_FOUR(this) }
    @JvmField val SHOW_ANSWER_BUTTON_FIVE: @Composable RowScope.() -> Unit = { DialogButtonContent.SHOW_ANSWER_BUTTON_FIVE(this) }
}
