package ru.milevik.app

import androidx.compose.runtime.Composable
import app.navigation.MainViewModel
import app.ui.mainScreen

/** MainActivity's content: the main screen with its bottom tabs (app.ui.MainUi.mainScreen). */
@Composable
fun MainScreen(viewModel: MainViewModel) {
    mainScreen(viewModel)
}
