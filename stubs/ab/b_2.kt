/** R8-merged Runnable lambdas under the obfuscated name ab.b_2 (kind chosen by an int): kind 25 is emoji2's EmojiCompatInitializer.BackgroundDefaultLoader load task, run by the real loader's doLoad (package-private, so reached by reflection) for the owner's context. */
package ab

import android.content.Context
import java.util.concurrent.ThreadPoolExecutor

class b_2(@JvmField val owner: Any?, @JvmField val callback: Any?, @JvmField val executor: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind != 25) throw UnsupportedOperationException("ab.b_2 kind $kind")
        val context = owner!!.javaClass.getField("context").get(owner) as Context
        val loaderClass = Class.forName("androidx.emoji2.text.EmojiCompatInitializer\$BackgroundDefaultLoader")
        val loader = loaderClass.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(context)
        loaderClass.getDeclaredMethod(
            "doLoad",
            androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback::class.java,
            ThreadPoolExecutor::class.java,
        ).apply { isAccessible = true }.invoke(loader, callback, executor)
    }
}
