/** emoji2 EmojiCompat.MetadataRepoLoaderCallback under its obfuscated name q0.f_2 (R8 merged more into this name): forwards to the callback it holds. */
package q0

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

open class f_2(@JvmField val target: EmojiCompat.MetadataRepoLoaderCallback?) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        target?.onLoaded(metadataRepo)
    }

    override fun onFailed(throwable: Throwable?) {
        target?.onFailed(throwable)
    }
}
