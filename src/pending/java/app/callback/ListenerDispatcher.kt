/*
 * Routes a CallbackResult by kind: 1 hands it to the listeners registered under the String key in
 * target, 0 writes it through the Serializer in target, and any other kind passes it to the
 * Consumer2 in target.
 */
package app.callback

import app.function.Consumer2
import app.runtime.Serializer

class ListenerDispatcher(
  @JvmField val kind: Int,
  @JvmField var target: Any?,
) : Consumer2<CallbackResult?> {
  constructor() : this(MODE_DIRECT, null)

  override fun accept(result: CallbackResult?) {
    when (kind) {
      MODE_REGISTERED -> {
        val key = target as String
        // The key's list is taken and removed under the lock, so listeners run unlocked and a
        // later result for that key finds no entry; a missing key returns without calling
        // anything.
        val listeners =
          synchronized(ListenerRegistry.lock) {
            val listeners = ListenerRegistry.listeners[key] ?: return
            ListenerRegistry.listeners.remove(key)
            listeners
          }
        for (listener in listeners) {
          listener.accept(result)
        }
      }
      MODE_SERIALIZER -> {
        // A missing result is reported as a failed one.
        val safeResult = result ?: CallbackResult(-3)
        val serializer = target as Serializer
        serializer.write(safeResult)
      }
      else -> {
        if (target == null) throw NullPointerException("Listener is not set.")
        val listener = target as Consumer2<CallbackResult?>
        listener.accept(result)
      }
    }
  }

  companion object {
    private const val MODE_DIRECT = 2
    private const val MODE_SERIALIZER = 0
    private const val MODE_REGISTERED = 1
  }
}
