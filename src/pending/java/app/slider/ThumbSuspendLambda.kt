/*
 * Runs one of nine suspendable blocks as a resumable state machine chosen by kind, with subject
 * and payload holding that block's inputs. invoke builds a fresh copy through create, passing in
 * the coroutine scope, and starts it with a successful Unit result. Later resumptions re-enter
 * invokeSuspend, where label records which suspension point was reached. Before suspending, each
 * block stores in subject whatever it must read back after resuming. Kinds 3 and 5 receive the
 * scope from create as their subject.
 */
package app.slider

import ru.milevik.app.MilevikApplication

/** Coroutine body shared by several call sites; [kind] selects the block that runs. */
class ThumbSuspendLambda : rd.i_2, zd.e_2 {
    /**
     * Resume point: 0 before the first run, then the number of the last suspension point reached;
     * any value a block does not expect makes it throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects both the block in invokeSuspend and the constructor that create calls; any value
     * outside 0 to 7 leads to the final block.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because blocks replace it before suspending, for example with the scope in kind 3 or
     * with the job c that kind 5 starts.
     */
    @JvmField
    var subject: Any? = null

    @JvmField
    val payload: Any?

    constructor(subject: Any?, payload: Any?, completion: pd.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
    }

    /**
     * Leaves subject null; kinds 3 and 5 use this constructor, and their create assigns the scope
     * to subject afterwards.
     */
    constructor(payload: Any?, completion: pd.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Fixes kind at 1 for a controller and code pair.
     */
    constructor(controller: x3_2, code: v9.k0_2, completion: pd.c_2?) : super(2, completion) {
        this.kind = 1
        val priority = x1.e1_2.Default
        this.subject = controller
        this.payload = code
    }

    /**
     * Copies subject and payload into a fresh instance whose label is 0 for the given completion,
     * so each invocation runs its own state machine; value is read only by kinds 3 and 5, which
     * use it as their scope.
     */
    override fun create(value: Any?, completion: pd.c_2): pd.c_2 {
        when (kind) {
            0 -> return ThumbSuspendLambda(subject as a2.j, payload as p3.q_2, completion, 0)
            1 -> {
                val controller = subject as x3_2
                val priority = x1.e1_2.Default
                return ThumbSuspendLambda(controller, payload as v9.k0_2, completion)
            }
            2 -> return ThumbSuspendLambda(subject as y4.c_2, payload as Runnable, completion, 2)
            3 -> {
                val lambda = ThumbSuspendLambda(payload as z1.i1_2, completion, 3)
                lambda.subject = value
                return lambda
            }
            4 -> return ThumbSuspendLambda(subject as z1.l1_2, payload as zd.e_2, completion, 4)
            5 -> {
                val lambda = ThumbSuspendLambda(payload as ne.m_2, completion, 5)
                lambda.subject = value
                return lambda
            }
            6 -> return ThumbSuspendLambda(subject as z1.u_2, payload as z1.d2_2, completion, 6)
            7 -> return ThumbSuspendLambda(subject as le.g1_2, payload as z1.p1_2, completion, 7)
            else -> return ThumbSuspendLambda(subject as MilevikApplication, payload as ah.z_2, completion, 8)
        }
    }

    /**
     * scope must be an le.a0_2 and completion a pd.c_2; any other type throws ClassCastException
     * before a block runs.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as le.a0_2
        val continuation = completion as pd.c_2
        return (create(coroutineScope, continuation) as ThumbSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // The first run passes renderer.a and a p_2 built from deck and 1 to oe.m0_2.m; a
            // resumption with label 1 only passes result to e7.g_2.H and finishes with Unit.
            0 -> {
                var outcome: Any? = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                    outcome = Unit
                } else {
                    e7.g_2.H(result)
                    val renderer = subject as a2.j
                    val deck = payload as p3.q_2
                    val interactions = renderer.a
                    val collector = p_2(deck, 1)
                    label = 1
                    // the result of this call is not used; the block reports suspension
                    oe.m0_2.m(interactions, collector, this)
                }
                outcome
            }

            // c.l.value is true from before the awaited call until the call completes; the reset
            // to false below is reached both when le.d0_2.k returns directly and after a later
            // resumption.
            1 -> {
                val c = subject as x3_2
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    c.l.value = true
                    val poller = c.q
                    val pollerBox = c.p
                    val mode = x1.e1_2.UserInput
                    val code = payload as v9.k0_2
                    // label must be 1 before the call, because after a suspension the next
                    // invokeSuspend uses label to skip this setup.
                    label = 1
                    if (le.d0_2.k(x1.h1_2(mode, poller, code, pollerBox, null), this) === suspended) {
                        return suspended
                    }
                }
                c.l.value = false
                Unit
            }

            // Passes the negation of anim.b to anim.b, so with anim.b at 12f the argument is -12f;
            // c.c.Y is set to false and the payload Runnable runs only after that call completes.
            2 -> {
                val c = subject as y4.c_2
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val anim = c.f
                    label = 1
                    if (anim.b(0.0f - anim.b, this) === suspended) {
                        return suspended
                    }
                }
                (c.c.Y as b3.t1_2).setValue(false)
                val f = payload as Runnable
                f.run()
                Unit
            }

            // Loops while le.d0_2.w(scope.Q()) holds. Label 1 waits for an element from logic.g.
            // Label 2 waits for z1.i1_2.c to handle that element with logic.a and the two W
            // lookups.
            3 -> {
                val logic = payload as z1.i1_2
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                val scope: le.a0_2
                // false only when resuming with an already received element
                var receiveFirst = true
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // subject was set to the scope before each suspension, so it can be read back
                    // here.
                    scope = subject as le.a0_2
                    try {
                        e7.g_2.H(result)
                    } catch (e: Throwable) {
                        logic.h = null
                        throw e
                    }
                    // Resuming at label 1 means result carries the received element, which the
                    // loop then handles without receiving again; resuming at label 2 goes straight
                    // on to the next receive.
                    receiveFirst = state == 2
                } else {
                    e7.g_2.H(result)
                    scope = subject as le.a0_2
                }
                var element: Any? = result
                try {
                    while (true) {
                        if (receiveFirst) {
                            if (!le.d0_2.w(scope.Q())) {
                                break
                            }
                            val channel = logic.g
                            subject = scope
                            label = 1
                            val received = channel.e(this)
                            if (received === suspended) {
                                return suspended
                            }
                            element = received
                        }
                        receiveFirst = true
                        // An element that is not a z1.e1_2 throws ClassCastException, which the
                        // catch below turns into a reset of logic.h followed by a rethrow.
                        val event = element as z1.e1_2
                        val first = logic.c.W(z1.j1_2.a)
                        val second = logic.c.W(z1.j1_2.b)
                        val target = logic.a
                        subject = scope
                        label = 2
                        if (z1.i1_2.c(logic, target, event, first, second, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    logic.h = null
                    throw e
                }
                // logic.h is reset both when the loop ends and when anything throws, but a
                // suspension leaves it as it is.
                logic.h = null
                Unit
            }

            // Hands block to target.f along with x1.e1_2.UserInput, and finishes with Unit when
            // that call returns directly or the coroutine is resumed.
            4 -> {
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val target = (subject as z1.l1_2).a
                    val mode = x1.e1_2.UserInput
                    val block = payload as zd.e_2
                    label = 1
                    if (target.f(mode, block, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }

            // Starts c from the scope through le.d0_2.z, waits for one value from payload's e and
            // returns it; c.j(null) runs on success and on every exception, but not while the
            // coroutine is suspended.
            5 -> {
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                val c: le.g1_2
                var outcome: Any? = result
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c = subject as le.g1_2
                    try {
                        e7.g_2.H(result)
                    } catch (e: Throwable) {
                        c.j(null)
                        throw e
                    }
                } else {
                    e7.g_2.H(result)
                    c = le.d0_2.z(subject as le.a0_2, null, null, zf.z1_2(2, null), 3)
                    try {
                        val channel: ne.x_2 = payload as ne.m_2
                        // subject now holds c instead of the scope, because the resume branch must
                        // find c in order to call j on it.
                        subject = c
                        label = 1
                        outcome = channel.e(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        c.j(null)
                        throw e
                    }
                }
                c.j(null)
                outcome
            }

            // Picks -1f when c.b is true and 1f otherwise, combines it with c.a through o5.q_2.f,
            // and passes the result with false to scrolling.b.
            6 -> {
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val c = subject as z1.u_2
                    val targetOffset = if (c.b) -1f else 1f
                    val scrolling = (payload as z1.d2_2).M0
                    val offset = o5.q_2.f(targetOffset, c.a)
                    label = 1
                    if (scrolling.b(offset, false, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }

            // Two awaited steps in order: label 1 waits on c.p0, then label 2 waits on waiter.d.
            // Resuming at label 1 falls through to the second step, and resuming at label 2
            // returns Unit at once.
            7 -> {
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        e7.g_2.H(result)
                        return Unit
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val c = subject as le.g1_2
                    label = 1
                    if (c.p0(this) === suspended) {
                        return suspended
                    }
                }
                val waiter = payload as z1.p1_2
                label = 2
                if (waiter.d(this) === suspended) {
                    return suspended
                }
                Unit
            }

            else -> {
                // Runs for any kind not matched above, which includes the 8 that create assigns.
                // It sends a stage_added event through the application's analytics tracker.
                // stage_type is payload's name in lower case, so a name of ABC gives abc.
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val app = subject as MilevikApplication
                    val tracker = app.analytics()
                    val stageType = (payload as ah.z_2).name.lowercase()
                    val params = mapOf("stage_type" to stageType)
                    label = 1
                    if (za.i_2.V(tracker, "stage_added", params, this, 12) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
