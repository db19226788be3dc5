/** CallbackToFutureAdapter.Resolver under the name app/alarm/ObjectWrapper.kt (kind 25) uses: attaches nothing, its tag names the kind and target. */
package callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter

class IndexedCallback(private val kind: Int, private val target: Any) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = "IndexedCallback($kind, ${target.javaClass.simpleName})"
}
