/*
 * Serves random values from each calling thread's own ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : ce.a_2() {
    override fun d(from: Int, until: Int): Int {
        // until is exclusive; from must be less than until, or nextInt throws.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun e(): Random = ThreadLocalRandom.current()

}
