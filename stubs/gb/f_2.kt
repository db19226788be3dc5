/** Google datatransport's executor factory singleton under its obfuscated name gb.f_2 (library not served): only its instance a. */
package gb

class f_2 {
    companion object {
        @JvmField
        val a: f_2 = f_2()
    }
}
