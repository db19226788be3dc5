package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web address in the browser; nothing happens where no app can show it. */
fun openUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(intent) }
}
