package app.support

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.ui.graphics.vector.ImageVector

/** "package:<this app>", the data of the per-app settings screens. */
fun getPackageUri(context: Context): Uri = Uri.parse("package:" + context.packageName)

/** The system screen of this app's details (the fallback of every settings action). */
fun createAppDetailsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, getPackageUri(context))

/**
 * Starts the first intent that some activity resolves; false when none does. Outside an activity
 * the intent is started as a new task.
 */
fun startFirstResolvableActivity(context: Context, vararg intents: Intent): Boolean {
    for (intent in intents) {
        if (context.packageManager.resolveActivity(intent, 0) == null) continue
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return runCatching { context.startActivity(intent) }.isSuccess
    }
    return false
}

/** The screen where the user lets this app install updates (API 26+), else app details. */
fun openUnknownSourcesSettings(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startFirstResolvableActivity(
            context,
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, getPackageUri(context)),
            createAppDetailsIntent(context),
        )
    } else {
        startFirstResolvableActivity(context, createAppDetailsIntent(context))
    }
}

/**
 * The maker's own autostart / background-start screens, most specific first. Makers whose shells
 * keep no such list (stock Android, Pixel...) get none.
 */
fun autostartIntents(manufacturer: String): List<Intent> {
    val components = when (manufacturer.lowercase()) {
        "xiaomi", "redmi", "poco" -> listOf(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        )
        "huawei", "honor" -> listOf(
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        )
        "oppo", "realme", "oneplus" -> listOf(
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        )
        "vivo", "iqoo" -> listOf(
            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        )
        "samsung" -> listOf(
            ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"),
        )
        "asus" -> listOf(
            ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
        )
        else -> emptyList()
    }
    return components.map { Intent().setComponent(it) }
}

/** Opens the maker's autostart screen; where none resolves, this app's details. */
fun openAutoStartSettings(context: Context) {
    val intents = autostartIntents(Build.MANUFACTURER) + createAppDetailsIntent(context)
    startFirstResolvableActivity(context, *intents.toTypedArray())
}

/** The chevron of an expanded section (DialogLambda kind 1): material's Rounded.ExpandLess. */
fun getExpandLessIcon(): ImageVector = Icons.Rounded.ExpandLess

/** An enum's entries from its values() (kotlin's enumEntries, as DeckConstants calls it). */
fun <E : Enum<E>> enumEntries(values: Array<E>): enums.EnumEntries<E> = enums.EnumEntries.of(values)

/** A picked photo copied into the app's storage, its uri there (UriLoadingCoroutine's load: media.copyToStorage). */
fun loadUri(context: Context, uri: Uri): String = media.copyToStorage(context, uri)
