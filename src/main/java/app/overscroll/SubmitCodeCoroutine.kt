/*
 * Implements a suspend lambda on a CoroutineScope whose body depends on kind, which is fixed by
 * the constructor used. The first constructor stores a priority, a MutationLock, a block and a
 * receiver. Its invoke registers a MutationOwner for the calling job and runs the block under the
 * lock's mutex. The second constructor stores a CodeSender, a code, four boolean states, a
 * callback and two result states. Its invoke sends the code and writes the outcome into those
 * states.
 */
package app.overscroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import auth.CodeSender
import errors.errorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

// Одно тело корутины на два сценария (kind):
//   0 — захват MutationLock и выполнение block(receiver) под мьютексом;
//   1 — отправка кода через CodeSender с обновлением состояний экрана.
class SubmitCodeCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * 0 selects the locked-mutation path; invoke treats every other value, including 1, as the
     * code-sending path.
     */
    private val kind: Int

    /**
     * Set only by the first constructor; reading any of these on an instance built by the second
     * throws UninitializedPropertyAccessException, and the reverse holds for the fields below.
     */
    private lateinit var priority: MutatePriority
    private lateinit var lock: MutationLock
    private lateinit var block: suspend (Any?) -> Any?
    private var receiver: Any? = null

    private lateinit var codeSender: CodeSender
    private lateinit var code: String
    private lateinit var firstFlag: MutableState<Boolean>
    private lateinit var secondFlag: MutableState<Boolean>
    private lateinit var thirdFlag: MutableState<Boolean>
    private lateinit var fourthFlag: MutableState<Boolean>
    private lateinit var callback: (String) -> Unit
    private lateinit var contentState: MutableState<String?>
    private lateinit var flag: MutableState<Boolean>

    constructor(
        priority: MutatePriority,
        lock: MutationLock,
        block: suspend (Any?) -> Any?,
        receiver: Any?,
    ) {
        kind = 0
        this.priority = priority
        this.lock = lock
        this.block = block
        this.receiver = receiver
    }

    constructor(
        codeSender: CodeSender,
        code: String,
        firstFlag: MutableState<Boolean>,
        secondFlag: MutableState<Boolean>,
        thirdFlag: MutableState<Boolean>,
        fourthFlag: MutableState<Boolean>,
        callback: (String) -> Unit,
        contentState: MutableState<String?>,
        flag: MutableState<Boolean>,
    ) {
        kind = 1
        this.codeSender = codeSender
        this.code = code
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        this.fourthFlag = fourthFlag
        this.callback = callback
        this.contentState = contentState
        this.flag = flag
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // The owner pairs the priority with the calling coroutine's Job, and the non-null
                // assertion requires the scope's context to hold a Job. This same instance is what
                // compareAndSet later compares against by identity.
                val owner = MutationOwner(priority, scope.coroutineContext[Job]!!)
                MutationLock.takeOver(lock, owner)
                // takeOver happens before the mutex is awaited. The value of block becomes the
                // result of invoke, and finally clears the owner even when block throws.
                return lock.mutex.withLock {
                    try {
                        block(receiver)
                    } finally {
                        // Снимаем владельца, только если он всё ещё текущий.
                        lock.current.compareAndSet(owner, null)
                    }
                }
            }
            else -> {
                // На успехе — callback с кодом, на ошибке — текст в contentState;
                // flag сбрасывается в любом случае.
                codeSender.sendCode(code, firstFlag.value, secondFlag.value, thirdFlag.value, fourthFlag.value)
                    .onSuccess { callback(code) }
                    .onFailure { error ->
                        contentState.value = errorMessage(
                            "Не получилось отправить код. Попробуй ещё раз.",
                            error,
                        )
                    }
                // The flag states are read when invoke runs, not at construction. If sendCode
                // throws instead of returning a failure, this reset is not reached.
                flag.value = false
                return Unit
            }
        }
    }
}
