// Made-up name of kotlinx.coroutines.Job.
package coroutines

typealias TaskHandle = kotlinx.coroutines.Job
