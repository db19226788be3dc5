/*
 * Runs three suspendable blocks chosen by kind. Kinds 0 and 1 move a thumb's s0 or r0 toward
 * value. Kind 2 passes a float through a function looked up in c.a.d and returns a float. invoke
 * creates a fresh instance through create and starts it with a successful Unit result, and label
 * records whether the one suspension point was reached. For kind 2 the float arrives as invoke's
 * first argument, and create stores it in value.
 */
package app.slider

/** Coroutine body for the thumb animations and for a y4.c_2 offset lookup; [kind] selects the block. */
class ThumbValueSuspendLambda : rd.i_2, zd.e_2 {
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    var value: Float = 0f

    /**
     * Used for kinds 0 and 1; value is the target passed to v1.b_2.c.
     */
    constructor(node: n4, value: Float, completion: pd.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = node
        this.value = value
    }

    /**
     * Kind 2 starts with value 0f, and create overwrites it with the argument passed to invoke.
     */
    constructor(receiver: y4.c_2, completion: pd.c_2?) : super(2, completion) {
        this.kind = 2
        this.receiver = receiver
    }

    /**
     * Kinds 0 and 1 ignore input and keep their stored value; kind 2 needs input to be a Number,
     * so null or any other type throws.
     */
    override fun create(input: Any?, completion: pd.c_2): pd.c_2 {
        when (kind) {
            0 -> return ThumbValueSuspendLambda(receiver as n4, value, completion, 0)
            1 -> return ThumbValueSuspendLambda(receiver as n4, value, completion, 1)
            else -> {
                val lambda = ThumbValueSuspendLambda(receiver as y4.c_2, completion)
                lambda.value = (input as Number).toFloat()
                return lambda
            }
        }
    }

    override fun invoke(input: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> return (create(input as le.a0_2, completion as pd.c_2) as ThumbValueSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(input as le.a0_2, completion as pd.c_2) as ThumbValueSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> {
                val floatValue = (input as Number).toFloat()
                val continuation = completion as pd.c_2
                return (create(floatValue, continuation) as ThumbValueSuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Returns Unit without doing anything when thumb.s0 is null. Otherwise it passes s0,
            // value and a spec to v1.b_2.c, using e4_2.f while thumb.q0 is true and thumb.p0
            // otherwise.
            0 -> {
                val thumb = receiver as n4
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val anim = thumb.s0
                    if (anim != null) {
                        val float: Any = value
                        val spec: v1.i_2 = if (thumb.q0) e4_2.f else thumb.p0
                        label = 1
                        if (v1.b_2.c(anim, float, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }

            // Works like kind 0 but on thumb.r0, which ThumbElement.g creates from t0, whereas s0
            // is created from u0.
            1 -> {
                val thumb = receiver as n4
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                } else {
                    e7.g_2.H(result)
                    val anim = thumb.r0
                    if (anim != null) {
                        val float: Any = value
                        val spec: v1.i_2 = if (thumb.q0) e4_2.f else thumb.p0
                        label = 1
                        if (v1.b_2.c(anim, float, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Looks up a zd.e_2 under z4.l_2.e in c.a.d.X and throws Required value was null
                // when none is found; the function is then called with the packed position and
                // this continuation.
                val c = receiver as y4.c_2
                val suspended = qd.a_2.COROUTINE_SUSPENDED
                val state = label
                var current: Any? = result
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    e7.g_2.H(result)
                    // getOrThrow unwraps the resumed value, so a failed result throws here.
                    current = result.getOrThrow()
                } else {
                    e7.g_2.H(result)
                    val f = value
                    val config: z4.m_2 = c.a.d
                    val key: z4.x_2 = z4.l_2.e
                    val e = config.X.g(key) as zd.e_2?
                        ?: throw k3.c_2.e("Required value was null.")
                    val temp = c.a.d.e(z4.u_2.w) as z4.j

                    // packs (0f, f) into the high and low 32 bits
                    val packed = (0.0f.toRawBits().toLong() shl 32) or (f.toRawBits().toLong() and 0xFFFFFFFFL)
                    // With value 2f, the high half is 0 and the low half holds the raw bits of 2f,
                    // and both are wrapped together as an x3.b_2.
                    val position = x3.b_2(packed)

                    label = 1
                    current = e.invoke(position, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // Only the low 32 bits of the returned a are read back as a float, so a returned
                // pair packed as (5f, 7f) yields 7f.
                val resultB = current as x3.b_2
                return java.lang.Float.intBitsToFloat((resultB.a and 0xFFFFFFFFL).toInt())
            }
        }
    }
}
