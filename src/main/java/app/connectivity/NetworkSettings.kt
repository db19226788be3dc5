package app.connectivity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.support.createAppDetailsIntent
import app.support.startFirstResolvableActivity

/**
 * Opens the phone's network settings (the caller's "no connection" action): the wireless screen,
 * then the general settings. [flags] and [extra] are what the compiled caller passes (14, null).
 */
fun openNetworkSettings(flags: Int, context: Context, extra: Any?) {
    startFirstResolvableActivity(
        context,
        Intent(Settings.ACTION_WIRELESS_SETTINGS),
        Intent(Settings.ACTION_SETTINGS),
        createAppDetailsIntent(context),
    )
}
