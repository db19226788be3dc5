/**
 * media3's ExoPlayer.Builder and ExoPlayerImpl under their obfuscated names l7.m_2 and l7.b0_2, holders of the real
 * ones. m_2: A = buildCalled, z = a builder flag R8 inlined that the news result's VideoPlayer sets false (kept here,
 * the real builder keeps its default), a() = build(). b0_2 is the real player by delegation, with the members the
 * code calls under R8's names: J = setMediaItem, v0 = setRepeatMode, n0 = prepare, F0 = verifyApplicationThread (the
 * real player checks its thread itself), C0(reason, playWhenReady) = updatePlayWhenReady (setPlayWhenReady), o0 = release.
 */
package l7

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class m_2(context: Context) {
    private val real = ExoPlayer.Builder(context)

    @JvmField var A: Boolean = false

    @JvmField var z: Boolean = true

    fun a(): b0_2 {
        A = true
        return b0_2(real.build())
    }
}

class b0_2(@JvmField val real: ExoPlayer) : ExoPlayer by real {
    fun J(item: MediaItem) = real.setMediaItem(item)

    fun v0(repeatMode: Int) {
        real.repeatMode = repeatMode
    }

    fun n0() = real.prepare()

    fun F0() {}

    fun C0(reason: Int, playWhenReady: Boolean) {
        real.playWhenReady = playWhenReady
    }

    fun o0() = real.release()
}
