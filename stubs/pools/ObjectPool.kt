/** androidx.core's Pools.SimplePool under the name app/alarm/ObjectWrapper.kt uses. */
package pools

typealias ObjectPool = androidx.core.util.Pools.SimplePool<Any>
