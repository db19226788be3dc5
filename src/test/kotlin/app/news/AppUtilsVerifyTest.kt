/*
 * Checks AppUtils.verify on a downloaded update file, one verdict kind per test: a file that is
 * missing or empty, a SHA-256 that does not match, a certificate other than the pinned one, and a
 * matching digest on bytes that are no archive. The file holds plain text bytes, so it can pass
 * the digest check but does not open as an archive.
 */
package app.news

import android.app.Application
import app.velteria.InvalidApkResult
import app.velteria.InvalidKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsVerifyTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val pinnedCertificate = "0CB23223A93B825E962A1EA83018B68FD31BC314C6B868460E718D691A41B7B4"
    /**
     * The expected digest is computed from the file itself as lowercase hex, two digits per byte,
     * so no test hardcodes it.
     */
    private val apk = File(context.cacheDir, "update.apk").apply { writeBytes("not really an apk".toByteArray()) }
    private val apkSha256 = MessageDigest.getInstance("SHA-256").digest(apk.readBytes())
        .joinToString("") { "%02x".format(it) }

    /**
     * Every call passes the same package name, version code and version name; only the file,
     * digest and certificate vary.
     */
    private fun verify(file: File, sha256: String, certificate: String = pinnedCertificate) =
        AppUtils(context).verify(file, sha256, certificate, "ru.milevik.app", 42, "4.2")

    @Test
    fun wrongSha256GivesChecksumMismatchWithTheActualDigest() {
        // Sixty-four zeros form a well-formed SHA-256 hex string that does not match; the verdict
        // still reports the file's real digest.
        val verdict = verify(apk, "0".repeat(64)) as InvalidApkResult
        assertEquals(InvalidKind.CHECKSUM_MISMATCH, verdict.kind)
        assertEquals(apkSha256, verdict.actualSha256)
    }

    @Test
    fun missingOrEmptyFileIsApkMissing() {
        assertEquals(InvalidKind.APK_MISSING, (verify(File(context.cacheDir, "absent.apk"), apkSha256) as InvalidApkResult).kind)
        // A file of zero bytes counts the same as no file at all.
        val empty = File(context.cacheDir, "empty.apk").apply { writeBytes(ByteArray(0)) }
        assertEquals(InvalidKind.APK_MISSING, (verify(empty, apkSha256) as InvalidApkResult).kind)
    }

    @Test
    fun certificateOtherThanThePinnedOneIsInvalidMetadata() {
        val verdict = verify(apk, apkSha256, certificate = "1".repeat(64)) as InvalidApkResult
        assertEquals(InvalidKind.RELEASE_METADATA_INVALID, verdict.kind)
    }

    @Test
    fun matchingDigestOfAFileThatIsNoArchiveIsUnreadable() {
        // The digest is passed uppercase, so the comparison is expected to ignore case. With the
        // digest accepted, the failure moves on to reading the archive, and the verdict still
        // carries the lowercase digest.
        val verdict = verify(apk, apkSha256.uppercase()) as InvalidApkResult
        assertEquals(InvalidKind.ARCHIVE_UNREADABLE, verdict.kind)
        assertEquals(apkSha256, verdict.actualSha256)
    }
}
