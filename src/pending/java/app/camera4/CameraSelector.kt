/*
 * Holds one of four backing objects in facingMapping, chosen by the constructor, and
 * enabledRestore means something different for each. For the SparseBooleanArray it marks the
 * builder as finished, for LensAvailability it marks a virtual device whose checks are skipped,
 * and for StateFieldWriter and CueList it gates whether calls are forwarded. Methods cast
 * facingMapping to the type they expect, so calling a method meant for another constructor fails
 * with ClassCastException. Lens availability is computed once from package manager features and an
 * optional requested facing, then used by verification and by the exclusion check.
 */
package app.camera4

import android.content.Context
import android.os.Build
import android.util.SparseBooleanArray
import app.camera.compat.CameraDescriptor
import app.camera.compat.CameraFacing
import app.camera.core.CameraInfo
import app.camera.core.CameraRepository
import app.camera.core.CameraRepositoryException
import app.camera.core.LensAvailability
import app.common.Util.checkArgument
import app.common.Util.logDebug
import app.common.Util.logWarning
import app.cue.CueClock
import app.cue.CueListener
import app.cue.CueLogger
import app.cue.CueRenderer
import app.cue.CueTimer
import app.motion.CueDuration
import app.runtime.CueList
import app.scroll.ScrollConnection
import camera.session.StateFieldWriter

/**
 * Wraps one of several values in [facingMapping]; which one depends on the constructor used,
 * and [enabledRestore] gates the operations on it.
 */
class CameraSelector : CueListener, CueTimer, ScrollConnection {
  @JvmField val facingMapping: Any
  @JvmField var enabledRestore: Boolean = false

  constructor() {
    // Builder form: lens facings are appended as keys with value true until build seals it.
    facingMapping = SparseBooleanArray()
  }

  constructor(context: Context, lensFacing: CameraFacing?) {
    // Devices other than the default one are treated as virtual devices.
    enabledRestore = Build.VERSION.SDK_INT >= 34 && context.deviceId != 0
    val packageManager = context.packageManager
    val requestedFacing = lensFacing?.lensFacing()
    val hasBackFeature = packageManager.hasSystemFeature("android.hardware.camera")
    val hasFrontFeature = packageManager.hasSystemFeature("android.hardware.camera.front")
    // With no requested facing both features count; a requested 1 keeps only the back result and 0
    // only the front, e.g. 0 on a device with both features gives back false, front true.
    val backAvailable = hasBackFeature && (requestedFacing == null || requestedFacing == 1)
    val frontAvailable = hasFrontFeature && (requestedFacing == null || requestedFacing == 0)
    facingMapping = LensAvailability(backAvailable, frontAvailable)
  }

  constructor(source: CueSource, clock: CueClock, logger: CueLogger, renderer: CueRenderer) {
    facingMapping = CueList(source, clock, logger, renderer)
  }

  constructor(wrapped: StateFieldWriter, enabled: Boolean) {
    facingMapping = wrapped
    enabledRestore = enabled
  }

  /** Adds a lens facing to the set; not allowed once [build] was called. */
  fun addLensFacing(lensFacing: Int) {
    checkArgument(!enabledRestore)
    (facingMapping as SparseBooleanArray).append(lensFacing, true)
  }

  /** Creates the [LensFacingSet] from the added lens facings. */
  fun build(): LensFacingSet {
    checkArgument(!enabledRestore)
    // Sealing before returning makes any later build or addLensFacing call fail the check.
    enabledRestore = true
    return LensFacingSet(facingMapping as SparseBooleanArray)
  }

  /**
   * Verifies that each available camera lens facing can be associated with a camera of the
   * repository. Virtual devices are not validated.
   */
  @Throws(CameraRepositoryException::class)
  fun verifyCameraLensFacing(cameraRepository: CameraRepository) {
    // The cast comes before the virtual check, so this needs the Context constructor even on
    // virtual devices.
    val lensAvailability = facingMapping as LensAvailability
    if (enabledRestore) {
      logDebug(
        "CameraValidator",
        "Virtual device with " +
          cameraRepository.cameras().size +
          " cameras. " +
          "Skipping validation."
      )
      return
    }
    logDebug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE)
    // Both facings are tried before throwing so each failure is logged; a null from select fails
    // at !! with NullPointerException, which is a RuntimeException and is caught too.
    var throwable: Throwable? = null
    if (lensAvailability.backAvailable) {
      try {
        CameraFacing.CAMERA_BACK.select(cameraRepository.cameras())!!
      } catch (e: RuntimeException) {
        throwable = e
        logWarning(
          "CameraValidator", "Camera " +
            "LENS_FACING_BACK verification " + "failed",
          throwable
        )
      }
    }
    if (lensAvailability.frontAvailable) {
      try {
        CameraFacing.CAMERA_FRONT.select(cameraRepository.cameras())!!
      } catch (e: RuntimeException) {
        logWarning(
          "CameraValidator", "Camera " +
            "LENS_FACING_FRONT verification " + "failed",
          e
        )
        // The first failure is the one reported.
        if (throwable == null) {
          throwable = e
        }
      }
    }
    // The exception carries the camera count and the first failure, back before front.
    if (throwable != null) {
      throw CameraRepositoryException(
        cameraRepository.cameras().size,
        throwable
      )
    }
  }

  /**
   * Checks whether an available lens facing that [cameras] can serve is lost once the cameras
   * of [excludedCamerasSet] are removed.
   */
  fun hasUnusableCamera(
    cameras: LinkedHashSet<CameraInfo>,
    excludedCamerasSet: Set<CameraDescriptor>
  ): Boolean {
    // Compares support before and after dropping excluded ids: with back available, cameras A
    // (back) and B (front), excluding A leaves no back camera and returns true. Virtual devices
    // and devices with neither facing return false.
    val cameraMapping = facingMapping as LensAvailability
    if (!enabledRestore) {
      val hasBackLensFacing = cameraMapping.backAvailable
      val hasFrontLensFacing = cameraMapping.frontAvailable
      if (hasBackLensFacing || hasFrontLensFacing) {
        val backSupported = isCameraSetSupported(cameras, CameraFacing.CAMERA_BACK)
        val frontSupported = isCameraSetSupported(cameras, CameraFacing.CAMERA_FRONT)
        // Matching is by camera id, so excluded descriptors need not be the same objects as the
        // cameras' details.
        val excludedIds = excludedCamerasSet.map { it.cameraId() }.toSet()
        val remainingCameras =
          cameras.filter { !excludedIds.contains(it.details().cameraId()) }.toSet()
        val backStillSupported = isCameraSetSupported(remainingCameras, CameraFacing.CAMERA_BACK)
        val frontStillSupported = isCameraSetSupported(remainingCameras, CameraFacing.CAMERA_FRONT)
        if ((cameraMapping.backAvailable && backSupported && !backStillSupported) ||
          (hasFrontLensFacing && frontSupported && !frontStillSupported)
        ) {
          return true
        }
      }
    }
    return false
  }

  /**
   * When enabled and no scroll is in progress, available is passed as a raw delta through
   * reverseIfNeeded on the way in and out, and the consumed amount comes back as an offset;
   * otherwise 0 is consumed.
   */
  override fun cameraNormalizedWindowMicros(source: Int, consumed: Long, available: Long): Long {
    if (enabledRestore) {
      val state = facingMapping as StateFieldWriter
      if (!state.scrollableState.isScrollInProgress) {
        return state.toOffset(
          state.reverseIfNeeded(
            state.scrollableState.dispatchRawDelta(state.reverseIfNeeded(state.toFloat(available)))
          )
        )
      }
    }
    return 0L
  }

  /** Returns the part of [extraDelay] that the fling of the wrapped state did not consume. */
  override suspend fun awaitNext(timestamp: CueDuration, extraDelay: CueDuration): CueDuration {
    // If the state is already flinging, remaining is 0 and the whole extraDelay is returned;
    // otherwise fling's leftover is subtracted, e.g. extraDelay 10 with leftover 4 returns 6.
    return if (enabledRestore) {
      val state = facingMapping as StateFieldWriter
      val remaining =
        if (state.isFlinging) {
          CueDuration(0L)
        } else state.fling(extraDelay)
      extraDelay - remaining
    } else {
      CueDuration(0L)
    }
  }

  /**
   * schedule, pause and flush lock this selector while add and clear do not; each forwards to the
   * CueList only when enabledRestore is set.
   */
  @Synchronized
  override fun schedule(item: CueItem, delayMillis: Long) {
    if (enabledRestore) {
      (facingMapping as CueList).schedule(item, delayMillis)
    }
  }

  override fun add(item: CueItem) {
    if (enabledRestore) {
      (facingMapping as CueList).add(item)
    }
  }

  @Synchronized
  override fun pause() {
    if (enabledRestore) {
      (facingMapping as CueList).pause()
    }
  }

  @Synchronized
  override fun flush() {
    if (enabledRestore) {
      (facingMapping as CueList).flush()
    }
  }

  override fun clear() {
    if (enabledRestore) {
      (facingMapping as CueList).clear()
    }
  }

  companion object {
    @JvmStatic
    fun create(context: Context, lensFacing: CameraFacing?): CameraSelector {
      return CameraSelector(context, lensFacing)
    }

    /** Returns whether [cameraFacing] can select a camera out of [cameraInfoSet]. */
    @JvmStatic
    fun isCameraSetSupported(
      cameraInfoSet: Set<CameraInfo>,
      cameraFacing: CameraFacing,
    ): Boolean {
      // Only IllegalArgumentException from select counts as unsupported; any other exception
      // propagates to the caller.
      return try {
        cameraFacing.select(LinkedHashSet(cameraInfoSet))
        true
      } catch (e: IllegalArgumentException) {
        false
      }
    }
  }
}
