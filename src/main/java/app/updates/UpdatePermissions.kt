package app.updates

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system setting that lets this app install updates. */
object UpdatePermissions {
    /** Opens "install unknown apps" for this package. */
    fun openInstallSettings(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
