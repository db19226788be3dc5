package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A task the view model's scope runs, as NavigationActions builds it (view model, completion, kind). Kind 5, the
 * only one built, is the sign-out's: the session is forgotten on this device (AuthRepository.signOut: the tokens and
 * the cached subscription) and the user counts as signed out.
 */
class ViewModelTask(private val viewModel: MainViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.application.authRepository.signOut()
        viewModel.isAuthorized.value = false
    }
}
