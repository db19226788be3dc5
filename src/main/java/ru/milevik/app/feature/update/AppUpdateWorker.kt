/*
 * Checks the release server for a newer build in the background, then downloads, verifies and
 * stages its APK so the app can offer to install it. doWork calls checkAndDownloadUpdate, which
 * fetches the latest release and switches to a foreground notification. It then clears old files
 * from the updates folder and reuses an already verified APK if one is there. Otherwise it resumes
 * the partial file through downloadUpdateFile, downloadChunkWithRetry and downloadChunk, which
 * fetch ranged chunks of at most 4194304 bytes. The result is checked through AppUtils and, on
 * success, saved through pendingUpdates. Progress and outcome go out as UpdateEvents states,
 * notifications and analytics events.
 */
package ru.milevik.app.feature.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import network.ReleaseInfoDto as LatestRelease

import app.news.AppUtils
import app.news2.ReadyAppUpdate as PendingUpdate
import app.update.ContentRangeParser
import app.update.DownloadingState
import app.update.FailedState
import app.update.IdleState
import app.update.ReadyState
import app.update.UpdateEvents
import app.update.VerifyingState

import java.io.BufferedOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.milevik.app.MilevikApplication
import ru.milevik.app.MainActivity
import ru.milevik.app.R

import ah.ReleaseUrlValidator as UpdateUrlValidator
import app.update.UpdateCheckException as InvalidUpdateResponseException
import app.update.UpdateFailureException as UpdateSizeMismatchException
import app.update.UpdateWrapperException as UpdateStorageException

import storage.truncateFile

import app.velteria.InvalidApkResult as ApkInstallVerificationFailure
import app.velteria.InvalidKind as ApkRejectionReason
import app.velteria.ApkVerdict as ApkVerificationResult
import app.velteria.VerificationSuccess as ApkVerified

/**
 * Each run works on the release that the api reports at that moment. Files under filesDir/updates
 * named update-<versionCode>.apk and update-<versionCode>.download.apk carry state between runs,
 * so a retried run resumes where the last one stopped.
 */
class AppUpdateWorker(
    appContext: Context,
    parameters: WorkerParameters
) : CoroutineWorker(appContext, parameters) {
    /**
     * Set as soon as the release is fetched so that doWork's catch block can tag analytics and the
     * FailedState with the target version; both stay null if getLatestRelease itself throws.
     */
    private var latestVersionCode: Int? = null
    private var latestVersionName: String? = null

    /**
     * The value of the try expression is the Result: whatever checkAndDownloadUpdate returns, or
     * the retry/failure chosen in the catch. Cancellation is rethrown untouched so WorkManager
     * sees the stop rather than a failure.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a MilevikApplication there is no api or storage to use, so the work fails without
        // retrying.
        val application = applicationContext as? MilevikApplication
            ?: return@withContext Result.failure()

        try {
            checkAndDownloadUpdate(application)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("MilevikAppUpdate", "Cannot update Milevik in background", e)
            application.analyticsRepository.track(
                "update_failed",
                buildUpdateEventParams(
                    "download_failed",
                    latestVersionName,
                    latestVersionCode,
                    "download",
                    e.javaClass.simpleName
                )
            )
            // An IOException, including the EOFException raised for a short chunk, asks
            // WorkManager to run the work again later and keeps the partial file so that the next
            // run resumes from its length.
            if (e is IOException) {
                Result.retry()
            } else {
                // Any other error is final for this run: partial downloads are removed, and the UI
                // gets a FailedState when the target version is known or IdleState when the
                // release was never fetched.
                clearUpdateCache(application)
                val failedVersionCode = latestVersionCode
                if (failedVersionCode != null) {
                    UpdateEvents.emitEvent(
                        FailedState(
                            failedVersionCode,
                            "Не удалось скачать обновление. Попробуй ещё раз позже."
                        )
                    )
                } else {
                    UpdateEvents.emitEvent(IdleState)
                }
                Result.failure()
            }
        }
    }

    /**
     * Passes the expected hashes, package name and version from the release metadata to
     * AppUtils.verify; the returned verdict decides whether the partial file becomes the ready
     * APK.
     */
    private fun verifyDownloadedUpdate(
        application: MilevikApplication,
        update: LatestRelease,
        apkFile: File
    ): ApkVerificationResult {
        val verifier = AppUtils(application)
        return verifier.verify(
            apkFile,
            update.sha256,
            update.signatureSha256,
            application.packageName,
            update.versionCode,
            update.versionName
        )
    }

    /**
     * Fills partialFile up to exactly size bytes, one ranged request per loop pass, starting from
     * whatever length the file already has. For size 10,000,000 and an empty file the requests
     * cover 0-4194303, 4194304-8388607 and 8388608-9999999.
     */
    private suspend fun downloadUpdateFile(
        downloadUrl: String,
        partialFile: File,
        size: Long,
        onProgressChanged: (Int) -> Unit
    ) {
        // Only sizes from 1 to 314572800 bytes are accepted, the same bounds
        // checkAndDownloadUpdate applies before calling this.
        if (1 > size || size >= 314572801) {
            throw InvalidUpdateResponseException()
        }
        // A partial file longer than the expected size cannot be a prefix of this release, so it
        // is dropped and the download starts over.
        if (partialFile.length() > size) {
            partialFile.delete()
        }
        // The file length on disk is the only cursor: each pass reads it again, so a chunk that
        // wrote fewer bytes is simply requested again from the new length.
        while (true) {
            val currentSize = partialFile.length()
            if (currentSize < size) {
                // These checks restate the loop's bounds as preconditions before the range end is
                // computed.
                if (size <= 0) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                if (0 > currentSize || currentSize >= size) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                val chunkLimit = 4194304L
                // The range end is inclusive and clamped to the last byte; with currentSize
                // 8388608 and size 10,000,000 it becomes 9999999 rather than 12582911.
                val endInclusive = java.lang.Math.min(size - 1, currentSize + chunkLimit - 1)
                downloadChunkWithRetry(
                    downloadUrl = downloadUrl,
                    file = partialFile,
                    startPos = currentSize,
                    endInclusive = endInclusive,
                    totalSize = size,
                    onProgressChanged = onProgressChanged
                )
            } else {
                break
            }
        }
        // The loop stops once the length reaches size, so this rejects a file that ended up longer
        // than the release.
        if (partialFile.length() != size) {
            throw UpdateSizeMismatchException()
        }
        // 100 is reported only here, because downloadProgress caps every in-flight value at 99.
        onProgressChanged(100)
    }

    /**
     * Tries one chunk up to three times, waiting 1 s after the first failure and 2 s after the
     * second; the third IOException is rethrown to the caller.
     */
    private suspend fun downloadChunkWithRetry(
        downloadUrl: String,
        file: File,
        startPos: Long,
        endInclusive: Long,
        totalSize: Long,
        onProgressChanged: (Int) -> Unit
    ) {
        var lastException: IOException? = null
        for (retryCount in 0 until 3) {
            try {
                downloadChunk(
                    downloadUrl = downloadUrl,
                    file = file,
                    startPos = startPos,
                    endInclusive = endInclusive,
                    totalSize = totalSize,
                    onProgressChanged = onProgressChanged
                )
                return
            } catch (e: CancellationException) {
                // On cancellation the file is cut back to startPos so that no half-written chunk
                // is kept; a failure to truncate is attached as suppressed so that the
                // cancellation itself still propagates.
                runCatching { truncateFile(file, startPos) }
                    .exceptionOrNull()
                    ?.let { e.addSuppressed(it) }
                throw e
            } catch (e: IOException) {
                lastException = e
                // Truncating back to startPos before the next attempt keeps the file a clean
                // prefix, so the retry can request the same range again.
                truncateFile(file, startPos)
                if (retryCount + 1 < 3) {
                    delay((retryCount + 1.toLong()) * 1000)
                }
            }
        }
        // lastException is always set once the loop ends without returning; the fallback only
        // satisfies the type.
        throw lastException ?: IOException("Update chunk download failed")
    }

    /**
     * Fetches bytes startPos..endInclusive and writes them into file, following redirects by hand.
     * It returns normally once the range is written or the server reports the file already
     * complete. Any bad status, header or length throws, and a short body throws EOFException.
     */
    private fun downloadChunk(
        downloadUrl: String,
        file: File,
        startPos: Long,
        endInclusive: Long,
        totalSize: Long,
        onProgressChanged: (Int) -> Unit
    ) {
        var currentUrl = downloadUrl

        Log.i(
            "MilevikAppUpdate",
            "Requesting update chunk " + startPos.toString() + "-" + endInclusive.toString()
        )

        // Four passes allow at most three redirects; each hop, including the first URL, must pass
        // isReleaseDownloadUrl before it is requested.
        for (redirectCount in 0..3) {
            if (!UpdateUrlValidator.isReleaseDownloadUrl(currentUrl)) {
                throw InvalidUpdateResponseException()
            }

            // Accept-Encoding identity asks for the raw bytes, so the lengths in Content-Length
            // and Content-Range refer to the APK itself.
            val request = Request.Builder()
                .url(currentUrl)
                .get()
                .header("Accept", "application/vnd.android.package-archive")
                .header("Accept-Encoding", "identity")
                .header(
                    "User-Agent",
                    "Milevik/0.7.56"
                )
                .header("Range", "bytes=${startPos}-${endInclusive}")
                .build()

            // The shared client has redirects disabled, so 3xx responses reach this code and their
            // targets get validated here.
            val response = httpClient.newCall(request).execute()

            // Returns the next URL for a redirect, or null when the chunk is done.
            val redirectUrl: String? = response.use { safeResponse ->
                val code = safeResponse.code

                if (code in 300..399) {
                    if (redirectCount >= 3) {
                        throw InvalidUpdateResponseException()
                    }

                    val location = safeResponse.header("Location")
                        ?: throw InvalidUpdateResponseException()
                    return@use URI(currentUrl)
                        .resolve(location)
                        .toString()
                }

                val responseBody = safeResponse.body!!
                var chunkStart = startPos
                val expectedBytes: Long
                val append: Boolean

                when (code) {
                    // A 200 means the server ignored the Range header and sent the whole file, so
                    // it must match totalSize when a length is given, and it overwrites the file
                    // from byte 0.
                    200 -> {
                        val contentLength = responseBody.contentLength()

                        if (
                            contentLength != -1L &&
                            contentLength != totalSize
                        ) {
                            throw UpdateSizeMismatchException()
                        }

                        expectedBytes = totalSize
                        append = false
                        chunkStart = 0L
                    }

                    // A 206 must echo exactly the requested start and the total size, and may end
                    // at or before the requested end. For bytes=4194304-8388607 of 10,000,000, the
                    // header "bytes 4194304-8388607/10000000" passes, while one starting at 0 or
                    // reporting another total is rejected.
                    206 -> {
                        val contentLength = responseBody.contentLength()
                        val range = ContentRangeParser.parseContentRange(safeResponse.header("Content-Range"))

                        if (
                            range == null ||
                            0 > startPos ||
                            startPos >= totalSize ||
                            startPos > endInclusive ||
                            endInclusive >= totalSize ||
                            range.start != startPos ||
                            range.total != totalSize ||
                            range.endInclusive < startPos ||
                            range.endInclusive > endInclusive ||
                            (contentLength != -1L && contentLength != range.endInclusive - range.start + 1)
                        ) {
                            throw InvalidUpdateResponseException()
                        }

                        val parsedRange = ContentRangeParser.parseContentRange(safeResponse.header("Content-Range"))
                            ?: throw InvalidUpdateResponseException()
                        // Appending only when the chunk starts after byte 0 keeps existing bytes;
                        // a chunk from 0 truncates the file first.
                        append = startPos > 0L
                        // Using the server's range allows a shorter chunk; the next pass of
                        // downloadUpdateFile requests the rest.
                        expectedBytes = parsedRange.endInclusive - parsedRange.start + 1
                    }

                    // A 416 is taken as success only when the file on disk already has the full
                    // size; otherwise the response is treated as invalid.
                    416 -> {
                        if (file.length() != totalSize) {
                            throw InvalidUpdateResponseException()
                        }
                        return@use null
                    }

                    else -> throw InvalidUpdateResponseException()
                }

                val fileOutput = try {
                    FileOutputStream(file, append)
                } catch (e: IOException) {
                    throw UpdateStorageException(e)
                }
                val output = BufferedOutputStream(fileOutput)
                var writtenBytes = 0L

                try {
                    responseBody.byteStream().use { input ->
                        val buffer = ByteArray(8 * 1024)
                        // Progress starts from the current file length so that a resumed chunk
                        // does not report a drop back to a lower percentage.
                        var lastProgress = downloadProgress(file.length(), totalSize)
                        var lastProgressTime = SystemClock.elapsedRealtime()

                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) {
                                break
                            }

                            writtenBytes += read
                            val fileSize = chunkStart + writtenBytes
                            // Checked before each write so that a server sending more than
                            // announced can never grow the file past the chunk, the release size
                            // or the 314572800-byte cap.
                            if (
                                writtenBytes > expectedBytes ||
                                fileSize > totalSize ||
                                fileSize > 314572800L
                            ) {
                                throw UpdateSizeMismatchException()
                            }

                            try {
                                output.write(
                                    buffer,
                                    0,
                                    read
                                )
                            } catch (e: IOException) {
                                throw UpdateStorageException(e)
                            }

                            val progress = downloadProgress(fileSize, totalSize)
                            val progressUpdateTime = SystemClock.elapsedRealtime()
                            require(progress in 0..99)

                            // The callback fires only when the percentage changes and at least 750
                            // ms have passed since the last report, limiting event and
                            // notification updates.
                            if (
                                progress != lastProgress &&
                                progressUpdateTime - lastProgressTime >= 750L
                            ) {
                                onProgressChanged(progress)
                                lastProgress = progress
                                lastProgressTime = progressUpdateTime
                            }
                        }
                    }

                    output.flush()
                    // A failed fsync is only logged; the bytes are already flushed and the chunk
                    // still counts.
                    runCatching { fileOutput.fd.sync() }
                        .exceptionOrNull()
                        ?.let { Log.w("MilevikAppUpdate", "Update chunk fsync was not available", it) }
                } catch (e: Throwable) {
                    try {
                        output.close()
                    } catch (closeError: IOException) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }

                try {
                    output.close()
                } catch (e: IOException) {
                    throw UpdateStorageException(e)
                }

                // A body that ended early leaves a partial chunk; EOFException is an IOException,
                // so downloadChunkWithRetry truncates the file and tries again.
                if (writtenBytes != expectedBytes) {
                    throw EOFException("Update chunk ended before the expected size")
                }
                Log.i(
                    "MilevikAppUpdate",
                    "Completed update chunk " + chunkStart + "-" + (chunkStart + writtenBytes - 1)
                )
                null
            }

            if (redirectUrl == null) {
                return
            }
            currentUrl = redirectUrl
        }

        // Reached only if the loop ends without a final response.
        throw InvalidUpdateResponseException()
    }

    /**
     * Runs the whole update flow in order: fetch release, go foreground, reject nothing-to-do or
     * unsafe releases, prepare the folder, reuse a verified APK, download, verify, then publish.
     * Failures it recognizes return failure with their own events; thrown errors are handled by
     * doWork.
     */
    private suspend fun checkAndDownloadUpdate(application: MilevikApplication): Result {
        val update = application.api.getLatestRelease()
        this.latestVersionCode = update.versionCode
        this.latestVersionName = update.versionName
        ensureNotificationChannel(application)
        val foregroundNotification = buildProgressNotification(application, 0)
        // Notification 41999 is shown as the foreground notification and is updated later with
        // progress; from API 29 it is typed as data sync.
        setForeground(
            ForegroundInfo(
                41999,
                foregroundNotification,
                if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
            )
        )
        val packageSize = update.sizeBytes
        Log.i("MilevikAppUpdate", "Latest release is " + update.versionName + " (" + update.versionCode + ")")
        // No download happens when the release is not newer than 86, the version_code this build
        // reports, or its size is outside 1..314572800 bytes; a stored pending update from an
        // older version is dropped.
        if (update.versionCode <= 86 || 1 > packageSize || packageSize >= 314572801) {
            UpdateEvents.emitEvent(IdleState)
            discardOutdatedCacheEntry(application)
            ensureNotificationChannel(application)
            return Result.success()
        }
        // The release URL is checked before any file work; downloadChunk checks it again along
        // with each redirect.
        if (!UpdateUrlValidator.isReleaseDownloadUrl(update.downloadUrl)) {
            Log.w("MilevikAppUpdate", "Server returned an untrusted update URL")
            application.analyticsRepository.track(
                "update_failed",
                buildUpdateEventParams(
                    reasonCode = "invalid_apk",
                    targetVersionName = update.versionName,
                    targetVersionCode = update.versionCode,
                    updateStage = "download_url",
                    detailCode = "untrusted_download_url"
                )
            )
            UpdateEvents.emitEvent(
                FailedState(
                    update.versionCode,
                    "Сервер вернул небезопасную ссылку обновления."
                )
            )
            ensureNotificationChannel(application)
            return Result.failure()
        }

        val updateDir = File(
            application.filesDir,
            "updates"
        )

        updateDir.mkdirs()

        // mkdirs returns false when the folder already exists, so the result is judged by
        // isDirectory instead.
        if (!updateDir.isDirectory) {
            throw UpdateStorageException(null)
        }
        // Requires the APK size plus 16 MiB of free space; a reported usableSpace of 0 skips the
        // check.
        if (
            updateDir.usableSpace > 0 &&
            updateDir.usableSpace < packageSize + 16 * 1024 * 1024
        ) {
            throw UpdateStorageException(null)
        }

        // Only the finished and the partial APK of this version are kept.
        require(update.versionCode > 0)
        val apkName = "update-${update.versionCode}.apk"
        require(update.versionCode > 0)
        val keptNames = setOf(apkName, "update-${update.versionCode}.download.apk")
        // listFiles returns null when the folder cannot be read, in which case no cleanup happens.
        val updateEntries = updateDir.listFiles()
        if (updateEntries != null) {
            val stalePaths = ArrayList<File>()
            for (updateEntry in updateEntries) {
                if (!keptNames.contains(updateEntry.name)) {
                    stalePaths.add(updateEntry)
                }
            }
            for (stalePath in stalePaths) {
                stalePath.delete()
            }
        }

        require(update.versionCode > 0)
        val destinationFile = File(
            updateDir,
            "update-${update.versionCode}.apk"
        )

        // An APK already staged with the right length is verified again; if it passes, it is
        // published without any download.
        if (destinationFile.isFile && destinationFile.length() == packageSize) {
            val readyVerification = AppUtils(application).verify(
                destinationFile,
                update.sha256,
                update.signatureSha256,
                application.packageName,
                update.versionCode,
                update.versionName
            )
            when (readyVerification) {
                ApkVerified -> {
                    notifyUpdateReady(
                        application = application,
                        targetVersionCode = update.versionCode,
                        targetVersionName = update.versionName,
                        apkFile = destinationFile,
                        packageSize = update.sizeBytes,
                        apkSha256 = update.sha256,
                        signerSha256 = update.signatureSha256,
                        mandatory = update.mandatory,
                        changelog = update.changelog
                    )

                    UpdateEvents.emitEvent(ReadyState(update.versionCode))
                    return Result.success()
                }
                is ApkInstallVerificationFailure -> {
                    // A staged file that fails verification is deleted, and the flow falls through
                    // to download it again.
                    Log.w("MilevikAppUpdate", "Cached update rejected: " + readyVerification.reason)
                    destinationFile.delete()
                }
            }
        }

        require(update.versionCode > 0)
        val partialFile = File(
            updateDir,
            "update-${update.versionCode}.download.apk"
        )

        // As in downloadUpdateFile, an oversized partial file is discarded before progress is
        // computed from it.
        if (partialFile.length() > packageSize) {
            partialFile.delete()
        }

        // A resumed download starts at its real progress, e.g. 5,000,000 of 10,000,000 bytes gives
        // 50.
        val initialProgress = downloadProgress(partialFile.length(), packageSize)
        UpdateEvents.emitEvent(DownloadingState(update.versionCode, initialProgress))
        ensureNotificationChannel(application).notify(41999, buildProgressNotification(application, initialProgress))

        // Each progress value updates both the UI state and the foreground notification 41999.
        downloadUpdateFile(
            downloadUrl = update.downloadUrl,
            partialFile = partialFile,
            size = update.sizeBytes,
            onProgressChanged = { progress ->
                UpdateEvents.emitEvent(
                    DownloadingState(
                        update.versionCode,
                        progress
                    )
                )

                ensureNotificationChannel(application).notify(
                    41999,
                    buildProgressNotification(
                        application,
                        progress
                    )
                )
            }
        )

        UpdateEvents.emitEvent(VerifyingState(update.versionCode))

        val verification = verifyDownloadedUpdate(
            application,
            update,
            partialFile
        )

        when (verification) {
            ApkVerified -> {
                // Any earlier file at the destination is removed so that the verified partial file
                // can take its name; if rename fails, it is copied and the partial file is
                // deleted.
                destinationFile.delete()
                try {
                    if (!partialFile.renameTo(destinationFile)) {
                        partialFile.copyTo(
                            destinationFile,
                            overwrite = true
                        )
                        partialFile.delete()
                    }
                } catch (e: IOException) {
                    throw UpdateStorageException(e)
                }

                // Confirms that the file at the final path is complete before it is recorded as
                // the ready update.
                if (
                    !destinationFile.isFile ||
                    destinationFile.length() != update.sizeBytes
                ) {
                    throw UpdateStorageException(null)
                }

                notifyUpdateReady(
                    application = application,
                    targetVersionCode = update.versionCode,
                    targetVersionName = update.versionName,
                    apkFile = destinationFile,
                    packageSize = update.sizeBytes,
                    apkSha256 = update.sha256,
                    signerSha256 = update.signatureSha256,
                    mandatory = update.mandatory,
                    changelog = update.changelog
                )

                application.analyticsRepository.track(
                    "update_downloaded",
                    mapOf("app_version" to update.versionName)
                )

                UpdateEvents.emitEvent(ReadyState(update.versionCode))
                Log.i("MilevikAppUpdate", "Update " + update.versionName + " is downloaded and verified")
                return Result.success()
            }
            is ApkInstallVerificationFailure -> {
                // The verdict's fields are turned into analytics parameters; hashes are
                // lowercased, and optional observed values are added only when the verifier
                // supplied them.
                val verificationFailure = verification
                val rejectionReason = verificationFailure.kind

                Log.w("MilevikAppUpdate", "Downloaded update rejected: ${verificationFailure.reason}")
                partialFile.delete()
                val params = buildUpdateEventParams(
                    reasonCode = rejectionReason.reasonCode,
                    targetVersionName = update.versionName,
                    targetVersionCode = update.versionCode,
                    updateStage = rejectionReason.stage,
                    detailCode = rejectionReason.detailCode
                )
                params["expected_package_name"] = application.packageName
                params["expected_signer_sha256"] = update.signatureSha256.lowercase()
                // The expected APK hash is reported only for a checksum mismatch, the case where
                // comparing it against observed_apk_sha256 explains the failure.
                if (rejectionReason == ApkRejectionReason.CHECKSUM_MISMATCH) {
                    params["expected_apk_sha256"] = update.sha256.lowercase()
                }
                verificationFailure.actualSha256?.let {
                    params["observed_apk_sha256"] = it.lowercase()
                }
                verificationFailure.archivePackageName?.let {
                    params["observed_package_name"] = it
                }
                verificationFailure.archiveVersionCode?.let {
                    params["observed_version_code"] = it.toLong().toString()
                }
                verificationFailure.archiveVersionName?.let {
                    params["observed_version_name"] = it
                }
                verificationFailure.archiveSigners.firstOrNull()?.let {
                    params["archive_signer_sha256"] = it.lowercase()
                }
                verificationFailure.installedSigners.firstOrNull()?.let {
                    params["installed_signer_sha256"] = it.lowercase()
                }
                // Signer counts are always sent, so a zero count is visible even when no signer
                // hash is added.
                params["archive_signer_count"] = verificationFailure.archiveSigners.size.toString()
                params["installed_signer_count"] = verificationFailure.installedSigners.size.toString()
                application.analyticsRepository.track(
                    "update_failed",
                    params
                )
                UpdateEvents.emitEvent(
                    FailedState(
                        update.versionCode,
                        "Проверка обновления не пройдена: ${verificationFailure.reason}. Попробуй скачать его ещё раз."
                    )
                )
                ensureNotificationChannel(application)
                return Result.failure()
            }
        }
    }

    /**
     * Removes a stored pending update, and its APK file, if its version is 86 or lower, so an
     * update that is no longer newer is not offered again.
     */
    private suspend fun discardOutdatedCacheEntry(
        application: MilevikApplication
    ) {
        val pendingUpdate = application.pendingUpdates.load()

        if (pendingUpdate != null && pendingUpdate.versionCode <= 86) {
            pendingUpdate.apkPath?.let { File(it).delete() }
            application.pendingUpdates.clear()
        }
    }

    /**
     * Records the ready update through pendingUpdates, then posts a notification that opens
     * MainActivity.
     */
    private suspend fun notifyUpdateReady(
        application: MilevikApplication,
        targetVersionCode: Int,
        targetVersionName: String,
        apkFile: File,
        packageSize: Long,
        apkSha256: String,
        signerSha256: String,
        mandatory: Boolean,
        changelog: List<String>
    ) {
        val absolutePath = apkFile.absolutePath
        val pendingUpdate = PendingUpdate(
            targetVersionCode,
            targetVersionName,
            absolutePath,
            packageSize,
            apkSha256,
            signerSha256,
            mandatory,
            changelog
        )
        // The record is saved before the permission check, so the app still knows about the update
        // when notifications are not allowed on API 33 and above.
        require(targetVersionCode > 0)
        require(!absolutePath.isBlank())
        application.pendingUpdates.save(pendingUpdate)

        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(
                application,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val notificationManager = ensureNotificationChannel(application)
        val installIntent = Intent(
            application,
            MainActivity::class.java
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_UPDATE_CURRENT reuses request code 1400 for every install notification and replaces
        // its extras.
        val installPendingIntent = PendingIntent.getActivity(
            application,
            1400,
            installIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        )

        // Each target version gets its own notification id, e.g. versionCode 87 gives 42087;
        // coercing to 0..10000 keeps ids between 42000 and 52000, above the progress
        // notification's 41999.
        notificationManager.notify(
            targetVersionCode.coerceIn(0, 10000) + 42000,
            NotificationCompat.Builder(
                application,
                "milevik_service_messages"
            ).setSmallIcon(R.drawable.ic_stat_milevik)
                .setContentTitle("Обновление Milevik готово")
                .setContentText(
                    "Нажми, чтобы установить новую версию."
                )
                .setContentIntent(installPendingIntent)
                .setAutoCancel(
                    true
                )
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
        )
    }

    /**
     * Holds the shared HTTP client and helpers that do not depend on worker state.
     */
    private companion object {
        val unsafeCharsPattern = Regex("[^\\p{L}\\p{N} ._:/()#+?\\-$;|]")
        /**
         * Automatic redirects are off so that downloadChunk can validate every hop; the 180 s call
         * timeout spans the whole call, including reading the body, so each chunk must finish
         * within it.
         */
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .callTimeout(180, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .build()

        /**
         * Makes a device string fit for analytics: characters outside letters, digits, space and
         * the listed punctuation become '?', runs of spaces collapse, the result is trimmed and
         * cut to 160 characters, and blank input becomes "unknown". For example, "  Pixel  7 "
         * gives "Pixel 7", and a newline inside a value becomes '?'.
         */
        fun version(value: String?): String {
            val safeValue = value ?: ""
            val cleanValue = unsafeCharsPattern.replace(safeValue, "?")
            val singleLineValue = Pattern.compile("\\s+")
                .matcher(cleanValue)
                .replaceAll(" ")
            val trimmedValue = singleLineValue
                .trim()
                .toString()
                .take(160)
            return if (trimmedValue.isBlank()) "unknown" else trimmedValue
        }

        /**
         * Safe to call before every notify: creating a channel whose id already exists does not
         * add another one. The manager is returned so that callers can post in one expression.
         */
        fun ensureNotificationChannel(context: Context): NotificationManager {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "milevik_service_messages",
                    "Milevik - важные сервисные сообщения",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            return notificationManager
        }

        // Percentage of the file that is on disk, kept below 100 until the download is complete.
        fun downloadProgress(downloadedBytes: Long, totalBytes: Long): Int {
            // Example: 50 of 200 bytes gives 25; 200 of 200 gives 100, which is clamped to 99, and
            // more bytes than the total are capped at the total first.
            require(downloadedBytes >= 0)
            require(totalBytes > 0)
            return (downloadedBytes.coerceAtMost(totalBytes) * 100 / totalBytes).toInt().coerceIn(0, 99)
        }

        /**
         * Builds the common analytics fields for update_failed events in a fixed order. The map is
         * mutable so that callers can add their own keys.
         */
        private fun buildUpdateEventParams(
            reasonCode: String,
            targetVersionName: String?,
            targetVersionCode: Int?,
            updateStage: String,
            detailCode: String
        ): LinkedHashMap<String, String> {
            // Blank manufacturer falls back to the brand, and blank model to the device, then the
            // product name, so that the fields are filled where possible.
            var manufacturer = Build.MANUFACTURER ?: ""
            if (manufacturer.isBlank()) {
                manufacturer = Build.BRAND ?: ""
            }
            var model = Build.MODEL ?: ""
            if (model.isBlank()) {
                model = Build.DEVICE ?: ""
                if (model.isBlank()) {
                    model = Build.PRODUCT ?: ""
                }
            }

            val params = linkedMapOf(
                "app_version" to "0.7.56",
                "version_code" to 86.toString(),
                "reason_code" to reasonCode,
                "update_stage" to updateStage,
                "update_detail_code" to detailCode,
                "android_sdk" to Build.VERSION.SDK_INT.toString(),
                "android_release" to version(Build.VERSION.RELEASE),
                "manufacturer" to version(manufacturer),
                "model" to version(model)
            )

            // Target fields are added only when known, so a failure before the release is fetched
            // omits them.
            if (!targetVersionName.isNullOrBlank()) {
                params["target_app_version"] =
                    targetVersionName
            }

            if (targetVersionCode != null && targetVersionCode > 0) {
                params["target_version_code"] =
                    targetVersionCode.toString()
            }

            return params
        }

        /**
         * Deletes partial downloads and entries whose names start with ".import-" from the updates
         * folder, but keeps finished update-<versionCode>.apk files.
         */
        fun clearUpdateCache(application: MilevikApplication) {
            val cacheEntries =
                File(
                    application.filesDir,
                    "updates"
                ).listFiles()

            if (cacheEntries != null) {
                val stalePaths = ArrayList<File>()

                for (cacheEntry in cacheEntries) {
                    if (
                        cacheEntry.name.endsWith(".download.apk", ignoreCase = false) ||
                        cacheEntry.name.startsWith(".import-", ignoreCase = false)
                    ) {
                        stalePaths.add(cacheEntry)
                    }
                }

                val staleCount = stalePaths.size

                var index = 0
                while (index < staleCount) {
                    val stalePath = stalePaths[index]
                    ++index
                    stalePath.delete()
                }
            }
        }

        /**
         * Builds the ongoing, silent-after-first-alert progress notification; the value is clamped
         * to 0..99 to match downloadProgress.
         */
        private fun buildProgressNotification(
            context: Context,
            progress: Int
        ): Notification {
            val safeProgress = progress.coerceIn(
                0,
                99
            )

            return NotificationCompat.Builder(
                context,
                "milevik_service_messages"
            ).setSmallIcon(R.drawable.ic_stat_milevik)
                .setContentTitle("Скачивается обновление Milevik")
                .setContentText(
                    "Загружено $safeProgress%"
                )
                .setProgress(
                    100,
                    safeProgress,
                    false
                )
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        }
    }
}
