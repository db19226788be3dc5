package ru.milevik.app.alarm

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/** The device's default vibrator, as the ringing alarm uses it (vibrate, cancel). */
class VibrationHelper(context: Context) {
    val vibrator: Vibrator? =
        if (Build.VERSION.SDK_INT >= 31) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Vibrator::class.java)
        }
}
