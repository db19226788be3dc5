/** CallbackToFutureAdapter.getFuture under the name app/alarm/ObjectWrapper.kt (kind 25) uses. */
package deferred

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

object Deferreds {
    fun <T> of(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)
}
