// Made-up name of kotlinx.coroutines.cancel (CoroutineScope.cancel(cause)), forwarding to the real extension.
package coroutines

import kotlinx.coroutines.cancel

fun kotlinx.coroutines.CoroutineScope.cancel(cause: java.util.concurrent.CancellationException?) {
    this.cancel(cause)
}
