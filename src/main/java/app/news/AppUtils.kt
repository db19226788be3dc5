/*
 * Collects helpers that share one nullable `context` field. They start a background task on a
 * one-thread pool, wire a component graph, choose a MediaCodec adapter factory, list Firebase
 * component registrars from service meta-data, build image requests and resource URIs, and verify
 * a downloaded update APK. `verify` runs its checks in a fixed order and returns at the first
 * failure, reusing the hashing, hex and comparison helpers in the companion object. Several
 * methods dereference `context` with `!!`, so use a constructor that sets it before calling them.
 */
package app.news

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import app.velteria.ApkVerdict
import app.velteria.InvalidApkResult
import app.velteria.InvalidKind
import app.velteria.SignerMatchResult
import app.velteria.VerificationSuccess
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppUtils : q7.j, s6.i_2 {
    /**
     * Null only after the no-argument constructor. Then `createComponentGraph` throws
     * IllegalStateException, and `discoverRegistrars`, `verify` and `getResourceUri` throw
     * NullPointerException where they dereference it.
     */
    @JvmField
    var context: Context? = null

    // The char parameter only gives this constructor its own signature.
    constructor(context: Context, marker: Char) {
        this.context = context
    }

    // Variant 6 keeps the application context, every other variant the given one.
    constructor(context: Context, variant: Int) {
        this.context = when (variant) {
            6 -> context.applicationContext
            else -> context
        }
    }

    /**
     * Leaves `context` null. Only `a`, `g` (which checks for null) and the companion helpers that
     * do not read `owner.context` work on such an instance.
     */
    constructor()

    // The APK verifier's constructor (AppUpdateWorker, MainViewModel).
    constructor(context: Context) {
        this.context = context
    }

    override fun a(helpers: q0.f_2) {
        val tf = g7.n0("EmojiCompatInitializer", 2)
        // With zero core threads, at most one thread and an unbounded deque, tasks run one at a
        // time, and the single worker is started on demand and ends after 15 idle seconds.
        val executor = ThreadPoolExecutor(
            0,                       // corePoolSize
            1,                       // maximumPoolSize
            15L,                      // keepAliveTime
            TimeUnit.SECONDS,         // unit
            LinkedBlockingDeque(),
            tf
        )
        // The keep-alive time must be positive, or this call throws IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true)
        // The executor itself is handed to the task together with `helpers` and this instance.
        executor.execute(ab.b_2(this, helpers, executor, 25))
    }

    /**
     * Fills the component's fields X, Y, Z, c0 and d0 in order, because later steps read back
     * fields set earlier (Y at the two later reads, then X and Z). Throws IllegalStateException
     * instead of building a graph without a context.
     */
    fun createComponentGraph(): gb.c_2 {
        val context = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = gb.c_2()
        component.X = ib.a_2.a(gb.f_2.a)
        val contextFactory = h3.e_2(context)
        component.Y = contextFactory
        val contextWrapper = a0.k4_2(27, contextFactory)
        component.Z = ib.a_2.a(za.e_2(7, contextFactory, contextWrapper, false))
        val storedContextFactory = component.Y
        val innerFactory = j9.e_2(29, storedContextFactory)
        // The same `sharedProvider` instance is passed to all three stages and the combined
        // factory, so they all share it.
        val sharedProvider = ib.a_2.a(j9.e_2(28, innerFactory))
        component.c0 = sharedProvider
        val defaultFactory = dd.a_2(7)
        val stageContextFactory = component.Y
        val combinedFactory = za.m_2(stageContextFactory, sharedProvider, defaultFactory, 14)
        val constantProvider = component.X
        val contextBoundProvider = component.Z
        val firstStage = a0.m4_2(
            constantProvider,
            contextBoundProvider,
            combinedFactory,
            sharedProvider,
            sharedProvider
        )
        val secondStage = b0.a_2(
            stageContextFactory,
            contextBoundProvider,
            sharedProvider,
            combinedFactory,
            constantProvider,
            sharedProvider,
            4
        )
        val thirdStage = za.i_2(constantProvider, sharedProvider, combinedFactory, sharedProvider)
        // d0 must be assigned last, since its stages are built from X, Z and c0.
        component.d0 = ib.a_2.a(za.m_2(firstStage, secondStage, thirdStage, 8))
        return component
    }

    // Asynchronous adapters on Android 12+ and on Amazon TV devices from Android 9.
    @Throws(IOException::class)
    override fun g(configuration: b0.a_2): q7.k_2 {
        // The asynchronous branch is taken from API 31 on, or from API 28 when the device reports
        // the TV-screen feature. With API 29 and the feature it is taken; with API 29 and no
        // feature, or with a null context below 31, the `fd.a_2(11)` factory is used instead.
        return if (Build.VERSION.SDK_INT >= 31 || (context != null && Build.VERSION.SDK_INT >= 28 && context!!.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            // Field `o` of the format is the value that `getMimeTypeSupport` treats as the MIME
            // type.
            val trackType = d7.p0_2.g((configuration.c0 as d7.u_2).o)
            g7.a_2.G("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + g7.o0_2.y(trackType))
            val factory = d1.s0_2(
                q7.b_2(trackType, 0), q7.b_2(trackType, 1)
            )
            // Set before `g` is called, so the adapter is created with this flag on.
            factory.Y = true
            factory.g(configuration)
        } else {
            fd.a_2(11).g(configuration)
        }
    }

    /**
     * Returns an empty list instead of throwing when there is no PackageManager, no service info,
     * a NameNotFoundException or no meta-data. A null context still throws before the try block.
     */
    fun discoverRegistrars(): ArrayList<sc.b_2> {
        val list = ArrayList<sc.b_2>()
        val context = context!!
        var bundle: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val componentName =
                    ComponentName(context, MlKitComponentDiscoveryService::class.java)
                val serviceInfo =
                    packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA)
                if (serviceInfo == null) {
                    Log.w(
                        "ComponentDiscovery",
                        MlKitComponentDiscoveryService::class.java.toString() + " has no service info."
                    )
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        val registrarNames: List<String> = if (bundle == null) {
            Log.w(
                "ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars."
            )
            // Unchecked cast of the immutable empty list; it is only iterated below.
            Collections.EMPTY_LIST as List<String>
        } else {
            val names = ArrayList<String>()
            val keys = bundle.keySet()
            for (key in keys) {
                // An entry counts only if its value is the registrar marker and its key carries
                // the prefix. The prefix is 31 characters long, so
                // "com.google.firebase.components:a.b.Reg" yields "a.b.Reg". The order follows the
                // bundle's key set.
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key) && key.startsWith(
                        "com.google.firebase.components:"
                    )
                ) {
                    names.add(key.substring(31))
                }
            }
            names
        }
        for (registrarName in registrarNames) {
            list.add(
                sc.b_2(
                    registrarName
                )
            )
        }
        return list
    }

    /**
     * Any failure of the package lookup, including a null context, since the `!!` sits inside
     * runCatching, gives an empty list instead of an exception.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getSigningCertificateSha256s(): List<String> {
        val context = context
        val signatureFlags = if (Build.VERSION.SDK_INT >= 28) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            @Suppress("DEPRECATION")
            PackageManager.GET_SIGNATURES
        }
        val result = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                context!!.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(signatureFlags.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                context!!.packageManager.getPackageInfo(context.packageName, signatureFlags)
            }
        }
        val packageInfo = result.getOrNull()
        val certificates = packageInfo?.let { info ->
            if (Build.VERSION.SDK_INT >= 28) {
                // Prefers SigningInfo on API 28+, and falls back to the older `signatures` array
                // when SigningInfo is null.
                info.signingInfo?.let { getSigningCertificates(it) } ?: info.signatures?.toList().orEmpty()
            } else {
                @Suppress("DEPRECATION")
                info.signatures?.toList().orEmpty()
            }
        }.orEmpty()
        // Each certificate is hashed separately. The list keeps certificate order and holds
        // lowercase hex digests.
        return certificates.map { signature ->
            toHex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()))
        }
    }

    /**
     * Checks run from cheap to costly: file, release metadata, full-file SHA-256, archive package
     * and version, installed signer, then on API 36+ the archive signers. Each failure carries
     * whatever was learned so far, such as `actualSha256` and the archive version.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun verify(
        file: File,
        expectedSha256: String,
        expectedSigningCertificateSha256: String,
        expectedPackageName: String?,
        expectedVersionCode: Int,
        expectedVersionName: String,
    ): ApkVerdict {
        val context = context
        // A missing path, a directory or a zero-byte file all count as missing.
        if (!file.isFile || file.length() <= 0L) {
            return InvalidApkResult(InvalidKind.APK_MISSING, "APK не найден")
        }
        // The expected certificate digest must equal the built-in constant, so release metadata
        // cannot name a different signing key.
        if (
            !isSha256Hex(expectedSha256) ||
            !isSha256Hex(expectedSigningCertificateSha256) ||
            expectedVersionCode <= 0 ||
            expectedVersionName.isBlank() ||
            !equalsIgnoreCase(expectedSigningCertificateSha256, trustedSigningCertificateSha256)
        ) {
            return InvalidApkResult(
                InvalidKind.RELEASE_METADATA_INVALID,
                "Сервер не предоставил корректные контрольные данные релиза",
            )
        }

        // Reading in 8 KiB chunks keeps memory use fixed whatever the APK size.
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val count = input.read(buffer)
                if (count < 0) break
                digest.update(buffer, 0, count)
            }
        }
        val actualSha256 = toHex(digest.digest())
        // `toHex` gives lowercase output while `isSha256Hex` also accepts uppercase, so the
        // comparison ignores case.
        if (!equalsIgnoreCase(actualSha256, expectedSha256)) {
            return InvalidApkResult(
                InvalidKind.CHECKSUM_MISMATCH,
                "Контрольная сумма APK не совпадает",
                actualSha256 = actualSha256,
            )
        }

        // The archive is parsed only after its hash matches. A null result (unparsable file)
        // becomes ARCHIVE_UNREADABLE.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            context!!.packageManager.getPackageArchiveInfo(
                file.absolutePath,
                PackageManager.PackageInfoFlags.of(0L),
            )
        } else {
            @Suppress("DEPRECATION")
            context!!.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
        } ?: return InvalidApkResult(
            InvalidKind.ARCHIVE_UNREADABLE,
            "APK не удалось прочитать",
            actualSha256 = actualSha256,
        )

        // Compared as Long, so an expected 42 must equal 42L. On API 28+ `longVersionCode` also
        // holds the major part, so a nonzero major never matches.
        val archiveVersionCode = if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
        val archiveVersionName = packageInfo.versionName

        if (packageInfo.packageName != expectedPackageName) {
            return InvalidApkResult(
                InvalidKind.PACKAGE_NAME_MISMATCH,
                "Неверный package name",
                actualSha256 = actualSha256,
                archivePackageName = packageInfo.packageName,
                archiveVersionCode = archiveVersionCode,
                archiveVersionName = archiveVersionName,
            )
        }
        if (archiveVersionCode != expectedVersionCode.toLong()) {
            return InvalidApkResult(
                InvalidKind.VERSION_CODE_MISMATCH,
                "versionCode APK не совпадает с метаданными релиза",
                actualSha256 = actualSha256,
                archivePackageName = packageInfo.packageName,
                archiveVersionCode = archiveVersionCode,
                archiveVersionName = archiveVersionName,
            )
        }
        // A null archive versionName always differs, since `expectedVersionName` was checked to be
        // non-blank.
        if (archiveVersionName != expectedVersionName) {
            return InvalidApkResult(
                InvalidKind.VERSION_NAME_MISMATCH,
                "versionName APK не совпадает с метаданными релиза",
                actualSha256 = actualSha256,
                archivePackageName = packageInfo.packageName,
                archiveVersionCode = archiveVersionCode,
                archiveVersionName = archiveVersionName,
            )
        }

        // Gathered only so the signer failure results below can report them.
        val installedSigners = getSigningCertificateSha256s()

        // Raw bytes of the trusted certificate digest, as the platform signer check expects them.
        val requiredDigest = runCatching {
            // Splits the 64 hex characters into 32 two-character pairs. Any parse failure yields
            // null, and thus UNAVAILABLE.
            trustedSigningCertificateSha256
                .windowed(size = 2, step = 2)
                .map { byteHex -> byteHex.toInt(radix = 16).toByte() }
                .toByteArray()
        }.getOrNull()
        // On API 28+ the platform check decides unless it throws, in which case the installed
        // certificate digests are compared instead. Below 28 only that comparison is used.
        val platformSignerMatch = when {
            requiredDigest == null -> SignerMatchResult.UNAVAILABLE
            Build.VERSION.SDK_INT >= 28 -> runCatching {
                val packageManager = context!!.packageManager
                u2.q_2.m(packageManager, context.packageName, requiredDigest)
            }.getOrNull()?.let { hasSigner ->
                if (hasSigner) SignerMatchResult.MATCH else SignerMatchResult.MISMATCH
            } ?: installedCertificatesFallback()
            else -> installedCertificatesFallback()
        }
        // MATCH falls through. Both other results stop verification.
        when (platformSignerMatch) {
            SignerMatchResult.MATCH -> Unit
            SignerMatchResult.MISMATCH -> return InvalidApkResult(
                InvalidKind.INSTALLED_SIGNATURE_MISMATCH,
                "Установленный Milevik подписан другим ключом",
                actualSha256,
                packageInfo.packageName,
                archiveVersionCode,
                archiveVersionName,
                installedSigners = installedSigners,
            )
            SignerMatchResult.UNAVAILABLE -> return InvalidApkResult(
                InvalidKind.INSTALLED_SIGNER_UNAVAILABLE,
                "Не удалось проверить подпись установленного Milevik",
                actualSha256,
                packageInfo.packageName,
                archiveVersionCode,
                archiveVersionName,
                installedSigners = installedSigners,
            )
        }

        // From Android 16 the archive's own signing certificates are checked as well.
        if (Build.VERSION.SDK_INT >= 36) {
            // A thrown exception or a null SigningInfo makes the archive signature unverifiable.
            val archiveSigners = runCatching {
                i7.p_2.d(file.absolutePath)
            }.getOrNull()?.let { signingInfo ->
                getSigningCertificates(signingInfo).map { signature ->
                    toHex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()))
                }
            }
                ?: return InvalidApkResult(
                    InvalidKind.ARCHIVE_SIGNATURE_UNVERIFIABLE,
                    "Android не смог криптографически проверить подпись APK",
                    actualSha256,
                    packageInfo.packageName,
                    archiveVersionCode,
                    archiveVersionName,
                    installedSigners = installedSigners,
                )
            // One matching certificate is enough. For a single signer, this includes any
            // certificate in the rotation history.
            if (archiveSigners.none { equalsIgnoreCase(it, trustedSigningCertificateSha256) }) {
                return InvalidApkResult(
                    InvalidKind.ARCHIVE_SIGNATURE_MISMATCH,
                    "APK подписан другим ключом",
                    actualSha256,
                    packageInfo.packageName,
                    archiveVersionCode,
                    archiveVersionName,
                    archiveSigners,
                    installedSigners,
                )
            }
        }

        // Reached only when every check above has passed.
        return VerificationSuccess
    }

    /**
     * An empty list, including when the package lookup fails, means UNAVAILABLE rather than
     * MISMATCH.
     */
    private fun installedCertificatesFallback(): SignerMatchResult {
        val certificates = getSigningCertificateSha256s()
        if (certificates.isEmpty()) return SignerMatchResult.UNAVAILABLE
        return if (certificates.any { digest -> equalsIgnoreCase(digest, trustedSigningCertificateSha256) }) {
            SignerMatchResult.MATCH
        } else {
            SignerMatchResult.MISMATCH
        }
    }

    companion object {
        /**
         * Both the metadata check and every signer comparison in `verify` use this digest.
         */
        private const val trustedSigningCertificateSha256: String =
            "0cb23223a93b825e962a1ea83018b68fd31bc314c6b868460e718d691a41b7b4"

        @JvmStatic
        fun buildRequest(owner: AppUtils, uri: Uri): k9.b0_2 {
            // A single transformation built from `k7.i1_2.f(1080, 1920, 0)`; the other list passed
            // to `k9.h0_2` is empty.
            val list = listOf(k7.i1_2.f(1080, 1920, 0))
            val transformations = k9.h0_2(emptyList(), list)
            val source = d7.j0_2.a(uri)
            val builder = k9.a0_2(source)
            builder.f = transformations
            return k9.b0_2(builder)
        }

        @JvmStatic
        fun getResourceUri(owner: AppUtils, resId: Int): Uri {
            val uri = Uri.parse("android.resource://" + owner.context!!.packageName + "/" + resId)
            return uri
        }

        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            // Formats each byte as two lowercase digits, unsigned, so [0x0c, -1] becomes "0cff"
            // and 32 bytes give 64 characters.
            return bytes.joinToString("") { "%02x".format(it) }
        }

        // Case-insensitive comparison that takes the same time wherever the inputs differ.
        @JvmStatic
        fun equalsIgnoreCase(expected: String, actual: String): Boolean {
            // Locale.ROOT keeps case mapping the same on every device locale. Inputs of different
            // length compare false.
            val locale = Locale.ROOT
            val leftBytes = expected.lowercase(locale).toByteArray()
            val rightBytes = actual.lowercase(locale).toByteArray()
            return MessageDigest.isEqual(leftBytes, rightBytes)
        }

        @JvmStatic
        fun isSha256Hex(value: String): Boolean {
            // 64 characters are 32 bytes at two hex digits each. Both letter cases are allowed.
            if (value.length != 64) return false
            for (i in value.indices) {
                if (value[i] !in "0123456789abcdefABCDEF") return false
            }
            return true
        }

        @JvmStatic
        fun getSigningCertificates(signingInfo: SigningInfo): List<Signature> {
            // With one signer, the history can include earlier certificates from key rotation, so
            // any of them can satisfy a match in `verify`.
            return if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners.toList()
            } else {
                signingInfo.signingCertificateHistory.toList()
            }
        }

        @JvmStatic
        fun getMimeTypeSupport(format: d7.u_2): Int {
            // A missing MIME type, or one that `d7.p0_2.i` rejects, gets `a(0, 0, 0, 0)`.
            // Otherwise "image/avif" gets `a(4, …)` from API 34 and `a(1, …)` below it, so API 33
            // returns `a(1, 0, 0, 0)`.
            val mimeType = format.o ?: return l7.a_2.a(0, 0, 0, 0)
            if (!d7.p0_2.i(mimeType)) return l7.a_2.a(0, 0, 0, 0)

            val sdkVersion = Build.VERSION.SDK_INT
            return when (format.o) {
                "image/avif" -> {
                    if (sdkVersion >= 34) {
                        l7.a_2.a(4, 0, 0, 0)
                    } else {
                        l7.a_2.a(1, 0, 0, 0)
                    }
                }
                "image/heic",
                "image/heif",
                "image/webp",
                "image/jpeg",
                "image/bmp",
                "image/png" -> l7.a_2.a(4, 0, 0, 0)
                else -> l7.a_2.a(1, 0, 0, 0)
            }
        }
    }
}
