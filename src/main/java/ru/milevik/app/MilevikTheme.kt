package ru.milevik.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.theme.AppTheme

/** The app's MaterialTheme: the colours and typography of app.ui.theme.AppTheme around content. */
@Composable
fun MilevikTheme(content: @Composable () -> Unit) {
    val themed = remember(content) { app.core.g_2(content, true, -1_288_164_337) }
    AppTheme.ThemeContent(themed, b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
}
