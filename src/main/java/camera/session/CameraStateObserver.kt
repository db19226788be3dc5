package camera.session

import android.os.Build

/** The footer of the Profile tab: the app and the device it runs on. */
object CameraStateObserver {
    fun getFooterText(): String = "Milevik · Android ${Build.VERSION.RELEASE} · ${Build.MANUFACTURER} ${Build.MODEL}"
}
