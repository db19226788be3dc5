/*
 * Wraps the Int minimum as a two-argument function object held in INSTANCE; invoke converts both
 * Number arguments to Int, so (3, 7) gives 3.
 */
package app.slider

class IntMinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.o_2(arity, owner, name, signature, flags), zd.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return (p1 as Number).toInt().coerceAtMost((p2 as Number).toInt()).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = IntMinFunction(2, be.a_2::class.java, "min", "min(II)I", 1)
    }
}
