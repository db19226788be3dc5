/*
 * Resumes a suspended NewsRepository.loadSavedNewsIds call. invokeSuspend stores the incoming
 * result and sets the top bit of state, then calls the method again with this continuation as its
 * only argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.news2

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResumeMigrationContinuation(
    @JvmField val repository: NewsRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var holder: Ref.BooleanRef? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return (repository::loadSavedNewsIds as (Any?) -> Any?)(this)
    }
}
