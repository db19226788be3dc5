/** Declaration: okhttp3.MediaType under the made-up name app.core2.ContentType. */
package app.core2

typealias ContentType = okhttp3.MediaType
