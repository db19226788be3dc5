/** OkHttp internals under the names app/alarm/ObjectWrapper.kt (kind 24) uses: TaskScheduler = TaskRunner, RouteStore = RouteDatabase. */
package scheduling

typealias TaskScheduler = okhttp3.internal.concurrent.TaskRunner
typealias RouteStore = okhttp3.internal.connection.RouteDatabase
