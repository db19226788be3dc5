/** R8-merged ThreadFactory lambdas under the obfuscated name g7.n0: kind 2 is emoji2's background-priority thread factory (ConcurrencyHelpers) naming each thread. */
package g7

import java.util.concurrent.ThreadFactory

class n0(@JvmField val name: String, @JvmField val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        if (kind == 2) thread.priority = Thread.MIN_PRIORITY
        return thread
    }
}
