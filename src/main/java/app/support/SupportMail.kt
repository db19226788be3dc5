@file:JvmName("SupportMail")
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.init.ContextUtils

/**
 * A new e-mail to the support address with [text] as its body, through a chooser (the mailing
 * dialog's "email" action passes kind 12). False when no app on the device sends e-mail or the
 * chooser can't start.
 */
fun sendEmail(kind: Int, context: Context, text: String): Boolean {
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(ContextUtils.SUPPORT_EMAIL))
        .putExtra(Intent.EXTRA_TEXT, text)
    if (mail.resolveActivity(context.packageManager) == null) return false
    return runCatching {
        context.startActivity(Intent.createChooser(mail, "Написать в поддержку").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess
}
