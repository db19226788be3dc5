package start

import standin.server.MilevikServer
import java.io.File

/**
 * The server operator's jobs that the start command takes among its actions (AppSession hands them over through
 * the system property "start.operator", since the server runs outside Robolectric's sandbox):
 * - `mailing:TO=TITLE|TEXT[|BUTTON|TYPE[|LINK]]`: a mailing to the user with e-mail TO, or to everyone (TO `all`),
 *   with its in-app button, whose action TYPE is url, home, email, subscription or dismiss;
 * - `release:CODE=NAME[=FILE]`: a release with version code CODE and name NAME, its archive FILE or else an
 *   unsigned one of the app's package and that version made here with aapt, published as signed by the app's
 *   pinned certificate.
 * Gives what the operator sees, or null for an action that is not the operator's.
 */
fun operatorJob(server: MilevikServer, action: String): String? = when {
    action.startsWith("mailing:") -> {
        val (to, rest) = action.removePrefix("mailing:").split("=", limit = 2)
        val parts = rest.split("|")
        val email = to.takeUnless { it == "all" }
        val id = if (parts.size >= 4) {
            server.sendMailing("start", parts[0], parts[1], email, parts[2], parts[3], parts.getOrNull(4))
        } else {
            server.sendMailing("start", parts[0], parts.getOrElse(1) { "" }, email)
        }
        "mailing $id to ${email ?: "everyone"}"
    }
    action.startsWith("release:") -> {
        val parts = action.removePrefix("release:").split("=")
        val apk = parts.getOrNull(2)?.let { File(it).readBytes() } ?: unsignedArchive(parts[0].toInt(), parts[1])
        server.publishRelease(parts[0].toInt(), parts[1], apk, PINNED_CERTIFICATE, listOf("Версия ${parts[1]}"), false)
        "release ${parts[1]} (${parts[0]}), ${apk.size} bytes"
    }
    else -> null
}

/** The SHA-256 of the certificate the app pins for its releases (app.news.AppUtils). */
internal const val PINNED_CERTIFICATE = "0cb23223a93b825e962a1ea83018b68fd31bc314c6b868460e718d691a41b7b4"

/** An APK of the app's package at [versionCode] and [versionName], packaged by aapt and signed by no one. */
internal fun unsignedArchive(versionCode: Int, versionName: String): ByteArray {
    val dir = kotlin.io.path.createTempDirectory("release").toFile()
    try {
        File(dir, "AndroidManifest.xml").writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="ru.milevik.app" """ +
                """android:versionCode="$versionCode" android:versionName="$versionName"><application/></manifest>""",
        )
        val aapt = ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-I",
            "/usr/share/android-framework-res/framework-res.apk", "-F", "release.apk").directory(dir).inheritIO().start()
        check(aapt.waitFor() == 0) { "aapt could not package the release" }
        return File(dir, "release.apk").readBytes()
    } finally {
        dir.deleteRecursively()
    }
}
