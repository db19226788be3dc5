/** OkHttp 5's connection-planning settings (R8-merged, absent from OkHttp 4) as app/alarm/ObjectWrapper.kt (kind 24) builds them: it holds the values. */
package exchange

import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RouteDatabase

class ExchangeFactory(
    val taskRunner: TaskRunner,
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int,
    val pingInterval: Int,
    val retryOnFailure: Boolean,
    val fastFallback: Boolean,
    val routes: RouteDatabase,
)
