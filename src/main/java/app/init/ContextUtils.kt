package app.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.icons.rounded.Flight

/** Context actions of the settings screens. */
object ContextUtils {
    /** material-icons' Rounded.Flight, as the stage icons (renderStageVariant, AppUtilsKt) call it under this name. */
    fun appIcon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Rounded.Flight
    const val SUPPORT_EMAIL = "support@company.example"

    /** Opens a new mail to the support address. */
    fun openSupport(context: Context) {
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
                    .putExtra(Intent.EXTRA_SUBJECT, "Milevik")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
