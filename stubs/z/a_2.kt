/** z.a_2: a camera2-pipe value identified by a numeric code (R8-renamed; camera2-pipe is not served, the app uses camera-camera2); findByCode (AppUtilsKt) looks codes up in [b], which nothing registers. */
package z

class a_2(@JvmField val a: Int) {
    companion object {
        @JvmField val b: List<a_2> = emptyList()
    }
}
