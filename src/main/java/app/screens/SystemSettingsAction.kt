/*
 * Builds click handlers that open Android system settings screens, a mail composer or web pages.
 * Each factory returns a lambda, so nothing starts until the handler is invoked. Each settings
 * target lists its intents from most specific to most general and passes them in that order to
 * startFirstResolvableActivity, with the app details screen as the last fallback for most targets.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.connectivity.openNetworkSettings
import app.factory.createForContext
import app.support.createAppDetailsIntent
import app.support.getPackageUri
import app.support.openAutoStartSettings
import app.support.openUnknownSourcesSettings
import app.support.startFirstResolvableActivity
import app.web.openUrl
import g0.a1_2

internal enum class SystemSettingsTarget {
    BATTERY,
    ROM_AUTO_POWER,
    INSTALL_UPDATES,
    NOTIFICATIONS,
    EXACT_ALARMS,
    FULL_SCREEN_ALARM,
    ALARM_CHANNEL,
    APP_SETTINGS,
    SOUND_SETTINGS
}

internal fun systemSettingsAction(context: Context, target: SystemSettingsTarget): () -> Unit {
    return {
        when (target) {
            SystemSettingsTarget.BATTERY -> {
                // The first intent asks for an exemption for this package only, the second opens
                // the general optimisation list, and the third opens the app details screen.
                val intents = arrayOf(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, getPackageUri(context)),
                    Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                    createAppDetailsIntent(context)
                )
                startFirstResolvableActivity(context, *intents)
            }

            SystemSettingsTarget.ROM_AUTO_POWER -> openAutoStartSettings(context)
            SystemSettingsTarget.INSTALL_UPDATES -> openUnknownSourcesSettings(context)
            SystemSettingsTarget.NOTIFICATIONS -> {
                // Tries the app's notification settings first, then falls back to app details.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                startFirstResolvableActivity(
                    context,
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                    createAppDetailsIntent(context)
                )
            }

            SystemSettingsTarget.EXACT_ALARMS -> {
                // Below Android 12 (S) this branch does nothing, not even the app details
                // fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startFirstResolvableActivity(
                        context,
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, getPackageUri(context)),
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM),
                        createAppDetailsIntent(context)
                    )
                }
            }

            SystemSettingsTarget.FULL_SCREEN_ALARM -> {
                // Below API 34 (UPSIDE_DOWN_CAKE) this branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startFirstResolvableActivity(
                        context,
                        Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, getPackageUri(context)),
                        createAppDetailsIntent(context)
                    )
                }
            }

            SystemSettingsTarget.ALARM_CHANNEL -> {
                // The list tries this app's single channel, identified by the literal id, then the
                // app-wide notification page, then app details.
                val intents = arrayOf(
                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .putExtra(Settings.EXTRA_CHANNEL_ID, "milevik_alarm_ringing_v2"),
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                    createAppDetailsIntent(context)
                )
                startFirstResolvableActivity(context, *intents)
            }

            SystemSettingsTarget.APP_SETTINGS -> {
                // Even a single intent goes through the same helper, so it is handled the same way
                // as the longer lists.
                val intents = arrayOf(createAppDetailsIntent(context))
                startFirstResolvableActivity(context, *intents)
            }

            SystemSettingsTarget.SOUND_SETTINGS -> {
                val intents = arrayOf(
                    Intent(Settings.ACTION_SOUND_SETTINGS),
                    createAppDetailsIntent(context)
                )
                startFirstResolvableActivity(context, *intents)
            }
        }
    }
}

/**
 * The arguments 14 and null are passed through to openNetworkSettings unchanged.
 */
internal fun networkSettingsAction(context: Context): () -> Unit = {
    openNetworkSettings(14, context, null)
}

/**
 * Each call of the returned lambda constructs a new a1_2 for the captured context.
 */
internal fun componentFactory(context: Context) = { a1_2(context) }

internal fun contextValueFactory(context: Context) = { createForContext(context) }

/**
 * These three view actions call startActivity directly and are not wrapped in runCatching, so any
 * failure to start the activity reaches the caller.
 */
internal fun viewOfferAction(context: Context): () -> Unit = {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/offer/"))
    context.startActivity(intent)
}

internal fun viewTermsAction(context: Context): () -> Unit = {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms"))
    context.startActivity(intent)
}

internal fun viewPrivacyAction(context: Context): () -> Unit = {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
    context.startActivity(intent)
}

/**
 * The consent pages and the trailing-slash terms and privacy pages go through openUrl instead of a
 * bare ACTION_VIEW intent.
 */
internal fun marketingConsentAction(context: Context): () -> Unit = {
    openUrl(context, "https://app.example/marketing-consent/")
}

internal fun analyticsConsentAction(context: Context): () -> Unit = {
    openUrl(context, "https://app.example/app-analytics-consent/")
}

internal fun supportEmailAction(context: Context): () -> Unit = {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example")))
    }
}

internal fun openTermsAction(context: Context): () -> Unit = {
    openUrl(context, "https://app.example/terms/")
}

internal fun openPrivacyAction(context: Context): () -> Unit = {
    openUrl(context, "https://app.example/privacy/")
}
