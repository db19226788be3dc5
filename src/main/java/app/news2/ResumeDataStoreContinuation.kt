/*
 * Resumes a suspended NewsRepository.nextDeckItem call. invokeSuspend records the incoming result
 * and sets the top bit of state. It then calls nextDeckItem again, with null for its three other
 * arguments and this continuation last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.news2

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResumeDataStoreContinuation(
    @JvmField val repository: NewsRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var holder: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return (repository::nextDeckItem as (Any?, Any?, Any?, Any?) -> Any?)(null, null, null, this)
    }
}
