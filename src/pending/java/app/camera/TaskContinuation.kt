/*
 * Runs many unrelated suspend bodies through one suspend-lambda class, with the integer variant
 * choosing the body. Each call to invoke goes through create, which builds a fresh instance
 * carrying the same captured values and the caller's completion; some variants also store the
 * first argument in capturedA or capturedB. invokeSuspend then switches on variant and, inside
 * each body, on label, which records where to continue. Before each suspending call a body saves
 * the locals it will need into the captured fields and sets label. If the callee returns
 * COROUTINE_SUSPENDED, the body returns it at once and resumes later through the label branch.
 * Variants 22 to 28 run in the private extension functions at the end, which use the same label
 * and fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.camera

import about.AppInfo
import analytics.EventReporter
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import api.Account
import api.BillingService
import api.PaymentRequest
import api.PaymentResult
import api.PaymentStatus
import api.PaymentUpdate
import billing.BillingRepository
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import media.SaveVideoTask
import network.RequestExecutor
import ru.milevik.core.data.db.MilevikDatabase
import update.UpdateError

/**
 * Thrown by the label switch of each body when label holds a value that body never assigns, such
 * as a resume before the first run.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Thrown by variant 12 when the first read state is an o6.s0_2 or an o6.l0_2.
 */
private const val DATASTORE_BUG =
    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"

/**
 * Fallback text that variant 9 writes to its error state when a failed refresh carries an
 * exception whose message is null.
 */
private const val PAYMENT_STATUS_ERROR =
    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u0442\u0430\u0442\u0443\u0441 \u043f\u043b\u0430\u0442\u0435\u0436\u0430"

/** Suspend block shared by several call sites; [variant] selects which body runs. */
class TaskContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the current variant. It is 0 on the first run and is set just before
     * each suspending call, so the next invokeSuspend jumps to the step after that call.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed at construction and read by both create and invokeSuspend. Any value outside 0..28
     * takes the final branch of each, and create turns it into 29, so variant 40 copies as 29.
     */
    @JvmField val variant: Int
    /**
     * Holds the invoke argument for the variants whose create copy sets it. Several bodies also
     * use it to keep a local across a suspension, such as an iterator, a ref, a loaded state, a
     * saved response or a failure cause.
     */
    @JvmField var capturedA: Any? = null
    /**
     * Holds the invoke argument for variants 6 and 12. Other bodies use it as a captured input or
     * to keep a second local, such as the current controller or the collector, across suspensions.
     */
    @JvmField var capturedB: Any? = null
    /**
     * The only capture that is never reassigned after construction. It carries a fixed input for
     * the body, such as a backend, channel, file, store or handle.
     */
    @JvmField val capturedC: Any?

    constructor(
        capturedA: Any?,
        capturedB: Any?,
        capturedC: Any?,
        completion: Continuation<Any?>?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        this.capturedA = capturedA
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * Two-capture form: capturedA starts null until create or the body fills it.
     */
    constructor(capturedB: Any?, capturedC: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * One-capture form: capturedA and capturedB both start null.
     */
    constructor(capturedC: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.capturedC = capturedC
    }

    /**
     * Typed form that always produces variant 13, with the store in capturedB and the update block
     * in capturedC.
     */
    constructor(store: o6.z_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 13
        this.capturedB = store
        this.capturedC = block
    }

    /**
     * Typed form that always produces variant 19, with the block in capturedB and the completion
     * handle in capturedC.
     */
    constructor(block: Function2<Any?, Any?, Any?>, handle: t5.h_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 19
        this.capturedB = block
        this.capturedC = handle
    }

    /**
     * Builds a new instance for each start so that label and spilled locals are never shared
     * between runs. For variants 4, 5, 11, 13, 15, 18, 19, 20, 22, 24, 26, 27 and the default,
     * value goes into capturedA; for 6 and 12 it goes into capturedB; the other variants drop it.
     * Variants 7, 17 and 23 do not carry capturedA into the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (variant) {
            0 -> TaskContinuation(capturedC, next, 0)
            1 -> TaskContinuation(capturedA, capturedB, capturedC, next, 1)
            2 -> TaskContinuation(capturedA, capturedB, capturedC, next, 2)
            3 -> TaskContinuation(capturedA, capturedB, capturedC, next, 3)
            4 -> TaskContinuation(capturedB, capturedC, next, 4).also { it.capturedA = value }
            5 -> TaskContinuation(capturedB, capturedC, next, 5).also { it.capturedA = value }
            6 -> TaskContinuation(capturedC, next, 6).also { it.capturedB = value }
            7 -> TaskContinuation(capturedB, capturedC, next, 7)
            8 -> TaskContinuation(capturedA, capturedB, capturedC, next, 8)
            9 -> TaskContinuation(capturedA, capturedB, capturedC, next, 9)
            10 -> TaskContinuation(capturedA, capturedB, capturedC, next, 10)
            11 -> TaskContinuation(capturedB, capturedC, next, 11).also { it.capturedA = value }
            12 -> TaskContinuation(capturedC, next, 12).also { it.capturedB = value }
            13 -> TaskContinuation(capturedB as o6.z_2, capturedC as Function2<Any?, Any?, Any?>, next)
                .also { it.capturedA = value }
            14 -> TaskContinuation(capturedA, capturedB, capturedC, next, 14)
            15 -> TaskContinuation(capturedB, capturedC, next, 15).also { it.capturedA = value }
            16 -> TaskContinuation(capturedA, capturedB, capturedC, next, 16)
            17 -> TaskContinuation(capturedB, capturedC, next, 17)
            18 -> TaskContinuation(capturedB, capturedC, next, 18).also { it.capturedA = value }
            19 -> TaskContinuation(capturedB as Function2<Any?, Any?, Any?>, capturedC as t5.h_2, next)
                .also { it.capturedA = value }
            20 -> TaskContinuation(capturedB, capturedC, next, 20).also { it.capturedA = value }
            21 -> TaskContinuation(capturedA, capturedB, capturedC, next, 21)
            22 -> TaskContinuation(capturedB, capturedC, next, 22).also { it.capturedA = value }
            23 -> TaskContinuation(capturedB, capturedC, next, 23)
            24 -> TaskContinuation(capturedB, capturedC, next, 24).also { it.capturedA = value }
            25 -> TaskContinuation(capturedC, next, 25)
            26 -> TaskContinuation(capturedB, capturedC, next, 26).also { it.capturedA = value }
            27 -> TaskContinuation(capturedB, capturedC, next, 27).also { it.capturedA = value }
            28 -> TaskContinuation(capturedC, next, 28)
            else -> TaskContinuation(capturedB, capturedC, next, 29).also { it.capturedA = value }
        }
    }

    /**
     * Function2 entry point: p1 becomes the lambda argument and p2 the caller's continuation. The
     * copy is started with a Unit success, so its label-0 branch runs, and the call returns either
     * the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as TaskContinuation).invokeSuspend(Result.success(Unit))

    /**
     * Each label-0 branch begins with result.getOrThrow(), so a failure handed in at start is
     * rethrown before any work is done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            // Waits in turn for each controller held by the backend to report closure, logging a
            // warning when one reports false. After that it sends a single close-all request and
            // waits on that request's completion value. Label 1 resumes inside the loop and label
            // 2 resumes after the final wait.
            0 -> {
                val iterator: Iterator<*>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val backend = capturedC as a0.k0_2
                        // The collection is read while holding the monitor of backend.f. Only the
                        // iterator of that reference is kept in capturedA for the rest of the
                        // loop.
                        val cameras = synchronized(backend.f) { backend.g }
                        iterator = cameras.iterator()
                    }
                    // Resume after controller.c suspended: the boolean is checked the same way as
                    // on the direct path, and then the while loop continues with the saved
                    // iterator.
                    1 -> {
                        val controller = capturedB as a0.w0_2
                        iterator = capturedA as Iterator<*>
                        val closed = result.getOrThrow()
                        if (!(closed as Boolean)) {
                            Log.w("CXCP", "Failed to await closure from $controller!")
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                while (iterator.hasNext()) {
                    val controller = iterator.next() as a0.w0_2
                    Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $controller")
                    // The iterator and controller are stored before the call because a suspension
                    // would otherwise lose them; branch 1 reads them back.
                    capturedA = iterator
                    capturedB = controller
                    label = 1
                    val closed = controller.c(this)
                    if (closed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (!(closed as Boolean)) {
                        Log.w("CXCP", "Failed to await closure from $controller!")
                    }
                }
                // Runs only after every controller has been awaited, so the close-all request
                // follows the individual closures.
                Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
                val manager = (capturedC as a0.k0_2).d
                (manager.a.a.h as le.s_2).S(Unit)
                val request = a0.z3_2()
                val done = request.a
                // When the send result is an ne.o_2, an error is logged and done.S(Unit) is called
                // here, before the wait at label 2 begins.
                if ((manager.e.e0 as ne.i_2).f(request) is ne.o_2) {
                    Log.e("CXCP", "Camera close all request failed!")
                    done.S(Unit)
                }
                // Cleared before the last wait because branch 2 reads neither field.
                capturedA = null
                capturedB = null
                label = 2
                if (done.k(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Collects the flow taken from capturedA's c0 with a collector built from the string
            // in capturedB and capturedC. Label 1 only checks the result of that collection.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow: pe.e_2 = (capturedA as za.i_2).c0 as oe.c_2
                        val collector = a0.n0(capturedB as String, 0, capturedC as a0.q0_2)
                        label = 1
                        if (flow.b(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Opens the camera id in capturedB on the device taken from capturedA, with callback
            // capturedC. An exception from the call or from its resume becomes error; any other
            // outcome returns null. The error is logged, and the callback receives a failure only
            // when za.f_2.x(error) returns a non-zero code.
            2 -> {
                val callback = capturedC as a0.m_2
                val cameraId = capturedB as String
                val error: Exception = when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val device = (capturedA as a0.l2_2).a_3 as s2.l_2
                            label = 1
                            // Label is set to 1 before b0 is called, and the body returns null
                            // right after without checking for COROUTINE_SUSPENDED.
                            device.b0(cameraId, callback)
                            return null
                        } catch (e: Exception) {
                            e
                        }
                    }
                    // Resume path: a failure delivered through result is captured the same way as
                    // an exception thrown at start.
                    1 -> try {
                        result.getOrThrow()
                        return null
                    } catch (e: Exception) {
                        e
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                Log.w("CXCP", "Failed to open " + z.o_2.b(cameraId), error)
                val errorCode = za.f_2.x(error)
                // A code of 0 means the callback is never called, so the log line is the only
                // trace of the failure.
                if (errorCode != 0) {
                    callback.b(null, a0.l_2(a0.z2_2.CAMERA2_EXCEPTION, z.i_2(errorCode), error, 2))
                }
                za.f_2.x(error)
                return null
            }
            // Runs the block built from capturedB and capturedC in the context from capturedA. J's
            // return value, whether a real value or COROUTINE_SUSPENDED, is passed straight to the
            // caller, and label 1 returns the resumed value.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val context = capturedA as CoroutineContext
                        val block = a0.m0_2(capturedB as v9.t_2, capturedC as u2.b1_2, null, 6)
                        label = 1
                        return le.d0_2.J(context, block, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Calls the three-argument block in capturedB with the scope given as the invoke
            // argument and the value in capturedC, then finishes with Unit.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedA as le.a0_2
                        val block = capturedB as b3.j2_2
                        val effect = capturedC as b3.e_2
                        label = 1
                        if (block.invoke(scope, effect, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Feeds flow capturedC into the producer given as the invoke argument. Label 1 marks
            // the direct collection and label 2 the run inside context capturedB; both only check
            // the result on resume.
            5 -> {
                val flow = capturedC as oe.h_2
                val context = capturedB as CoroutineContext
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = capturedA as b3.z1_2
                        // Only a context equal to EmptyCoroutineContext takes the direct path; any
                        // other context goes through le.d0_2.J with a c3_2 block.
                        if (context == EmptyCoroutineContext) {
                            val collector = b3.b3_2(producer, 0)
                            label = 1
                            if (flow.b(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            val block = b3.c3_2(flow, producer, null, 0)
                            label = 2
                            if (le.d0_2.J(context, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Processes the queue in a loop: each turn selects between the queue's e0 channel and,
            // while a job is current, that job's v(), then starts the head of pending as a new job
            // if none is current. The nested run blocks are exits: stopped when le.d0_2.v(scope)
            // is false, rejected when a new job is already cancelled, cancelled on
            // CancellationException, failed on any other throwable. Each exit logs and then
            // reaches the b0.a_2.a cleanup call.
            6 -> {
                val queue = capturedC as b0.a_2
                // Only the head of pending is started, and it is removed only after its job is
                // seen not cancelled. A rejected element therefore stays first in the deque.
                val pending = queue.f0 as ArrayDeque<Any?>
                var failure: Throwable? = null
                var next: Any? = null
                run stopped@{
                    run rejected@{
                        run cancelled@{
                            run failed@{
                                val scope: le.a0_2
                                val current: Ref.ObjectRef<Any?>
                                when (label) {
                                    0 -> {
                                        result.getOrThrow()
                                        scope = capturedB as le.a0_2
                                        // A null element means no job is current, which is the
                                        // only case in which the next pending element is started.
                                        current = Ref.ObjectRef()
                                    }
                                    1 -> {
                                        current = capturedA as Ref.ObjectRef<Any?>
                                        scope = capturedB as le.a0_2
                                        try {
                                            result.getOrThrow()
                                        } catch (e: CancellationException) {
                                            return@cancelled
                                        } catch (e: Throwable) {
                                            failure = e
                                            return@failed
                                        }
                                        // Repeats the start check from the bottom of the loop,
                                        // because resuming at label 1 jumps past that check.
                                        if (!pending.isEmpty() && current.element == null) {
                                            next = pending.first()
                                            val job = le.d0_2.e(scope, null, a0.m0_2(queue, next, null), 3)
                                            if (job.isCancelled) return@rejected
                                            pending.removeFirst()
                                            current.element = job
                                        }
                                    }
                                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                                }
                                while (true) {
                                    // This exit leaves failure null, so cleanup receives null and
                                    // nothing is rethrown.
                                    if (!le.d0_2.v(scope)) return@stopped
                                    val selected: Any? = try {
                                        val select = te.c_2(context)
                                        select.f((queue.e0 as ne.i_2).t(), a0.f0_2(queue, null, 7))
                                        val job = current.element as le.g0_2?
                                        if (job != null) {
                                            select.f(job.v(), a0.u2_2(current, null, 1))
                                        }
                                        // The scope and current ref are stored before the select
                                        // can suspend; branch 1 restores them.
                                        capturedB = scope
                                        capturedA = current
                                        label = 1
                                        if (te.c_2.e0.get(select) is te.a_2) select.c(this) else select.d(this)
                                    } catch (e: CancellationException) {
                                        return@cancelled
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@failed
                                    }
                                    if (selected === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                    if (!pending.isEmpty() && current.element == null) {
                                        next = pending.first()
                                        val job = le.d0_2.e(scope, null, a0.m0_2(queue, next, null), 3)
                                        if (job.isCancelled) return@rejected
                                        pending.removeFirst()
                                        current.element = job
                                    }
                                }
                            }
                            // Failed exit: the throwable is logged here, passed to cleanup, and
                            // rethrown afterwards.
                            Log.e("CXCP", "Encountered exception during processing", failure)
                            return@stopped
                        }
                        // Cancellation is not rethrown: failure stays null, cleanup runs, and the
                        // body returns null.
                        Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
                        return@stopped
                    }
                    // Rejected exit: next names the element whose job came back cancelled, and
                    // that element is still in pending.
                    Log.i("CXCP", "Unable to process $next due to Job cancellation")
                }
                val error = failure
                // Reached from every one of the four exits, with the failure or null. A
                // COROUTINE_SUSPENDED return and the RESUME_BEFORE_INVOKE throw bypass it.
                b0.a_2.a(queue, error)
                if (error != null) throw error
                return null
            }
            // Saves the file in capturedC with a SaveVideoTask run in context se.d_2.Z, then shows
            // a toast chosen by the returned boolean. The Context is kept in capturedA because the
            // toast after a resume needs it.
            7 -> {
                val context: Context
                val saved: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        context = capturedB as Context
                        val file = capturedC as File
                        capturedA = context
                        label = 1
                        le.o0_2.a
                        saved = le.d0_2.J(se.d_2.Z, SaveVideoTask(context, file, null, 0), this)
                        if (saved === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        context = capturedA as Context
                        saved = result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // A duration of 0 is Toast.LENGTH_SHORT. The toast is shown on both the direct
                // path and the resumed path.
                Toast.makeText(
                    context,
                    if (saved as Boolean)
                        "\u0412\u0438\u0434\u0435\u043e \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e"
                    else
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0432\u0438\u0434\u0435\u043e",
                    0
                ).show()
                return Unit
            }
            // Computes bounds for node capturedA from capturedB and capturedC. If the bounds are
            // non-null and z1.g_2.P0 returns false, it queues a request on the responder and
            // suspends on a cancellable continuation until that request resumes it. A null rect or
            // a true P0 finishes with Unit and no suspension.
            8 -> {
                val node = capturedA as g2.h_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val responder = node.n0
                        val bounds = g2.f_2(node, capturedB as r4.e1_2, capturedC as ab.d_2)
                        label = 1
                        val rect = bounds.invoke() as x3.c_2?
                        if (rect != null && !z1.g_2.P0(responder, rect, 0L, 0L, 3)) {
                            // A fresh cancellable continuation is created around this one; label 1
                            // is where it resumes.
                            val continuation = le.m_2(1, q0.f_2.E(this))
                            continuation.r()
                            val request = z1.f_2(bounds, continuation)
                            val queue = responder.r0
                            val requests = queue.a
                            val target = bounds.invoke() as x3.c_2?
                            if (target == null) {
                                continuation.resumeWith(Result.success(Unit))
                            } else {
                                continuation.u(v1.d1_2(queue, 17, request))
                                // Scans the existing requests from the highest index down to
                                // first, comparing target.e(other) with each non-null rect. A
                                // result equal to target places the new request right after that
                                // one and stops the scan.
                                val range = za.f_2.S(0, requests.Z)
                                val first = range.X
                                var index = range.Y
                                run inserted@{
                                    if (first <= index) {
                                        while (true) {
                                            val other = (requests.X[index] as z1.f_2).a.invoke() as x3.c_2?
                                            if (other != null) {
                                                val overlap = target.e(other)
                                                if (overlap == target) {
                                                    requests.b(index + 1, request)
                                                    return@inserted
                                                }
                                                // When the result differs from other, a
                                                // CancellationException with the interruption
                                                // message is built and handed to the b.i of a queued
                                                // request.
                                                if (overlap != other) {
                                                    val cause = CancellationException(
                                                        "bringIntoView call interrupted by a newer, non-overlapping call"
                                                    )
                                                    var i = requests.Z - 1
                                                    if (i <= index) {
                                                        while (true) {
                                                            (requests.X[index] as z1.f_2).b.i(cause)
                                                            if (i == index) break
                                                            i++
                                                        }
                                                    }
                                                }
                                            }
                                            if (index == first) break
                                            index--
                                        }
                                    }
                                    // Reached when no existing request matched, or when first is
                                    // greater than index so no scan ran. The new request goes to
                                    // position 0.
                                    requests.b(0, request)
                                }
                                // Q0(0L) is called only when responder.u0 is false.
                                if (!responder.u0) {
                                    responder.Q0(0L)
                                }
                            }
                            // q() returns COROUTINE_SUSPENDED while the request is waiting.
                            // Resumption then arrives at label 1, which only checks the result.
                            if (continuation.q() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Polls the payment status for as long as statusState holds a pending status with a
            // non-null pendingReference. Each turn waits 15000 ms (label 1) and then calls the
            // refresh function from capturedA (label 2). For example, a pending status is followed
            // by a 15 s wait and a refresh returning a non-pending status; statusState takes the
            // new status, the error is cleared, and the loop ends.
            9 -> {
                val errorState = capturedC as b3.j1_2
                val statusState = capturedB as b3.j1_2
                // At label 0 the loop is entered directly, so the first refresh happens only after
                // the first 15 s wait.
                if (label == 0) {
                    result.getOrThrow()
                } else {
                    val response: Any?
                    when (label) {
                        // Resume after the delay: the refresh still has to be called before the
                        // status is checked again.
                        1 -> {
                            result.getOrThrow()
                            val refresh = capturedA as Function1<Any?, Any?>
                            label = 2
                            response = refresh.invoke(this)
                            if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        2 -> response = result.getOrThrow()
                        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    val outcome = response as Result<*>
                    // A failed refresh leaves statusState unchanged, so a still-pending status
                    // keeps the loop polling while the error state shows the message.
                    if (outcome.isSuccess) {
                        statusState.value = outcome.getOrNull() as PaymentStatus?
                        errorState.value = null
                    }
                    val error = outcome.exceptionOrNull()
                    if (error != null) {
                        errorState.value = error.message ?: PAYMENT_STATUS_ERROR
                    }
                }
                // Poll the payment status while it is still in progress.
                while (true) {
                    val status = statusState.value as PaymentStatus?
                    if (status == null || !status.isPending) break
                    val current = statusState.value as PaymentStatus?
                    if (current?.pendingReference == null) break
                    label = 1
                    if (le.d0_2.l(15000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    val refresh = capturedA as Function1<Any?, Any?>
                    label = 2
                    val response = refresh.invoke(this)
                    if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    val outcome = response as Result<*>
                    if (outcome.isSuccess) {
                        statusState.value = outcome.getOrNull() as PaymentStatus?
                        errorState.value = null
                    }
                    val error = outcome.exceptionOrNull()
                    if (error != null) {
                        errorState.value = error.message ?: PAYMENT_STATUS_ERROR
                    }
                }
                return Unit
            }
            // When the back-stack list has more than one entry, calls V on the state in capturedA
            // with the offset from capturedC and the second-to-last entry. For [a, b, c], size 3
            // gives index 1, so the entry is b. With 0 or 1 entries the body returns Unit without
            // suspending.
            10 -> {
                val backStack: b3.d3_2 = capturedB as b3.j1_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if ((backStack.value as List<*>).size > 1) {
                            val previous = (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as m9.j
                            val state = capturedA as v1.r0_2
                            val offset = (capturedC as b3.p1_2).g()
                            label = 1
                            if (state.V(offset, previous, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Sends element capturedC into channel capturedB and always returns an ne.p_2 wrapper.
            // It holds Unit on success or ne.n_2(failure) when the send or its resume throws.
            // Every throwable, cancellation included, is wrapped instead of rethrown.
            11 -> {
                var message: Any? = Unit
                val failure: Throwable? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = capturedB as ne.y_2
                        val element = capturedC
                        try {
                            label = 1
                            if (channel.d(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            null
                        } catch (e: Throwable) {
                            e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                        null
                    } catch (e: Throwable) {
                        e
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                if (failure != null) {
                    message = ne.n_2(failure)
                }
                return ne.p_2(message)
            }
            // Reads the store once in context store.Y.Q(). An o6.c_2 has its data b emitted to the
            // collector; an o6.j0_2 ends with Unit; an o6.m0_2 rethrows its b; an o6.s0_2 or
            // o6.l0_2 throws DATASTORE_BUG; any other type throws ja.c_2(). After a successful
            // first emission (label 2), a flow chain built from store.f0.a and that loaded state
            // is collected into the same collector (label 3).
            12 -> {
                val store = capturedC as o6.z_2
                val collector: oe.i_2
                val state: o6.r0_2
                if (label == 2) {
                    state = capturedA as o6.c_2
                    collector = capturedB as oe.i_2
                    result.getOrThrow()
                } else {
                    val read: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            collector = capturedB as oe.i_2
                            capturedB = collector
                            label = 1
                            read = le.d0_2.J(store.Y.Q(), o6.l_2(store, null, 2), this)
                            if (read === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> {
                            collector = capturedB as oe.i_2
                            read = result.getOrThrow()
                        }
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    val loaded = read as o6.r0_2
                    // The type checks run in a fixed order, and only an o6.c_2 reaches the
                    // emission and the later flow chain.
                    if (loaded !is o6.c_2) {
                        if (loaded is o6.s0_2) throw IllegalStateException(DATASTORE_BUG)
                        if (loaded is o6.m0_2) throw loaded.b
                        if (loaded is o6.j0_2) return Unit
                        if (loaded is o6.l0_2) throw IllegalStateException(DATASTORE_BUG)
                        throw ja.c_2()
                    }
                    val data = loaded.b
                    capturedB = collector
                    // The loaded state is kept in capturedA because the chain built after the
                    // resume compares against it through a0.f0_2.
                    capturedA = loaded
                    label = 2
                    if (collector.a(data, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    state = loaded
                }
                val updates = store.f0.a
                val initial = o6.l_2(store, null, 0)
                val started = oe.o_2(initial, 0, updates)
                val retry = a0.b_2(2, null, 5)
                val retried = oe.o_2(started, 3, retry)
                val changed = a0.f0_2(state, null, 9)
                val filtered = oe.t_2(retried, changed, 0)
                val mapped = o6.p_2(0, filtered)
                val onDone = o6.m_2(store, null)
                val flow = oe.m_2(mapped, onDone)
                capturedB = null
                capturedA = null
                label = 3
                // A collector that is an oe.y0_2 makes the body throw its X before the chain is
                // collected.
                if (collector is oe.y0_2) throw collector.X
                val emitted = flow.b(collector, this)
                return if (emitted === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Posts an update message to the store's actor and waits on a fresh ack. The message
            // carries block capturedC, the ack, the scope's Q() and the last state, where an
            // o6.c_2 is replaced by an o6.l0_2 built from its a. The ack's k result is returned
            // directly, and label 1 returns the resumed value.
            13 -> {
                val store = capturedB as o6.z_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedA as le.a0_2
                        val ack = le.s_2()
                        val current = store.f0.b()
                        val last = if (current is o6.c_2) o6.l0_2(current.a) else current
                        val message = o6.k0_2(capturedC as Function2<Any?, Any?, Any?>, ack, last, scope.Q())
                        val actor = store.j0
                        val sent = (actor.Z as ne.i_2).f(message)
                        // A closed-send result throws its cause, or a d7.y_2 when the cause is
                        // null; an ne.o_2 result throws "Check failed.".
                        if (sent is ne.n_2) {
                            val cause = sent.a
                            throw cause ?: d7.y_2("Channel was closed normally")
                        }
                        if (sent is ne.o_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Only the send that moves the counter from 0 launches the actor's
                        // processing job. For example, the first send sees 0 and launches, while a
                        // second send that sees 1 only increments.
                        if (((actor.c0 as n7.z_2).Y as AtomicInteger).getAndIncrement() == 0) {
                            le.d0_2.z(actor.X as le.a0_2, null, null, a0.m0_2(actor, null, 17), 3)
                        }
                        label = 1
                        return ack.k(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            // Reports an "update_failed" event with the app version and a reason code taken from
            // the UpdateError ordinal: 2 gives file_missing, 3 invalid_apk, 4 intent_failed, and
            // every other ordinal, including 0 and 1, gives unknown. Because ordinals are used,
            // reordering the enum constants changes the codes sent.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val analytics = (capturedA as EventReporter).services.analytics()
                        val version = (capturedB as AppInfo).versionName
                        val versionParam = Pair("app_version", version)
                        val reason = when ((capturedC as UpdateError).ordinal) {
                            2 -> "file_missing"
                            3 -> "invalid_apk"
                            4 -> "intent_failed"
                            else -> "unknown"
                        }
                        val params = mapOf(versionParam, Pair("reason_code", reason))
                        label = 1
                        if (za.i_2.V(analytics, "update_failed", params, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Attaches the token given as the invoke argument to the id of the Account in
            // capturedC through the billing service. Label 1 only checks the result of attach.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val token = capturedA as String
                        val service = (capturedB as EventReporter).services.billingService()
                        val accountId = (capturedC as Account).id
                        label = 1
                        if (service.attach(token, accountId, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Reports a "ui_action_clicked" event with the action id from capturedB and the screen
            // from capturedC.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val analytics = (capturedA as EventReporter).services.analytics()
                        val actionId = capturedB as String
                        val screen = capturedC as String
                        val params = mapOf(Pair("action_id", actionId), Pair("screen", screen))
                        label = 1
                        if (za.i_2.V(analytics, "ui_action_clicked", params, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Runs gesture capturedC on node capturedB between the optional hooks node.q0 and
            // node.r0. A throw from q0 skips the gesture, and in every case r0 runs if set.
            // Labels: 1 after q0, 2 after the gesture, 3 after r0 on success, and 4 after r0 on
            // failure, with the cause kept in capturedA.
            17 -> {
                val node = capturedB as p2.j
                var failure: Throwable? = null
                run finished@{
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            try {
                                val onStart: a0.f1_2? = node.q0
                                if (onStart != null) {
                                    label = 1
                                    if (onStart.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                }
                            } catch (e: Throwable) {
                                failure = e
                                return@finished
                            }
                        }
                        1 -> try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            failure = e
                            return@finished
                        }
                        // A failure that arrives on the gesture's resume is recorded the same way
                        // as one thrown synchronously, so r0 still runs.
                        2 -> {
                            try {
                                result.getOrThrow()
                            } catch (e: Throwable) {
                                failure = e
                            }
                            return@finished
                        }
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        4 -> {
                            // The result is checked before the saved cause is rethrown. If r0
                            // itself failed, its exception propagates and the saved cause is lost.
                            val cause = capturedA as Throwable
                            result.getOrThrow()
                            throw cause
                        }
                        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    try {
                        val gesture = capturedC as q2.e_2
                        label = 2
                        if (gesture.a(node, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val onEnd = node.r0
                val cause = failure
                // On failure, r0 runs first and the cause is thrown after it returns; when r0 is
                // null the cause is thrown at once.
                if (cause != null) {
                    if (onEnd != null) {
                        capturedA = cause
                        label = 4
                        if (onEnd.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    throw cause
                }
                if (onEnd == null) return Unit
                // Success path: a failure thrown by r0 propagates to the caller unchanged.
                label = 3
                if (onEnd.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Obtains a channel from the pe.e_2 in capturedC for the scope given as the invoke
            // argument and passes it to oe.n0.l with the collector from capturedB and true.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedA as le.a0_2
                        val collector = capturedB as oe.i_2
                        val channel = (capturedC as pe.e_2).i(scope)
                        label = 1
                        if (oe.n0.l(collector, channel, true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Runs the block from capturedB with the scope from capturedA and reports the outcome
            // to capturedC: the value to b, a CancellationException to c(), and any other
            // throwable to d(e). A failure arriving on resume at label 1 is routed the same way,
            // so the body itself returns Unit whenever it does not suspend.
            19 -> {
                val completer = capturedC as t5.h_2
                // A non-null scope means the block still has to be started.
                val scope: le.a0_2? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        capturedA as le.a0_2
                    }
                    1 -> null
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    val value = if (scope != null) {
                        val block = capturedB as Function2<Any?, Any?, Any?>
                        label = 1
                        val produced = block.invoke(scope, this)
                        if (produced === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        produced
                    } else {
                        result.getOrThrow()
                    }
                    completer.b(value)
                } catch (e: CancellationException) {
                    completer.c()
                } catch (e: Throwable) {
                    completer.d(e)
                }
                return Unit
            }
            // Handles one emitted camera list. The list is ignored while source.g0 is false; once
            // the first list has been handled, later lists go to source.d. The first list instead
            // awaits yb.a_2.C on source.o() and only then clears the shared flag in capturedC.
            20 -> {
                val firstUpdate = capturedC as Ref.BooleanRef
                val source = capturedB as k7.u0
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val cameras = capturedA as List<*>
                        Log.d("PipePresenceSrc", "Flow emitted new camera set: " + cameras.joinToString())
                        if (!(source.g0 as AtomicBoolean).get()) {
                            Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
                        } else if (!firstUpdate.element) {
                            source.d(cameras, null)
                        } else {
                            Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
                            val query = source.o()
                            label = 1
                            if (yb.a_2.C(query, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            firstUpdate.element = false
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        firstUpdate.element = false
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            // Prepares and starts work for the runner in capturedA and the worker in capturedB.
            // When spec.q is set and the SDK level is below 31, an a0.d4_2 block is first run on
            // the main executor with the updater from capturedC (label 1). The body then logs,
            // takes worker.b() and returns ra.f0_2.a on it (label 2), whose result goes straight
            // to the caller.
            21 -> {
                val worker = capturedB as qa.s_2
                val runner = capturedA as ra.e0_2
                val spec = runner.a
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val appContext = runner.b
                        val foregroundUpdater = capturedC as ab.s_2
                        val taskExecutor = runner.d
                        label = 1
                        ab.q_2.a
                        // outcome stays Unit unless J suspended, so a non-suspending J result is
                        // dropped and execution continues to the start-work step.
                        var outcome: Any? = Unit
                        if (spec.q && Build.VERSION.SDK_INT < 31) {
                            val mainExecutor = taskExecutor.d
                            val awaited = le.d0_2.J(
                                le.d0_2.o(mainExecutor),
                                a0.d4_2(worker, spec, foregroundUpdater, appContext, null, 1),
                                this
                            )
                            if (awaited === COROUTINE_SUSPENDED) {
                                outcome = awaited
                            }
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                qa.t_2.e().a(ra.f0_2.a, "Starting work for " + spec.c)
                val future = worker.b()
                label = 2
                return ra.f0_2.a(future, worker, this)
            }
            // Variants 22 to 28 delegate to the extension functions below, which share this
            // instance's label and captured fields.
            22 -> return persistSession(result)
            23 -> return createSessionRecord(result)
            24 -> return removeSession(result)
            25 -> return pruneQueue(result)
            26 -> return bindRequest(result)
            27 -> return bindResponse(result)
            28 -> return finishRequest(result)
            else -> {
                // Maintenance on the database in capturedB using connection capturedA and table
                // names from capturedC. If no transaction is active, it awaits the tracker's a;
                // then calls connection.b with IMMEDIATE. It checks for a transaction again and
                // returns Unit if one is active; otherwise it runs a full WAL checkpoint, then
                // VACUUM, then updates the tracker. Labels 1 to 6 mark those steps in order.
                val database: v9.t_2 = capturedB as MilevikDatabase
                val step = label
                if (step == 6) {
                    result.getOrThrow()
                    val tracker = database.k()
                    tracker.b.e(tracker.e, tracker.f)
                    return Unit
                }
                // A resume at label k skips every block guarded by a step limit below k and uses
                // resumed as that step's result. For example, label 4 with false skips the first
                // block, treats false as the transaction flag, and runs the checkpoint.
                if (step !in 0..5) throw IllegalStateException(RESUME_BEFORE_INVOKE)
                val connection = capturedA as v9.b0_2
                val resumed = result.getOrThrow()
                if (step <= 2) {
                    if (step <= 1) {
                        val inTransaction: Any?
                        if (step == 0) {
                            capturedA = connection
                            label = 1
                            inTransaction = connection.a(this)
                            if (inTransaction === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            inTransaction = resumed
                        }
                        // The tracker's a is awaited only when connection.a reports false.
                        if (!(inTransaction as Boolean)) {
                            val tracker = database.k()
                            capturedA = connection
                            label = 2
                            if (tracker.a(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    val tables = w.s_2(capturedC as Array<String>, null)
                    capturedA = connection
                    label = 3
                    if (connection.b(v9.a0_2.IMMEDIATE, tables, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                if (step <= 4) {
                    val inTransaction: Any?
                    if (step <= 3) {
                        capturedA = connection
                        label = 4
                        inTransaction = connection.a(this)
                        if (inTransaction === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        inTransaction = resumed
                    }
                    // SQLite rejects VACUUM inside a transaction, and this return skips both the
                    // checkpoint and the VACUUM whenever connection.a reports true.
                    if (inTransaction as Boolean) return Unit
                    capturedA = connection
                    label = 5
                    if (gf.g_2.x(connection, "PRAGMA wal_checkpoint(FULL)", this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Cleared before the last suspension because label 6 only needs the database.
                capturedA = null
                label = 6
                if (gf.g_2.x(connection, "VACUUM", this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                val tracker = database.k()
                tracker.b.e(tracker.e, tracker.f)
                return Unit
            }
        }
    }
}

/**
 * Variant 23: loads the account, builds a PaymentRequest from its id, the item in capturedC and a
 * new random key, and runs a variant-22 instance through the repository's executor. A successful
 * PaymentResult is kept in capturedA while mapAssetTypeToNeedsPrep runs (label 3) and is returned
 * afterwards. An unsuccessful one is returned at once.
 */
private fun TaskContinuation.createSessionRecord(result: Result<Any?>): Any? {
    val itemId = capturedC as String
    val repository = capturedB as BillingRepository
    val response: Any?
    if (label == 2) {
        response = result.getOrThrow()
    } else {
        val account: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                account = repository.loadAccount(this)
                if (account === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> account = result.getOrThrow()
            3 -> {
                val saved = capturedA
                result.getOrThrow()
                return saved
            }
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        val accountId = (account as Account).id
        // A new UUID is drawn on every run, so two runs for the same item get different request
        // keys.
        val requestKey = UUID.randomUUID().toString()
        val request = PaymentRequest(accountId, itemId, requestKey)
        val executor = repository.tryDumpTracking as RequestExecutor
        // The copy gets the repository in capturedB and the request in capturedC. persistSession
        // reads capturedA as the account id, and create fills that field from the first argument
        // the executor invokes it with.
        val call = TaskContinuation(repository, request, null, 22)
        label = 2
        response = executor.execute(call, this)
        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
    if ((response as PaymentResult).success) {
        capturedA = response
        label = 3
        if (BillingRepository.mapAssetTypeToNeedsPrep(repository, itemId, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
    }
    return response
}

/**
 * Variant 22: calls createPayment with the account id in capturedA and the request in capturedC,
 * and returns the call's result, or its resumed value, unchanged.
 */
private fun TaskContinuation.persistSession(result: Result<Any?>): Any? {
    when (label) {
        0 -> {
            result.getOrThrow()
            val accountId = capturedA as String
            val service = (capturedB as BillingRepository).service as BillingService
            val request = capturedC as PaymentRequest
            label = 1
            return service.createPayment(accountId, request, this)
        }
        1 -> return result.getOrThrow()
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
}

/**
 * Variant 24: calls updatePayment with the account id in capturedA and the PaymentUpdate in
 * capturedC, and returns the call's result, or its resumed value, unchanged.
 */
private fun TaskContinuation.removeSession(result: Result<Any?>): Any? {
    when (label) {
        0 -> {
            result.getOrThrow()
            val accountId = capturedA as String
            val service = (capturedB as BillingRepository).service as BillingService
            val update = capturedC as PaymentUpdate
            label = 1
            return service.updatePayment(accountId, update, this)
        }
        1 -> return result.getOrThrow()
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
}

/**
 * Variant 25: drains channel capturedC through an iterator kept in capturedB, with the channel in
 * capturedA, across suspensions. For each element it calls iterator.c(), sets s4.o1_2.b to false,
 * and calls p3.n_2.a() when the observer found under the lock reports h(). When the channel ends,
 * j(null) is called.
 */
private fun TaskContinuation.pruneQueue(result: Result<Any?>): Any? {
    val channel: ne.x_2
    var iterator: ne.c_2? = null
    when (label) {
        0 -> {
            result.getOrThrow()
            channel = capturedC as ne.i_2
        }
        1 -> {
            iterator = capturedB as ne.c_2
            channel = capturedA as ne.x_2
        }
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
    try {
        var hasNext: Any?
        if (iterator == null) {
            iterator = ne.c_2(channel as ne.i_2)
            capturedA = channel
            capturedB = iterator
            label = 1
            hasNext = iterator.b(this)
            if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else {
            hasNext = result.getOrThrow()
        }
        while (hasNext as Boolean) {
            iterator.c()
            s4.o1_2.b.set(false)
            var pending = false
            // Only the observer check happens inside the lock on p3.n_2.c; the p3.n_2.a() call is
            // made after the lock is released.
            synchronized(p3.n_2.c) {
                val observer = p3.n_2.j.h
                if (observer != null && observer.h()) {
                    pending = true
                }
            }
            if (pending) {
                p3.n_2.a()
            }
            capturedA = channel
            capturedB = iterator
            label = 1
            hasNext = iterator.b(this)
            if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
    } catch (e: Throwable) {
        // A non-cancellation failure is wrapped before j is called. For example, an IOException e
        // gives the channel a CancellationException whose cause is e, and e itself is rethrown.
        val cause = e as? CancellationException
            ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
        channel.j(cause)
        throw e
    }
    channel.j(null)
    return Unit
}

/**
 * Variant 26: collects the flow built from a5.c_2(15, state) into an n9.t_2 made from the scope in
 * capturedA, the state in capturedB and capturedC, then finishes with Unit.
 */
private fun TaskContinuation.bindRequest(result: Result<Any?>): Any? {
    val state = capturedB as v1.l1_2
    when (label) {
        0 -> {
            result.getOrThrow()
            val scope = capturedA as b3.z1_2
            val read = a5.c_2(15, state)
            val snapshots = b3.h2_2(read, null)
            val flow = o6.p_2(snapshots)
            val collector = n9.t_2(scope, state, capturedC as b3.j1_2)
            label = 1
            if (flow.b(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
    return Unit
}

/**
 * Variant 27: collects the flow built from n9.s_2 over the state in capturedB into a collector
 * made from capturedC and the scope in capturedA.
 */
private fun TaskContinuation.bindResponse(result: Result<Any?>): Any? {
    when (label) {
        0 -> {
            result.getOrThrow()
            val scope = capturedA as le.a0_2
            val state = capturedB as b3.d3_2
            val read = n9.s_2(state, 2)
            val snapshots = b3.h2_2(read, null)
            val flow = o6.p_2(snapshots)
            val collector = a0.n0(capturedC as v1.b_2, 6, scope)
            label = 1
            if (flow.b(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
    return Unit
}

/**
 * Variant 28: notifies the state's observer h if set, then acquires lock k; the lock and state are
 * kept in capturedA and capturedB across that wait. While holding the lock it copies b.value into
 * d and resumes the waiter j with the same value. The finally block releases the lock even if that
 * resume throws.
 */
private fun TaskContinuation.finishRequest(result: Result<Any?>): Any? {
    var state = capturedC as v1.r0_2
    val mutex: ue.a_2
    when (label) {
        0 -> {
            result.getOrThrow()
            val observer = state.h
            if (observer != null) {
                observer.d(state, v1.c_2.j, state.g)
            }
            val lock = state.k
            capturedA = lock
            capturedB = state
            label = 1
            if (lock.c(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            mutex = lock
        }
        1 -> {
            state = capturedB as v1.r0_2
            mutex = capturedA as ue.c_2
            result.getOrThrow()
        }
        else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
    }
    try {
        state.d = state.b.value
        val waiter = state.j
        waiter?.resumeWith(Result.success(state.b.value))
        // j is cleared right after the resume, so a waiter is resumed at most once, and a null
        // waiter is simply skipped.
        state.j = null
    } finally {
        mutex.j(null)
    }
    return Unit
}
