/*
 * Fetches one page using the initial key and the provider's current index, then emits it to the
 * sink.
 */
package app.paging

import app.camera5.CameraUseCaseCloser
import util.future.UseCaseSession

suspend fun loadPage(
    sink: UseCaseSession,
    source: CameraUseCaseCloser,
    initialKey: Int,
    provider: PageProvider,
) {
    val stateIndex = provider.keyProvider.currentIndex()
    val page = source.fetchers.value.fetch(initialKey, stateIndex)
    // If the fetch throws, nothing is emitted.
    sink.emit(page)
}
