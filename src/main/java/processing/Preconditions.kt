package processing

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Small helpers the merged code calls under this holder's name. */
object Preconditions {
    /** The support address on the app's own pages (legal links default, settings' support row). */
    private const val SUPPORT_EMAIL = "support@company.example"

    /**
     * Opens a new e-mail to the support address with [subject] and [text], through a chooser titled [chooserTitle].
     * Returns false when no app on the device sends e-mail, true once the chooser is started.
     */
    @JvmStatic
    fun shareText(context: Context, subject: String, text: String, chooserTitle: String): Boolean {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        if (mail.resolveActivity(context.packageManager) == null) return false
        return runCatching {
            context.startActivity(Intent.createChooser(mail, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.isSuccess
    }
}
