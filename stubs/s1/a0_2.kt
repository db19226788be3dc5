/**
 * androidx.collection's MutableObjectFloatMap (NavHost's z-indices by entry id) as R8 left it for
 * app.deck.ui.DeckSaveHandler kind 0 (compile-only): b(key) is the key's slot (findKeyIndex, negative when absent),
 * c the values by slot, d(key, value) sets it. Those members are internal to androidx.collection, so the smallest
 * holder of keys and values stands here.
 */
package s1

class a0_2 {
    private val keys = ArrayList<Any?>()
    @JvmField var c = FloatArray(0)

    fun b(key: Any?): Int = keys.indexOf(key)

    fun d(key: Any?, value: Float) {
        var index = b(key)
        if (index < 0) {
            keys.add(key)
            c = c.copyOf(keys.size)
            index = keys.size - 1
        }
        c[index] = value
    }
}
