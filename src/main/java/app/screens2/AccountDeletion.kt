package app.screens2

import app.alarm.store.j1_2
import errors.errorMessage
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication

/**
 * The confirm button's action of the account deletion dialog that PaymentScreenContent kind 1 draws (SetupActions
 * kind 1, pending: the coroutine it launches, androidx.lifecycle.k0_2, is not in the first commit), as
 * ProfileScreen's confirm button runs it: [deleting] while the server deletes the account, then the dialog
 * ([asked]) closes and [onDone] reloads, or a failure's message goes to [error].
 */
object AccountDeletion {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun action(scope: kotlinx.coroutines.CoroutineScope, application: MilevikApplication, onDone: functions.Action, error: j1_2<*>, deleting: j1_2<*>, asked: j1_2<*>): functions.Action =
        object : functions.Action {
            override fun invoke(): Any {
                val busy = deleting as j1_2<Boolean>
                busy.value = true
                scope.launch {
                    runCatching { application.authRepository.deleteAccount() }
                        .onSuccess { (asked as j1_2<Boolean>).value = false; onDone.invoke() }
                        .onFailure { e -> (asked as j1_2<Boolean>).value = false; (error as j1_2<String?>).value = errorMessage("Не удалось удалить аккаунт", e) }
                    busy.value = false
                }
                return Unit
            }
        }
}
