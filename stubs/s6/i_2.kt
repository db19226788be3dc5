/** emoji2 EmojiCompat.MetadataRepoLoader under its obfuscated name s6.i_2: load is a, taking the q0.f_2 callback. */
package s6

import androidx.emoji2.text.EmojiCompat

interface i_2 : EmojiCompat.MetadataRepoLoader {
    /** load */
    fun a(helpers: q0.f_2)

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) =
        a(loaderCallback as? q0.f_2 ?: q0.f_2(loaderCallback))
}
