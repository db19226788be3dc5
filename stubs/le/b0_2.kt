// Obfuscated name of kotlinx.coroutines.CoroutineStart.
package le

typealias b0_2 = kotlinx.coroutines.CoroutineStart
