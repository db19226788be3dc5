/**
 * R8-merged internals of Compose's seekable transition state under their obfuscated names (v1.r0_2
 * and what it holds): the library keeps these members internal, so this is the smallest shape the
 * decompiled callers compile and run against.
 */
package v1

abstract class r0_2 {
    /** play time (ns) */
    @JvmField var f: Long = 0L
    /** the total duration (ns) the listener is told about */
    @JvmField var g: Long = 0L
    /** the playtime listener */
    @JvmField var h: r0_2.Listener? = null
    /** the running seek animation */
    @JvmField var o: r0_2.SeekAnimation? = null

    /** ends the running seek animation */
    abstract fun T()

    /** starts a seek animation towards the current play time */
    abstract fun W()

    interface Listener {
        fun d(state: r0_2, key: Any?, value: Long)
    }

    class SeekAnimation(@JvmField var e: Easing) {
        @JvmField var a: Long = 0L
        @JvmField var b: Any? = null
        @JvmField var g: Long = 0L
        @JvmField var h: Long = 0L
    }

    fun interface Easing {
        fun a(fraction: Int): Double
    }
}

/** R8-merged statics: j = the key the play time listener is told about. */
object c_2 {
    @JvmField
    val j: Any = Any()
}
