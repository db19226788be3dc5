/** Dagger DoubleCheck under its obfuscated name ib.a_2 (Google datatransport not served): a (provider) gives the provider back. */
package ib

object a_2 {
    @JvmStatic
    fun a(provider: Any?): Any? = provider
}
