package app.alarm.common

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.camera3.CameraUtilsKt

/** Content of a back button: the arrow the app's other screens use, described "Назад". */
val BackIcon: @Composable () -> Unit = { Icon(CameraUtilsKt.getArrowBackIcon(), "Назад") }
