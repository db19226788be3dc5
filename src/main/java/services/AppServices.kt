package services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication

/**
 * The server's side of a session started (UpdateCheckLambda.invokeCheckAccess): the app open is reported for this
 * device (BillingRepository.reportAppOpen), off the caller, a failure dropped.
 */
fun startAppServices(app: MilevikApplication) {
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        runCatching { app.billingRepository.reportAppOpen() }
    }
}
