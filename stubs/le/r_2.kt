// Obfuscated name of kotlinx.coroutines.CompletableDeferred.
package le

typealias r_2<T> = kotlinx.coroutines.CompletableDeferred<T>
