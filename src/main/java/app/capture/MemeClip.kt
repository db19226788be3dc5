/*
 * Describes a meme clip: its prompt and answer media, the answer shown to players and the answers
 * accepted; resolveUri turns a clip's media reference into a playable Uri.
 */
package app.capture

import android.content.Context
import android.net.Uri

data class MemeClip(
    val id: String,
    val promptRes: Int = 0,
    val answerRes: Int = 0,
    val displayAnswer: String,
    val acceptedAnswers: List<String>,
    val promptFileUri: String? = null,
    val answerFileUri: String? = null,
) {
    companion object {
        @JvmStatic
        fun resolveUri(resId: Int, context: Context, files: String?): Uri {
            // A non-blank file URI wins over resId; otherwise a zero resId throws.
            val videoPath = files?.takeIf { it.isNotBlank() }
            if (videoPath != null) {
                return Uri.parse(videoPath)
            }
            if (resId == 0) {
                throw IllegalArgumentException("Meme clip does not contain a media source")
            }
            return Uri.parse("android.resource://${context.packageName}/$resId")
        }
    }
}
