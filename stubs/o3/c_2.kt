/**
 * runtime-saveable's SaveableStateHolder as its SaveableStateProvider's disposal types it (app.news.CleanupTask kind 3,
 * compile-only: the real holder runs its own): X its saved states by key, Y its registries by key, whose k(key) removes
 * and returns one. The real holder is private, so only these members stand here; nothing in the app implements them.
 */
package o3

interface c_2 {
    val X: MutableMap<Any?, Map<String, List<Any?>>>
    val Y: Registries

    fun interface Registries {
        fun k(key: Any?): Any?
    }
}
