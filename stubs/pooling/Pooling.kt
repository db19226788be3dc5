/** OkHttp 5's connection pool core and its listener (R8-merged, absent from OkHttp 4) as app/alarm/ObjectWrapper.kt (kind 24) builds them: they hold the values. */
package pooling

import exchange.ExchangeFactory
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner

open class ConnectionEvents {
    companion object {
        @JvmField val NONE = ConnectionEvents()
    }
}

class ConnectionPoolCore(val taskRunner: TaskRunner, val timeUnit: TimeUnit, val listener: ConnectionEvents, val exchangeFactory: ExchangeFactory)
