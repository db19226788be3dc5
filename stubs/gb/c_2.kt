/** Google datatransport's Dagger TransportRuntimeComponent under its obfuscated name gb.c_2 (library not served): only the provider fields the merged builder fills. */
package gb

class c_2 {
    @JvmField var X: Any? = null
    @JvmField var Y: Any? = null
    @JvmField var Z: Any? = null
    @JvmField var c0: Any? = null
    @JvmField var d0: Any? = null
}
