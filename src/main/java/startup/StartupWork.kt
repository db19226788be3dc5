package startup

import android.content.Context
import app.updates.AppUpdateCenter

/**
 * The start-up work of a session that the access check allows (UpdateCheckLambda.invokeCheckAccess): the update
 * check is queued now, as the first MainActivity.onStart ran before that check could allow it.
 */
fun scheduleStartupWork(context: Context) {
    AppUpdateCenter.refresh(context)
}
