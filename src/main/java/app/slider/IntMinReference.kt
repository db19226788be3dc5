/*
 * Exposes the Int minimum as a shared two-argument function object; invoke converts both Number
 * arguments to Int and calls Math.min, so (4, -2) gives -2.
 */
package app.slider

class IntMinReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.o_2(arity, owner, name, signature, flags), zd.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return java.lang.Math.min((p1 as Number).toInt(), (p2 as Number).toInt()).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = IntMinReference(2, be.a_2::class.java, "min", "min(II)I", 1)
    }
}
