package ac

import app.camera.a1_2
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.camera.camera2.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.camera.core.ImageProcessingUtil
import androidx.media3.exoplayer.ExoPlayer
import app.alarm.store.m0_2
import app.alarm.store.q1_2
import app.alarm.store.r1_2
import c0.i_2
import photo.ui.k1_2
import photo.ui.m1_2
import photo.ui.o1_2
import photo.ui.q_2
import photo.ui.v_2
import app.alarmui.W
import app.alarmui.o_2
import c1.c
import d1.w0_2
import app.camera4.j0_2
import app.camera4.r0_2
import app.news.FutureCancelHandler
import app.news.CachedLambdas
import app.news.RecordingPhase
import a4.b0
import a4.x
import g0.a
import g0.b
import g0.k0
import g0.l
import g0.n
import g0.n0
import g0.o
import g0.p
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.time.Instant
import java.time.LocalTime
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import l7.p0_2
import ld.e0_2
import le.d0_2
import mc.n1_2
import v6.d
import md.m_2
import o1.j
import r3.p_2
import ru.milevik.app.MilevikApplication
import app.camera.coroutine.k0_2
import app.billing.u_2
import app.camera5.k_2
import app.overscroll.n_2
import app.slider.a3_2
import app.slider.k4_2
import app.slider.l_2
import y3.o0_2
import y3.s_2
import camera.config.s0_2

/** The code uses MutableState raw: one name for MutableState<Any?>. */
private typealias j1_2 = app.alarm.store.j1_2<Any?>

abstract class MediaUtils {

  abstract fun createOutputBuffer(context: Context, input: Any?): a0.k4_2
  abstract fun buildIntent(context: Context, input: Any?): Intent
  abstract fun parseActivityResult(intent: Intent?, resultCode: Int): Any
  abstract fun writeChunk(buffer: ByteArray, length: Int, encoding: Int)

  companion object {
    @JvmField
    var logLevel: Int = 3

    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    @JvmField
    var dynamiteLoaderThread: Thread? = null

    @JvmField
    var expandMoreIcon: e4.f_2? = null

    @JvmStatic
    fun getBooleanValue(state: j1_2): Boolean {
      return state.value as Boolean
    }

    @JvmStatic
    public fun isFlashAvailable(cameraCharacteristics: k_2): Boolean {
      val flashAvailable: Boolean?
      try {
        // Reading this characteristic can throw BufferUnderflowException on some devices.
        flashAvailable =
            (cameraCharacteristics.b as a1_2).c(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            as Boolean?
      } catch (e: BufferUnderflowException) {
        // Whether the quirk is registered only decides between a debug and an error log. Both
        // paths report no flash.
        if (t.b_2.a(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
          if (isLoggable(
              Log.DEBUG,
              "CXCP"
            )
          ) {
            Log.d(
              "CXCP",
              "Device is known to throw an exception while checking " +
                  "flash availability. Flash is not available. [Manufacturer: " +
                  Build.MANUFACTURER +
                  ", Model: " +
                  Build.MODEL +
                  ", API Level: " +
                  Build.VERSION.SDK_INT +
                  "]."
            )
          }
        } else {
          if (isLoggable(
              Log.ERROR,
              "CXCP"
            )
          ) {
            Log.e(
              "CXCP",
              "Exception thrown while checking for flash " +
                  "availability on device not known to throw " +
                  "exceptions during this check. Please file an issue at " +
                  "https://issuetracker.google.com/issues/new?component=618491&template=1257717 " +
                  "with this error message " +
                  "[Manufacturer: " + Build.MANUFACTURER + ", " +
                  "Model: " + Build.MODEL + ", " +
                  "API Level: " + Build.VERSION.SDK_INT +
                  "]. Flash is not available.",
              e
            )
          }
        }
        return false
      }
      // A missing key is logged and then treated the same as false.
      if (flashAvailable == null) {
        if (isLoggable(Log.WARN, "CXCP")) {
          Log.w(
            "CXCP",
            "Characteristics did not contain key " +
                "FLASH_INFO_AVAILABLE. Flash is not available."
          )
        }
      }
      return flashAvailable ?: false
    }

    @JvmStatic
    fun requireNonNull(value: p0_2) {
      // Reading javaClass makes a Java caller that passes null fail here with
      // NullPointerException; the value read is discarded.
      value.javaClass
    }

    @JvmStatic
    fun escapeValue(value: String): String {
      // Backslashes must be doubled first. Otherwise the backslashes inserted for newline and "="
      // would be doubled again, so "a=b" would come out as a\\eb instead of a\eb.
      return value.replace("\\", "\\\\")
        .replace("\n", "\\n")
        .replace("=", "\\e")
    }

    @JvmStatic
    fun unescapeValue(value: String): String {
      return value.replace("\\e", "=")
        .replace("\\n", "\n")
        .replace("\\\\", "\\")
    }

    // Halves both 32-bit values of a packed pair.
    @JvmStatic
    fun halvePackedInts(packed: Long): Long {
      // Each half is shifted right by one with sign kept. The low word is first moved to the top
      // so that shr 33 sees its sign bit, then masked back to 32 bits so its sign extension cannot
      // spill into the high word. Example: high 10 and low 7 give 5 and 3; odd negatives round
      // down, so -7 gives -4.
      return (((packed shl 32) shr 33) and 0xffffffffL) or ((packed shr 33) shl 32)
    }

    // Converts a packed pair of ints into a packed pair of floats.
    @JvmStatic
    fun intPairToFloatPair(packed: Long): Long {
      val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
      // The low word is masked because toLong sign-extends the raw bits of a negative float, which
      // would otherwise set every bit of the high word. Example: the pair (3, -2) becomes
      // 0x40400000 above 0xC0000000. Ints beyond 2^24 in magnitude lose precision, so 16777217
      // becomes 16777216.0f.
      return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
      var index: Int = c.getColumnIndex(name)
      if (index < 0) {
        // When the plain name is not found, the lookup is retried with the name wrapped in
        // backticks.
        val separated = "`$name`"
        index = c.getColumnIndex(separated)
        if (index < 0) {
          index = -1
        }
      }
      if (index >= 0) {
        return index
      }
      // The column-name list only feeds the error text. If collecting it throws, the text says
      // unknown and the lookup still fails with IllegalArgumentException.
      val columnNames = try {
        m_2.o0(c.columnNames, null, null, null, 63)
      } catch (ex: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", ex)
        "unknown"
      }
      throw IllegalArgumentException(
        "column '" + name + "' does not exist. Available columns: " +
            columnNames
      )
    }

    @JvmStatic
    fun obtainNamed(name: String, type: kotlin.jvm.internal.h_2): s0_2 {
      val registry = s0_2.c
      // The shared registry is locked, so each name maps to one instance. Asking for an existing
      // name with a different type throws IllegalStateException instead of returning a mismatched
      // entry.
      return synchronized(registry) {
        var existing = registry[name]
        if (existing == null) {
          existing = s0_2(name, type)
          registry[name] = existing
        }
        val instance = existing as s0_2
        if (!instance.b.equals(type)) {
          throw IllegalStateException("Check failed.")
        }
        instance
      }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
      if (closeable != null) {
        // With no pending cause, an exception from close propagates to the caller.
        if (cause == null) {
          closeable.close()
          return
        }
        try {
          // When a cause is already in flight, a failing close is caught here and passed to i_2.c
          // along with that cause, so it does not escape from this call.
          closeable.close()
        } catch (closeException: Throwable) {
          i_2.c(cause, closeException)
        }
      }
    }

    @JvmStatic
    fun imageProxyToBitmap(image: n0): Bitmap {
      when (image.format) {
        PixelFormat.RGBA_8888 -> {
          val bitmapDst = Bitmap.createBitmap(
            image.b(),
            image.a(),
            Bitmap.Config.ARGB_8888
          )
          (image.l()[0].n() as Buffer).rewind()
          ImageProcessingUtil.copyByteBufferToBitmap(
            bitmapDst,
            image.l()[0].n(),
            image.l()[0].p()
          )
          return bitmapDst
        }
        ImageFormat.YUV_420_888 -> {
          return ImageProcessingUtil.convertYUVToBitmap(image)
        }
        ImageFormat.JPEG, ImageFormat.JPEG_R -> {
          if (!isJpegFormat(image.format)) {
            throw IllegalArgumentException(
              "Incorrect image format of the input image proxy: " + image.format
            )
          }
          val buffer = image.l()[0].n()
          // The JPEG path decodes the buffer's full capacity after a rewind, whatever its current
          // position or limit.
          val capacity = buffer.capacity()
          val bytes = ByteArray(capacity)
          (buffer as Buffer).rewind()
          buffer.get(bytes)
          // A null result from decodeByteArray is turned into UnsupportedOperationException, so
          // callers never receive a null bitmap.
          return BitmapFactory.decodeByteArray(bytes, 0, capacity, null)
            ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
        }
        else -> throw IllegalArgumentException(
          "Incorrect image format of the input image proxy: " +
              image.format + ", only ImageFormat.YUV_420_888 and " +
              "PixelFormat.RGBA_8888 are supported"
        )
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun decodeRotatedBitmap(data: ByteArray, length: Int, options: BitmapFactory.Options?, maxSize: Int): Bitmap {
      var decodeOptions = options
      var rotation = 0
      // Passing -1 turns off downsampling, and the caller's options, which may be null, are used
      // as given.
      if (maxSize != -1) {
        if (decodeOptions == null) {
          decodeOptions = BitmapFactory.Options()
        }
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        decodeOptions.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, length, decodeOptions)
        var largestSide = Math.max(decodeOptions.outWidth, decodeOptions.outHeight)
        decodeOptions.inJustDecodeBounds = false
        decodeOptions.inSampleSize = 1
        // The sample size doubles until the halved longest side fits. Example: 4000x3000 with
        // maxSize 1024 goes 4000, 2000, 1000, giving inSampleSize 4. With maxSize 0 or below, the
        // loop only stops once largestSide has shrunk to 0.
        while (largestSide > maxSize) {
          decodeOptions.inSampleSize *= 2
          largestSide /= 2
        }
      }
      // When maxSize is -1 and no options were given, this decodes with null options.
      val bitmap = BitmapFactory.decodeByteArray(data, 0, length, decodeOptions)
      if (decodeOptions != null) {
        // Reset because the options object may belong to the caller. A leftover sample size would
        // shrink their next decode.
        decodeOptions.inSampleSize = 1
      }
      if (bitmap == null) {
        throw r0_2.a(IllegalStateException(), "Could not decode image data")
      }
      // Orientation is read from the whole data array, not just its first length bytes.
      val exif = ByteArrayInputStream(data).use { v6.g_2(it) }
      // Only the rotation part of the Exif orientation is applied. Values 2, 4, 5 and 7 also
      // mirror the image, and no mirroring is done here; values outside 3 to 8 leave the bitmap as
      // decoded.
      when (exif.d(1, "Orientation")) {
        3, 4 -> rotation = 180
        5, 8 -> rotation = 270
        6, 7 -> rotation = 90
        else -> {}
      }
      // When there is no rotation, the decoded bitmap itself is returned rather than a copy.
      if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
      }
      return bitmap
    }

    @JvmStatic
    public fun toArgbColor(c: Long): Int {
      // Components run from 0 to 1 and are scaled and truncated, then clamped. Example: 0.5 gives
      // 127, and 1.2 is clamped to 255.
      fun colorComponent(component: Float) = (component * 255f).toInt().coerceIn(0, 255)

      // Color.argb takes alpha, red, green, blue in that order, so the four s_2 reads fill those
      // slots respectively.
      return Color.argb(
        colorComponent(s_2.d(c)),
        colorComponent(s_2.h(c)),
        colorComponent(s_2.g(c)),
        colorComponent(s_2.e(c)),
      )
    }

    @JvmStatic
    fun getExpandMoreIcon(): e4.f_2 {
      // The icon is built on the first call and kept in expandMoreIcon; later calls return that
      // same instance.
      val cached = expandMoreIcon
      if (cached != null) {
        return cached
      }
      // The path coordinates below are in this 24 by 24 viewport.
      val builder = e4.e_2("Rounded.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
      val fill = o0_2(s_2.b)
      val path = e4.g_2(0)
      path.r(15.88f, 9.29f)
      path.p(12.0f, 13.17f)
      path.p(8.12f, 9.29f)
      path.l(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
      path.l(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
      path.q(4.59f, 4.59f)
      path.l(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
      path.q(4.59f, -4.59f)
      path.l(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
      path.l(-0.39f, -0.38f, -1.03f, -0.39f, -1.42f, 0.0f)
      path.j()
      e4.e_2.a(builder, path.a, fill)
      val icon = builder.b()
      expandMoreIcon = icon
      return icon
    }

    @JvmStatic
    fun isKnownLegacyCamera(code: Int): Boolean {
      // Codes 7 and 8 match on every API level, 26 and 27 only from API 31, and 30 only from API
      // 33.
      if (code != 8 && code != 7) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31 && (code == 26 || code == 27)) {
          return true
        }
        return sdk >= 33 && code == 30
      }
      return true
    }

    @JvmStatic
    fun isJpegFormat(format: Int): Boolean {
      return format == 256 || format == 4101
    }

    @JvmStatic
    fun isLoggable(level: Int, tag: String): Boolean =
        logLevel <= level || Log.isLoggable(tag, level)

    @JvmStatic
    fun isGalaxyM55(): Boolean {
      // Either the manufacturer or the brand string is enough; after that, only the device code
      // decides.
      if (!Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
        if (!Build.BRAND.equals("Samsung", ignoreCase = true)) {
          return false
        }
      }
      return Build.DEVICE.equals("m55xq", ignoreCase = true)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
      return Looper.getMainLooper().thread == Thread.currentThread()
    }

    @JvmStatic
    fun checkMainThread() {
      gd.a_2.j("Not in application's main thread", isMainThread())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
      // On the main thread the runnable runs right away, before this returns; on any other thread
      // it is only queued.
      if (isMainThread()) {
        runnable.run()
        return
      }
      // The boolean from Handler.post is passed to gd.a_2.j along with the message.
      gd.a_2.j("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
    }

    @JvmStatic
    fun runOnIoDispatcher(block: zd.e_2): Any? {
      // Clears any pending interrupt status of the calling thread before the call; the returned
      // flag is ignored.
      Thread.interrupted()
      val wrapped = a0.f0_2(block, null)
      return d0_2.D(pd.i_2.X, wrapped)
    }

    // Finds or creates the thread named GmsDynamite inside the group named dynamiteLoader under
    // the main thread's group. Returns null when the main looper thread has no group.
    private fun newDynamiteLoaderThread(): Thread? {
      val threadGroup: ThreadGroup =
          Looper.getMainLooper().thread.threadGroup ?: return null
      // The lock is the class object of Void, shared with any other code that synchronizes on it
      // in this process.
      synchronized(Void::class.java) {
        var loaderThread: Thread? = null
        try {
          val groupCount = threadGroup.activeGroupCount()
          val groupArray = arrayOfNulls<ThreadGroup>(groupCount)
          threadGroup.enumerate(groupArray)
          var loaderGroup: ThreadGroup? = null
          for (i in 0 until groupCount) {
            val group = groupArray[i]
            if ("dynamiteLoader" == group!!.name) {
              loaderGroup = group
              break
            }
          }
          // An existing group or thread with the expected name is reused, so repeated calls do not
          // multiply them.
          if (loaderGroup == null) loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
          val threadCount = loaderGroup.activeCount()
          val threadArray = arrayOfNulls<Thread>(threadCount)
          loaderGroup.enumerate(threadArray)
          for (i in 0 until threadCount) {
            val thread = threadArray[i]
            if ("GmsDynamite" == thread!!.name) {
              loaderThread = thread
              break
            }
          }
          if (loaderThread == null) {
            loaderThread = d_2(loaderGroup, "GmsDynamite")
            // The context class loader of a new thread is cleared before it starts.
            loaderThread.contextClassLoader = null
            loaderThread.start()
          }
        } catch (e: SecurityException) {
          Log.w(
              "DynamiteLoaderV2CL",
              "Failed to enumerate thread/threadgroup " + e.message
          )
        }
        return loaderThread
      }
    }

    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
      // The loader is looked up only while none is cached. A null result leaves the cache empty,
      // so the next call tries again.
      if (dynamiteClassLoader == null) {
        var thread = dynamiteLoaderThread
        var loader: ClassLoader? = null
        if (thread == null) {
          thread = newDynamiteLoaderThread()
          dynamiteLoaderThread = thread
        }
        if (thread != null) {
          // The context class loader is read while holding the thread's own monitor.
          synchronized(thread) {
            try {
              loader = dynamiteLoaderThread!!.contextClassLoader
            } catch (e: SecurityException) {
              Log.w(
                "DynamiteLoaderV2CL",
                "Failed to get thread context classloader " + e.message
              )
            }
          }
        }
        dynamiteClassLoader = loader
      }
      return dynamiteClassLoader
    }

    @JvmStatic
    fun combineByKeys(
      source: c9.h_2?,
      keys: Array<String>?,
      keyDataMap: Map<String, c9.h_2?>
    ): c9.h_2? {
      // With no source, no keys returns null and one key returns the mapped value itself, which
      // may be null. Several keys collect into a new h_2. An empty key array falls through and
      // returns null.
      if (source == null) {
        if (keys == null) {
          return null
        }
        if (keys.size == 1) {
          return keyDataMap[keys[0]]
        }
        if (keys.size > 1) {
          val result = c9.h_2()
          for (key in keys) {
            result.a(keyDataMap[key])
          }
          return result
        }
      } else {
        // With a source, the mapped values are added into that object, which changes it, and the
        // same object is returned. A key missing from the map adds null.
        if (keys != null && keys.size == 1) {
          source.a(keyDataMap[keys[0]])
          return source
        }
        if (keys != null && keys.size > 1) {
          for (key in keys) {
            source.a(keyDataMap[key])
          }
        }
      }
      return source
    }

    @JvmStatic
    public fun drawCenteredText(drawScope: a4.d_2, text: String, x: Float, y: Float, paint: Paint) {
      // Ascent is negative and descent positive, so half their sum is the offset from the baseline
      // to the glyph middle. Example: ascent -28 and descent 8 give -10, so the baseline is drawn
      // at y + 10 and the text centers on y.
      val textHeight = (paint.descent() + paint.ascent()) / 2f
      val canvas = y3.c_2.a(drawScope.b0().x())
      canvas.drawText(text, x, y - textHeight, paint)
    }

    // The checks below build their message only on failure, so a passing check costs no
    // formatting.
    @JvmStatic
    public fun checkArgument(expression: Boolean) {
      if (!expression) {
        throw IllegalArgumentException()
      }
    }

    @JvmStatic
    public fun checkArgument(message: Any?, expression: Boolean) {
      if (!expression) {
        // A null message becomes the text null rather than throwing.
        throw IllegalArgumentException(message.toString())
      }
    }

    @JvmStatic
    public fun checkArgument(value: Int, messageTemplate: String, expression: Boolean) {
      if (!expression) {
        throw IllegalArgumentException(bd.a_2.F(messageTemplate, value))
      }
    }

    @JvmStatic
    public fun checkArgument(first: Int, second: Int, messageTemplate: String, expression: Boolean) {
      if (!expression) {
        throw IllegalArgumentException(bd.a_2.F(messageTemplate, first, second))
      }
    }

    @JvmStatic
    public fun checkArgument(expression: Boolean, messageTemplate: String, value: Long) {
      if (!expression) {
        throw IllegalArgumentException(bd.a_2.F(messageTemplate, value))
      }
    }

    @JvmStatic
    public fun checkArgument(expression: Boolean, messageTemplate: String, arg: Any?) {
      if (!expression) {
        throw IllegalArgumentException(bd.a_2.F(messageTemplate, arg))
      }
    }

    @JvmStatic
    public fun checkState(expression: Boolean) {
      if (!expression) {
        throw IllegalStateException()
      }
    }

    @JvmStatic
    public fun checkState(message: Any?, expression: Boolean) {
      if (!expression) {
        throw IllegalStateException(message.toString())
      }
    }

    @JvmStatic
    public fun checkState(value: Int, messageTemplate: String, expression: Boolean) {
      if (!expression) {
        throw IllegalStateException(bd.a_2.F(messageTemplate, value))
      }
    }

    @JvmStatic
    public fun checkState(expression: Boolean, messageTemplate: String, arg: Any?) {
      if (!expression) {
        throw IllegalStateException(bd.a_2.F(messageTemplate, arg))
      }
    }

    @JvmStatic
    public fun checkElementIndex(index: Int, size: Int) {
      // Valid element indexes run from 0 to size - 1. Example: index 5 with size 5 fails with the
      // must-be-less-than-size message.
      if (index >= 0 && index < size) {
        return
      }
      val message: String
      if (index >= 0) {
        // A negative size is reported only when the index itself is not negative; otherwise the
        // negative-index message wins.
        if (size < 0) {
          throw IllegalArgumentException(k3.c_2.h(size, "negative size: "))
        }
        message = bd.a_2.F("%s (%s) must be less than size (%s)", "index", index, size)
      } else {
        message = bd.a_2.F("%s (%s) must not be negative", "index", index)
      }
      throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    public fun checkPositionIndex(index: Int, size: Int) {
      // A position may equal size, one past the last element, unlike an element index.
      if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(formatPosition(index, size, "index"))
      }
    }

    @JvmStatic
    public fun checkPositionIndexes(start: Int, end: Int, size: Int) {
      if (start < 0 || end < start || end > size) {
        // The message names the first offending bound: start, then end, then their order. Example:
        // start 3, end 2, size 5 gets the order message.
        throw IndexOutOfBoundsException(
          if (start < 0 || start > size) formatPosition(start, size, "start index")
          else if (end < 0 || end > size) formatPosition(end, size, "end index")
          else bd.a_2.F(
            "end index (%s) must not be less than start index (%s)",
            end,
            start
          )
        )
      }
    }

    @JvmStatic
    public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
      // Bounds are checked before order. Out-of-range values throw IndexOutOfBoundsException,
      // while fromIndex greater than toIndex inside range throws IllegalArgumentException.
      if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException(
          k3.c_2.q("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
        )
      }
      if (fromIndex > toIndex) {
        throw IllegalArgumentException(k3.c_2.g(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
      }
    }

    @JvmStatic
    public fun checkBoundsIndexes(startIndex: Int, endIndex: Int, size: Int) {
      // Same rules as checkRangeIndexes under start and end names.
      if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException(
          k3.c_2.q("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: ").append(size).toString()
        )
      }
      if (startIndex > endIndex) {
        throw IllegalArgumentException(k3.c_2.g(startIndex, endIndex, "startIndex: ", " > endIndex: "))
      }
    }

    @JvmStatic
    fun formatPosition(
      index: Int,
      size: Int,
      parameterName: String
    ): String {
      // Only used once a check has already failed. A negative index yields a message; a negative
      // size throws IllegalArgumentException instead.
      if (index < 0) {
        return bd.a_2.F("%s (%s) must not be negative", parameterName, index)
      }
      if (size < 0) {
        throw IllegalArgumentException(k3.c_2.h(size, "negative size: "))
      }
      return bd.a_2.F("%s (%s) must not be greater than size (%s)", parameterName, index, size)
    }

    @JvmStatic
    public fun checkNotNull(
      value: Any?,
      errorMessage: String
    ) {
      if (value == null) {
        throw NullPointerException(errorMessage)
      }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
      if (isLoggable(Log.DEBUG, tag)) {
        Log.d(tag, message)
      }
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
      if (isLoggable(Log.INFO, tag)) {
        Log.i(tag, message)
      }
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
      if (isLoggable(Log.WARN, tag)) {
        Log.w(tag, message)
      }
    }

    @JvmStatic
    fun logWarning(tag: String, message: String, t: Throwable) {
      if (isLoggable(Log.WARN, tag)) {
        Log.w(tag, message, t)
      }
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
      if (isLoggable(Log.ERROR, tag)) {
        Log.e(tag, message)
      }
    }

    @JvmStatic
    fun logError(tag: String, message: String, t: Throwable) {
      if (isLoggable(Log.ERROR, tag)) {
        Log.e(tag, message, t)
      }
    }

    @JvmStatic
    fun yuvToJpeg(image: n0, cropRect: Rect?, jpegQuality: Int, rotationDegrees: Int): ByteArray {
      // Any other format is rejected before planes 0, 1 and 2 are read below.
      if (image.format != 35) {
        throw IllegalArgumentException("Incorrect image format of the input image proxy: " + image.format)
      }
      val yPlane = image.l()[0]
      val uPlane = image.l()[1]
      val vPlane = image.l()[2]
      val yBuffer = yPlane.n()
      val uBuffer = uPlane.n()
      val vBuffer = vPlane.n()
      (yBuffer as Buffer).rewind()
      (uBuffer as Buffer).rewind()
      (vBuffer as Buffer).rewind()
      // ySize is taken after the rewind, so it counts the whole luma plane and not what an earlier
      // read left over.
      val ySize = yBuffer.remaining()
      val width = image.b()
      // Sized as the luma byte count, including any row padding, plus width times height over two
      // for chroma. Example: a 640x480 frame with row stride 640 gives ySize 307200 plus 153600,
      // 460800 in all. A wider stride only makes ySize, and so the array, longer than the bytes
      // written.
      val nv21 = ByteArray(image.a() * width / 2 + ySize)
      var position = 0
      // Copy the luma rows, skipping any row padding.
      for (row in 0 until image.a()) {
        yBuffer.get(nv21, position, image.b())
        position += image.b()
        // After width bytes are copied, the position moves to the row start plus one row stride,
        // so the padding is skipped. Example: width 640 with stride 704 starts each row 704 bytes
        // after the last. Clamping to ySize matters on the last row, where the trailing padding
        // may be missing and the target would lie past the buffer end.
        val rowStart = yBuffer.position() - image.b()
        (yBuffer as Buffer).position(Math.min(ySize, yPlane.p() + rowStart))
      }
      val chromaHeight = image.a() / 2
      val chromaWidth = image.b() / 2
      val vRowStride = vPlane.p()
      val uRowStride = uPlane.p()
      val vPixelStride = vPlane.o()
      val uPixelStride = uPlane.o()
      val vRow = ByteArray(vRowStride)
      val uRow = ByteArray(uRowStride)
      // Interleave V and U samples in NV21 order.
      for (row in 0 until chromaHeight) {
        // Each chroma row reads at most one stride, and fewer bytes when fewer remain. The last
        // row of a plane can stop short of a full stride, and asking get for more than remains
        // throws BufferUnderflowException.
        vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()))
        uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()))
        var vIndex = 0
        var uIndex = 0
        // Only every pixelStride-th byte is a sample. With pixel stride 2, columns 0, 2, 4 and so
        // on are taken; with stride 1, every byte is taken. chromaWidth is width / 2, so a
        // 640-wide frame writes 320 V/U pairs per row.
        for (column in 0 until chromaWidth) {
          nv21[position++] = vRow[vIndex]
          nv21[position++] = uRow[uIndex]
          vIndex += vPixelStride
          uIndex += uPixelStride
        }
      }
      val yuvImage = YuvImage(nv21, 17, image.b(), image.a(), null)
      val stream = ByteArrayOutputStream()
      val exifBuilder = p0.l_2()
      val tags = exifBuilder.a
      exifBuilder.c("Orientation", 1.toString(), tags)
      exifBuilder.c("XResolution", "72/1", tags)
      exifBuilder.c("YResolution", "72/1", tags)
      exifBuilder.c("ResolutionUnit", 2.toString(), tags)
      exifBuilder.c("YCbCrPositioning", 1.toString(), tags)
      exifBuilder.c("Make", Build.MANUFACTURER, tags)
      exifBuilder.c("Model", Build.MODEL, tags)
      image.k0()?.a(exifBuilder)
      // The rotation is handed to the builder after the proxy's own metadata has been written into
      // it. Width and length are added after that.
      exifBuilder.d(rotationDegrees)
      exifBuilder.c("ImageWidth", image.b().toString(), tags)
      exifBuilder.c("ImageLength", image.a().toString(), tags)
      val directories = Collections.list(p0.k_2(exifBuilder))
      // Default Exif tags are added only when that directory already holds entries, and the GPS
      // defaults below follow the same rule.
      if (!(directories[1] as Map<*, *>).isEmpty()) {
        exifBuilder.b("ExposureProgram", 0.toString(), directories)
        exifBuilder.b("ExifVersion", "0230", directories)
        exifBuilder.b("ComponentsConfiguration", p0.m_2.f, directories)
        exifBuilder.b("MeteringMode", 0.toString(), directories)
        exifBuilder.b("LightSource", 0.toString(), directories)
        exifBuilder.b("FlashpixVersion", "0100", directories)
        exifBuilder.b("FocalPlaneResolutionUnit", 2.toString(), directories)
        exifBuilder.b("FileSource", 3.toString(), directories)
        exifBuilder.b("SceneType", 1.toString(), directories)
        exifBuilder.b("CustomRendered", 0.toString(), directories)
        exifBuilder.b("SceneCaptureType", 0.toString(), directories)
        exifBuilder.b("Contrast", 0.toString(), directories)
        exifBuilder.b("Saturation", 0.toString(), directories)
        exifBuilder.b("Sharpness", 0.toString(), directories)
      }
      if (!(directories[2] as Map<*, *>).isEmpty()) {
        exifBuilder.b("GPSVersionID", "2300", directories)
        exifBuilder.b("GPSSpeedRef", "K", directories)
        exifBuilder.b("GPSTrackRef", "T", directories)
        exifBuilder.b("GPSImgDirectionRef", "T", directories)
        exifBuilder.b("GPSDestBearingRef", "T", directories)
        exifBuilder.b("GPSDestDistanceRef", "K", directories)
      }
      val byteOrder = exifBuilder.b
      val exifData = p0.m_2(byteOrder, directories)
      val exifStream = p0.n_2(stream, exifData)
      // With no crop rect, the whole frame is compressed.
      val rect = cropRect ?: Rect(0, 0, image.b(), image.a())
      // compressToJpeg signals failure by returning false, which becomes an exception here so no
      // partial array is returned. jpegQuality is passed through unchanged; compressToJpeg expects
      // 0 to 100.
      if (!yuvImage.compressToJpeg(rect, jpegQuality, exifStream)) {
        throw v0.a_2("YuvImage failed to encode jpeg.")
      }
      return stream.toByteArray()
    }

    @JvmStatic
    fun awaitCameraProvider(context: Context, continuation: app.news.CameraBindingTask): Any? {
      // r() is called on the continuation before the listener is attached. The handler below hands
      // the future to FutureCancelHandler if the wait is cancelled.
      val cancellable = le.m_2(1, q0.f_2.E(continuation))
      cancellable.r()
      val future = ra.s_2.r(context)
      future.a(r0.CameraProviderListener(cancellable, context, future), u_2.W(context))
      cancellable.u(FutureCancelHandler(future, 0))
      return cancellable.q()
    }

    @JvmStatic
    fun toAlarm(entity: app.alarm.db.AlarmEntity, tasks: List<*>, sounds: List<*>): ah.Alarm {
      val parsedSounds = ArrayList<ah.AlarmSound>()
      // A sound row that fails to build, such as one with an unknown type name, is skipped rather
      // than failing the whole alarm.
      for (soundEntity in sounds as List<app.alarm.db.AlarmSoundEntity>) {
        val parsed: Any? = try {
          ah.AlarmSound(soundEntity.uri, ah.SoundType.valueOf(soundEntity.type), soundEntity.title)
        } catch (e: Throwable) {
          e7.g_2.n(e)
        }
        val sound = (if (parsed is ld.m_2) null else parsed) as ah.AlarmSound?
        if (sound != null) {
          parsedSounds.add(sound)
        }
      }
      val voiceUri = entity.voiceUri
      val musicUri = entity.musicUri
      // Fallbacks apply only when no stored sound parsed. A non-blank voice URI takes priority
      // over the music URI, and blank counts as absent.
      val fallbackSounds: List<ah.AlarmSound> =
          if (voiceUri != null && !voiceUri.isBlank()) {
            listOf(
              ah.AlarmSound(
                entity.voiceUri, ah.SoundType.VOICE,
                "\u0413\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
              )
            )
          } else if (musicUri != null && !musicUri.isBlank()) {
            listOf(ah.AlarmSound(musicUri, ah.SoundType.MUSIC, "\u041c\u0435\u043b\u043e\u0434\u0438\u044f"))
          } else {
            emptyList()
          }
      val dayTokens = ge.n_2.O(md.n_2.F0(he.l_2.v0(entity.days, charArrayOf(','))), ah.DayTokenMapper.INSTANCE)
      val repeatDays = ge.n_2.S(ge.n_2.P(ge.i_2(dayTokens, true, ah.DayTokenFilter.INSTANCE), app.camera.ValueMappers(3)))
      val soundSequence = md.n_2.F0(if (!parsedSounds.isEmpty()) parsedSounds else fallbackSounds)
      val alarmSounds = ge.n_2.R(ge.n_2.Q(ge.c_2(soundSequence), 20))
      // Shuffle stays off unless at least two stored sounds parsed. The fallback list never holds
      // more than one.
      val shuffle = entity.shuffle && parsedSounds.size >= 2
      val alarmTasks = ArrayList<ah.AlarmTask>(md.o_2.z0(tasks, 10))
      for (task in tasks as List<app.alarm.db.AlarmTaskEntity>) {
        val pairs = ge.n_2.P(he.l_2.n0(task.params), app.crash.LineMappers(3))
        val params = LinkedHashMap<Any?, Any?>()
        val iterator = ge.h_2(pairs)
        while (iterator.hasNext()) {
          val pair = iterator.next() as ld.k_2
          params[pair.first] = pair.second
        }
        alarmTasks.add(
          ah.AlarmTask(
            task.id, task.alarmId, task.position, ah.TaskType.valueOf(task.type), task.title,
            md.y_2.V(params), task.required
          )
        )
      }
      val lastFired = entity.lastFiredAt
      // lastFiredAt holds epoch milliseconds; null stays null.
      val lastFiredInstant = if (lastFired != null) Instant.ofEpochMilli(lastFired.toLong()) else null
      return ah.Alarm(
        entity.id, entity.title, entity.label, ah.AlarmMode.valueOf(entity.mode), entity.hour, entity.minute,
        repeatDays, entity.enabled, entity.musicUri, entity.voiceUri, entity.volume, entity.speechRate,
        entity.snoozeMinutes, alarmSounds, shuffle, entity.vibrate, entity.gradualVolume, entity.requireTasks,
        alarmTasks, lastFiredInstant
      )
    }

    @JvmStatic
    public fun startProcessing(
      scope: le.a0_2,
      isProcessing: j1_2,
      recordingResult: j1_2,
      currentExportOutput: j1_2,
      application: MilevikApplication,
      onComplete: zd.a_2,
      progressHub: AtomicBoolean,
      onError: zd.a_2,
      errorMessage: j1_2,
      phase: j1_2,
      isAppActive: Boolean
    ) {
      val isCurrentlyProcessing = isProcessing.value as Boolean
      // Nothing starts unless no processing is under way and the result, its id and the output
      // file are all present.
      if (!isCurrentlyProcessing) {
        val result = recordingResult.value as app.news.EpisodeScript?
        if (result != null) {
          val scriptId = result.id
          if (scriptId != null) {
            val outputFile = currentExportOutput.value as File?
            if (outputFile != null) {
              // The flag is set before the task is launched, so a repeat call while it is still
              // true returns without starting a second upload.
              isProcessing.value = true
              d0_2.z(
                scope, null, null,
                app.news.UploadTask(
                  application, scriptId, isAppActive, outputFile, onComplete, progressHub, onError,
                  isProcessing, errorMessage, phase, null
                ),
                3
              )
            }
          }
        }
      }
    }

    @JvmStatic
    fun resetRecording(
      recordedSegments: p3.q_2,
      permissionLauncher: o_2,
      resultFile: j1_2,
      recordedFile: j1_2,
      activeRecording: j1_2,
      videoCapture: j1_2,
      cameraProvider: j1_2,
      lineIndex: q1_2,
      recordingStartTime: r1_2,
      recordingElapsed: r1_2,
      errorMessage: j1_2,
      isUploading: j1_2,
      isStopping: j1_2,
      segmentStartTime: r1_2,
      segmentElapsed: r1_2,
      hasPermissions: j1_2,
      phase: j1_2,
      cameraBindKey: q1_2
    ) {
      (resultFile.value as File?)?.delete()
      resultFile.value = null
      (recordedFile.value as File?)?.delete()
      recordedFile.value = null
      activeRecording.value = null
      videoCapture.value = null
      (cameraProvider.value as c1.h_2?)?.c()
      lineIndex.h(0)
      recordedSegments.clear()
      recordingStartTime.h(0L)
      recordingElapsed.h(0L)
      errorMessage.value = null
      isUploading.value = false
      isStopping.value = false
      segmentStartTime.h(0L)
      segmentElapsed.h(0L)
      // With permissions already held, incrementing cameraBindKey changes one of the keys passed
      // to b3.t_2.g in RecordEpisodeScreen, which is what makes a new binding run. Without
      // permissions, the phase returns to LOADING and both permissions are requested again.
      if (hasPermissions.value as Boolean) {
        phase.value = RecordingPhase.READY
        cameraBindKey.h(cameraBindKey.g() + 1)
        return
      }
      phase.value = RecordingPhase.LOADING
      permissionLauncher.W(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
    }

    @JvmStatic
    fun TimeDisplay(time: LocalTime, modifier: p_2, showSeconds: Boolean, composer: m0_2, changed: Int, defaults: Int) {
      var showSecondsValue = showSeconds
      composer.Y(-1928630834)
      var dirty = (if (composer.h(time)) 4 else 2) or changed
      val defaultShowSeconds = defaults and 4
      // When bit 4 of defaults is set, showSeconds is treated as omitted and becomes true even if
      // false was passed.
      if (defaultShowSeconds != 0) {
        dirty = dirty or 0x180
      } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(showSecondsValue)) 256 else 128)
      }
      // The body is skipped only when the dirty bits show no parameter change and composer.B()
      // allows it. The restart scope below is registered either way.
      if ((dirty and 0x93) == 146 && composer.B()) {
        composer.S()
      } else {
        if (defaultShowSeconds != 0) {
          showSecondsValue = true
        }
        val boxModifier = c2.c_2.e(o1_2.c(modifier, 1.0f), 1.0f)
        val measurePolicy = q_2.d(r3.b_2.d0, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, boxModifier)
        val constructor = r4.f_2.b
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, measurePolicy, r4.f_2.e)
        b3.t_2.F(composer, localMap, r4.f_2.d)
        b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
        b3.t_2.B(composer, r4.f_2.g)
        b3.t_2.F(composer, materialized, r4.f_2.c)
        val alignedModifier = v_2.a.b()
        composer.X(-1633490746)
        // The draw callback is rebuilt when the showSeconds slot or time changes; otherwise the
        // remembered one is reused.
        val invalid = ((dirty and 0x380) == 256) or composer.h(time)
        var drawValue = composer.M()
        if (invalid || drawValue === b3.m_2.a) {
          drawValue = app.alarmui.DrawCallbacks(time, showSecondsValue, 6)
          composer.h0(drawValue)
        }
        val onDraw = drawValue as zd.c_2
        composer.p(false)
        n_2.b(alignedModifier, onDraw, composer, 0)
        composer.p(true)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.vision.TimeDisplayRestart(time, modifier, showSecondsValue, changed, defaults)
      }
    }

    @JvmStatic
    fun RecordingResultScreen(
      file: File,
      busy: Boolean,
      onShare: zd.a_2,
      onSave: zd.a_2,
      onRerecord: zd.a_2,
      onDelete: zd.a_2,
      onClose: zd.a_2,
      composer: m0_2,
      changed: Int
    ) {
      composer.Y(257307929)
      val dirty = changed or (if (composer.h(file)) 4 else 2) or (if (composer.g(busy)) 32 else 16) or
          (if (composer.h(onShare)) 256 else 128) or (if (composer.h(onSave)) 2048 else 1024) or
          (if (composer.h(onRerecord)) 16384 else 8192) or (if (composer.h(onDelete)) 131072 else 65536) or
          (if (composer.h(onClose)) 1048576 else 524288)
      // Each lambda's dirty slot is shifted onto the slot that ActionButton and l_2.e read.
      // Example: onSave's 2048 shifted right by 3 becomes 256, onDelete's 131072 shifted by 9
      // becomes 256, and onClose's 1048576 shifted by 18 becomes 4.
      if ((0x92493 and dirty) == 599186 && composer.B()) {
        composer.S()
      } else {
        val fillMaxSize = o1_2.c
        val black = s_2.b
        val rectangle = y3.y_2.b
        val rootModifier = n_2.g(fillMaxSize, black, rectangle)
        val boxPolicy = q_2.d(r3.b_2.X, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, rootModifier)
        val constructor = r4.f_2.b
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        val setMeasurePolicy = r4.f_2.e
        b3.t_2.F(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = r4.f_2.d
        b3.t_2.F(composer, localMap, setLocalMap)
        val setCompositeKeyHash = r4.f_2.f
        b3.t_2.F(composer, compositeKeyHash, setCompositeKeyHash)
        val applyKeyHash = r4.f_2.g
        b3.t_2.B(composer, applyKeyHash)
        val setModifier = r4.f_2.c
        b3.t_2.F(composer, materialized, setModifier)
        VideoPlayer(file, fillMaxSize, composer, (dirty and 0xe) or 0x30)
        val boxScope = v_2.a
        val topBar = c2.c_2.w(n_2.g(o1_2.c(boxScope.a(r3.b_2.Y), 1.0f), s_2.b(0.62f, black), rectangle))
        val spacing = 8f
        val topBarPadded = c2.c_2.u(topBar, 18f, spacing, spacing, 10)
        val centerVertically = r3.b_2.j0
        val topRowPolicy = k1_2.a(c2.i_2.a, centerVertically, composer, 48)
        val topRowHash = java.lang.Long.hashCode(composer.T)
        val topRowLocalMap = composer.l()
        val topRowModifier = r3.a_2.c(composer, topBarPadded)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, topRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, topRowLocalMap, setLocalMap)
        s9.b_2.k(topRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, topRowModifier, setModifier)
        val rowScope = m1_2.a
        val defaultModifier = r3.m_2.a
        k4_2.b(
          "\u0422\u0432\u043e\u0439 \u0432\u044b\u043f\u0443\u0441\u043a \u0433\u043e\u0442\u043e\u0432",
          m1_2.a(rowScope, defaultModifier), app.ui.theme.AppColors.light, bd.a_2.y(22), g5.k_2.f0, 0L, null, 0L, 0, false, 0, 0,
          null, composer, 1597446, 0, 262056
        )
        val closeIcon = CachedLambdas.keyThree
        // While busy, every button including close is disabled.
        val enabled = !busy
        l_2.e(onClose, null, enabled, null, null, closeIcon, composer, ((dirty shr 18) and 0xe) or 0x180000, 58)
        composer.p(true)
        val bottomPanel = c2.c_2.s(
          c2.c_2.m(n_2.g(o1_2.c(boxScope.a(r3.b_2.g0), 1.0f), s_2.b(0.76f, black), rectangle)), 16f, 14f
        )
        val columnPolicy = c2.y_2.a(c2.i_2.g(spacing), r3.b_2.l0, composer, 6)
        val columnHash = java.lang.Long.hashCode(composer.T)
        val columnLocalMap = composer.l()
        val columnModifier = r3.a_2.c(composer, bottomPanel)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
        b3.t_2.F(composer, columnLocalMap, setLocalMap)
        s9.b_2.k(columnHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, columnModifier, setModifier)
        val firstRowModifier = o1_2.c(defaultModifier, 1.0f)
        val rowArrangement = c2.i_2.g(spacing)
        val top = r3.b_2.i0
        val firstRowPolicy = k1_2.a(rowArrangement, top, composer, 6)
        val firstRowHash = java.lang.Long.hashCode(composer.T)
        val firstRowLocalMap = composer.l()
        val firstRowMaterialized = r3.a_2.c(composer, firstRowModifier)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, firstRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, firstRowLocalMap, setLocalMap)
        s9.b_2.k(firstRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, firstRowMaterialized, setModifier)
        ActionButton(
          (dirty and 0x380) or 6, 8, composer, "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f",
          m1_2.a(rowScope, defaultModifier), onShare, false, enabled
        )
        ActionButton(
          ((dirty shr 3) and 0x380) or 6, 8, composer,
          "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0432\u0438\u0434\u0435\u043e",
          m1_2.a(rowScope, defaultModifier), onSave, false, enabled
        )
        composer.p(true)
        val secondRowModifier = o1_2.c(defaultModifier, 1.0f)
        val secondRowPolicy = k1_2.a(c2.i_2.g(spacing), top, composer, 6)
        val secondRowHash = java.lang.Long.hashCode(composer.T)
        val secondRowLocalMap = composer.l()
        val secondRowMaterialized = r3.a_2.c(composer, secondRowModifier)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, secondRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, secondRowLocalMap, setLocalMap)
        s9.b_2.k(secondRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, secondRowMaterialized, setModifier)
        ActionButton(
          ((dirty shr 6) and 0x380) or 6, 8, composer,
          "\u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0438\u0441\u0430\u0442\u044c",
          m1_2.a(rowScope, defaultModifier), onRerecord, false, enabled
        )
        // Delete is the only highlighted button.
        ActionButton(
          ((dirty shr 9) and 0x380) or 0xc06, 0, composer, "\u0423\u0434\u0430\u043b\u0438\u0442\u044c",
          m1_2.a(rowScope, defaultModifier), onDelete, true, enabled
        )
        composer.p(true)
        composer.p(true)
        composer.p(true)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.ResultScreenRestart(file, busy, onShare, onSave, onRerecord, onDelete, onClose, changed)
      }
    }

    @JvmStatic
    fun RecordEpisodeScreen(scripts: List<*>, onComplete: zd.a_2, onError: zd.a_2, composer: m0_2, changed: Int) {
      val centerHorizontally = r3.b_2.m0
      composer.Y(-2066168602)
      var dirty = if ((changed and 6) == 0) (if (composer.h(scripts)) 4 else 2) or changed else changed
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onComplete)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onError)) 256 else 128)
      }
      if ((dirty and 0x93) == 146 && composer.B()) {
        composer.S()
      } else {
        composer.U()
        if ((changed and 1) != 0 && !composer.z()) {
          composer.S()
        }
        composer.q()
        val context = composer.j(k0_2.b) as Context
        val application = context.applicationContext as MilevikApplication
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        var scopeValue = composer.M()
        val empty = b3.m_2.a
        if (scopeValue === empty) {
          scopeValue = b3.t_2.o(composer)
          composer.h0(scopeValue)
        }
        val scope = scopeValue as le.a0_2
        composer.X(1849434622)
        var previewValue = composer.M()
        if (previewValue === empty) {
          val view = j(context)
          previewValue = view
          view.setScaleType(o1.h_2.FILL_CENTER)
          view.setImplementationMode(o1.g_2.COMPATIBLE)
          composer.h0(previewValue)
        }
        val previewView = previewValue as j
        var phaseValue = k3.c_2.f(composer, false, 1849434622)
        if (phaseValue === empty) {
          phaseValue = b3.t_2.y(RecordingPhase.LOADING)
          composer.h0(phaseValue)
        }
        val phase = phaseValue as j1_2
        var scriptValue = k3.c_2.f(composer, false, 1849434622)
        if (scriptValue === empty) {
          scriptValue = b3.t_2.y(null)
          composer.h0(scriptValue)
        }
        val script = scriptValue as j1_2
        var lineIndexValue = k3.c_2.f(composer, false, 1849434622)
        if (lineIndexValue === empty) {
          lineIndexValue = b3.t_2.w()
          composer.h0(lineIndexValue)
        }
        val lineIndex = lineIndexValue as q1_2
        var activeRecordingValue = k3.c_2.f(composer, false, 1849434622)
        if (activeRecordingValue === empty) {
          activeRecordingValue = b3.t_2.y(null)
          composer.h0(activeRecordingValue)
        }
        val activeRecording = activeRecordingValue as j1_2
        var recordedFileValue = k3.c_2.f(composer, false, 1849434622)
        if (recordedFileValue === empty) {
          recordedFileValue = b3.t_2.y(null)
          composer.h0(recordedFileValue)
        }
        val recordedFile = recordedFileValue as j1_2
        var resultFileValue = k3.c_2.f(composer, false, 1849434622)
        if (resultFileValue === empty) {
          resultFileValue = b3.t_2.y(null)
          composer.h0(resultFileValue)
        }
        val resultFile = resultFileValue as j1_2
        var videoCaptureValue = k3.c_2.f(composer, false, 1849434622)
        if (videoCaptureValue === empty) {
          videoCaptureValue = b3.t_2.y(null)
          composer.h0(videoCaptureValue)
        }
        val videoCapture = videoCaptureValue as j1_2
        var cameraProviderValue = k3.c_2.f(composer, false, 1849434622)
        if (cameraProviderValue === empty) {
          cameraProviderValue = b3.t_2.y(null)
          composer.h0(cameraProviderValue)
        }
        val cameraProvider = cameraProviderValue as j1_2
        var bindKeyValue = k3.c_2.f(composer, false, 1849434622)
        if (bindKeyValue === empty) {
          bindKeyValue = b3.t_2.w()
          composer.h0(bindKeyValue)
        }
        val cameraBindKey = bindKeyValue as q1_2
        var recordingStartValue = k3.c_2.f(composer, false, 1849434622)
        if (recordingStartValue === empty) {
          recordingStartValue = b3.t_2.x()
          composer.h0(recordingStartValue)
        }
        val recordingStartTime = recordingStartValue as r1_2
        var recordingElapsedValue = k3.c_2.f(composer, false, 1849434622)
        if (recordingElapsedValue === empty) {
          recordingElapsedValue = b3.t_2.x()
          composer.h0(recordingElapsedValue)
        }
        val recordingElapsed = recordingElapsedValue as r1_2
        var segmentStartValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentStartValue === empty) {
          segmentStartValue = b3.t_2.x()
          composer.h0(segmentStartValue)
        }
        val segmentStartTime = segmentStartValue as r1_2
        var segmentElapsedValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentElapsedValue === empty) {
          segmentElapsedValue = b3.t_2.x()
          composer.h0(segmentElapsedValue)
        }
        val segmentElapsed = segmentElapsedValue as r1_2
        var stoppingValue = k3.c_2.f(composer, false, 1849434622)
        if (stoppingValue === empty) {
          stoppingValue = b3.t_2.y(java.lang.Boolean.FALSE)
          composer.h0(stoppingValue)
        }
        val isStopping = stoppingValue as j1_2
        var segmentsValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentsValue === empty) {
          segmentsValue = p3.q_2()
          composer.h0(segmentsValue)
        }
        val recordedSegments = segmentsValue as p3.q_2
        var activeFlagValue = k3.c_2.f(composer, false, 1849434622)
        if (activeFlagValue === empty) {
          activeFlagValue = AtomicBoolean(true)
          composer.h0(activeFlagValue)
        }
        val isScreenActive = activeFlagValue as AtomicBoolean
        var errorValue = k3.c_2.f(composer, false, 1849434622)
        if (errorValue === empty) {
          errorValue = b3.t_2.y(null)
          composer.h0(errorValue)
        }
        val errorMessage = errorValue as j1_2
        var pendingSaveValue = k3.c_2.f(composer, false, 1849434622)
        if (pendingSaveValue === empty) {
          pendingSaveValue = b3.t_2.y(null)
          composer.h0(pendingSaveValue)
        }
        val pendingSave = pendingSaveValue as j1_2
        var uploadingValue = k3.c_2.f(composer, false, 1849434622)
        if (uploadingValue === empty) {
          uploadingValue = b3.t_2.y(java.lang.Boolean.FALSE)
          composer.h0(uploadingValue)
        }
        val isUploading = uploadingValue as j1_2
        var permissionsValue = k3.c_2.f(composer, false, 1849434622)
        if (permissionsValue === empty) {
          // The permission result is computed once when the state is first created; later changes
          // arrive only through the permission launcher callback.
          permissionsValue = b3.t_2.y(
            u_2.L(context, "android.permission.CAMERA") == 0 &&
                u_2.L(context, "android.permission.RECORD_AUDIO") == 0
          )
          composer.h0(permissionsValue)
        }
        val hasPermissions = permissionsValue as j1_2
        composer.p(false)
        val saveContract = h.a_2(3)
        composer.X(-1746271574)
        val saveCallbackInvalid = composer.h(scope) or composer.h(context)
        var saveCallbackValue = composer.M()
        if (saveCallbackInvalid || saveCallbackValue === empty) {
          saveCallbackValue = app.compose.effects.ScreenEffects(pendingSave, scope, context, 2)
          composer.h0(saveCallbackValue)
        }
        val saveCallback = saveCallbackValue as zd.c_2
        composer.p(false)
        val saveLauncher = gd.a_2.E(saveContract, saveCallback, composer)
        val permissionsContract = h.a_2(2)
        composer.X(-1224400529)
        val onErrorChanged = dirty and 0x380
        var permissionCallbackValue = composer.M()
        if (onErrorChanged == 256 || permissionCallbackValue === empty) {
          permissionCallbackValue = app.alarmui.LauncherCallbacks(onError, hasPermissions, phase, cameraBindKey, errorMessage, 1)
          composer.h0(permissionCallbackValue)
        }
        val permissionCallback = permissionCallbackValue as zd.c_2
        composer.p(false)
        val permissionLauncher = gd.a_2.E(permissionsContract, permissionCallback, composer)
        composer.X(-1224400529)
        val loadInvalid = composer.h(scripts) or composer.h(application) or composer.h(permissionLauncher)
        var loadValue = composer.M()
        if (loadInvalid || loadValue === empty) {
          loadValue = app.capture.LoadScriptTask(scripts, application, permissionLauncher, phase, script, hasPermissions, null)
          composer.h0(loadValue)
        }
        val loadTask = loadValue as zd.e_2
        composer.p(false)
        b3.t_2.e(composer, scripts, loadTask)
        val permissionsGranted = getBooleanValue(hasPermissions)
        val currentScript = script.value as app.news.EpisodeScript?
        val scriptId = currentScript?.id
        val bindKey = cameraBindKey.g()
        composer.X(-1224400529)
        val bindInvalid = composer.h(context) or composer.h(previewView) or composer.h(lifecycleOwner) or
            composer.h(isScreenActive) or (onErrorChanged == 256)
        var bindValue = composer.M()
        if (bindInvalid || bindValue === empty) {
          bindValue = app.news.CameraBindingTask(
            context, lifecycleOwner, isScreenActive, onError, hasPermissions, script, previewView,
            cameraProvider, videoCapture, errorMessage, phase, null
          )
          composer.h0(bindValue)
        }
        val bindTask = bindValue as zd.e_2
        composer.p(false)
        // Changing the permission state, the script id or bindKey restarts the camera binding
        // task.
        b3.t_2.g(permissionsGranted, scriptId, bindKey, bindTask, composer)
        composer.X(-1746271574)
        val activeChanged = composer.h(isScreenActive)
        var disposeValue = composer.M()
        if (activeChanged || disposeValue === empty) {
          disposeValue = app.compose.effects.ScreenEffects(isScreenActive, activeRecording, cameraProvider, 4)
          composer.h0(disposeValue)
        }
        val disposeEffect = disposeValue as zd.c_2
        composer.p(false)
        b3.t_2.d(e0_2.a, disposeEffect, composer)
        // Phases are matched by ordinal, so reordering RecordingPhase constants changes which
        // screen each phase shows.
        when ((phase.value as RecordingPhase).ordinal) {
          0 -> {
            composer.X(-1312702144)
            StatusMessage("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430\u2026", composer, 6)
            composer.p(false)
          }
          1, 2 -> {
            composer.X(-2037341042)
            val activeScript = script.value as app.news.EpisodeScript?
            if (activeScript == null) {
              composer.p(false)
              val restartScope = composer.s()
              if (restartScope != null) {
                restartScope.d = app.news.RecordScreenRestart(scripts, onComplete, onError, changed, 0)
              }
              return
            }
            val lines = activeScript.sentences
            val title = activeScript.title
            // lineIndex must stay within lines; lineNumber shown to the user is one-based.
            val line = lines[lineIndex.g()] as String
            val lineNumber = lineIndex.g() + 1
            val lineCount = lines.size
            val isRecording = (phase.value as RecordingPhase) == RecordingPhase.RECORDING
            // Recording is offered only with permissions, a bound video capture and no stop in
            // progress.
            val canRecord = (hasPermissions.value as Boolean) && (videoCapture.value as w0_2?) != null &&
                !(isStopping.value as Boolean)
            val action: fe.f_2
            // The same button starts a recording in READY and stops it in every other phase this
            // branch covers.
            if ((phase.value as RecordingPhase) == RecordingPhase.READY) {
              composer.X(-2036837044)
              composer.X(-1224400529)
              val startInvalid = composer.h(context) or (onErrorChanged == 256) or composer.h(isScreenActive) or
                  composer.h(scope)
              var startValue = composer.M()
              if (startInvalid || startValue === empty) {
                val start = app.news.StartRecordingAction(
                  context, onError, videoCapture, hasPermissions, activeRecording, phase, errorMessage,
                  recordedFile, recordedSegments, isScreenActive, scope, recordingStartTime, recordingElapsed,
                  segmentStartTime, segmentElapsed, isStopping, script, cameraProvider, resultFile
                )
                composer.h0(start)
                startValue = start
              }
              action = startValue as fe.f_2
            } else {
              composer.X(-2036815189)
              composer.X(-1224400529)
              val stopInvalid = composer.h(scope) or composer.h(isScreenActive)
              var stopValue = composer.M()
              if (stopInvalid || stopValue === empty) {
                val stop = app.ui.screens.StopRecordingAction(
                  recordedSegments, scope, script, phase, recordingStartTime, isStopping, recordingElapsed,
                  lineIndex, segmentElapsed, segmentStartTime, isScreenActive, activeRecording
                )
                composer.h0(stop)
                stopValue = stop
              }
              action = stopValue as fe.f_2
            }
            composer.p(false)
            composer.p(false)
            CameraScreen(previewView, title, line, lineNumber, lineCount, isRecording, canRecord, action as zd.a_2, composer, 0)
            composer.p(false)
          }
          3 -> {
            composer.X(-1312671993)
            StatusMessage(
              "\u0421\u043e\u0437\u0434\u0430\u0451\u0442\u0441\u044f \u0440\u043e\u043b\u0438\u043a\u2026",
              composer, 6
            )
            composer.p(false)
          }
          4 -> {
            composer.X(-2038031660)
            // With no finished file, this phase draws nothing.
            val finishedFile = resultFile.value as File?
            if (finishedFile != null) {
              val uploading = isUploading.value as Boolean
              composer.X(-1633490746)
              val shareInvalid = composer.h(context) or composer.h(finishedFile)
              var shareValue = composer.M()
              if (shareInvalid || shareValue === empty) {
                shareValue = app.camera.ContextActions(context, 14, finishedFile)
                composer.h0(shareValue)
              }
              val onShare = shareValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val saveInvalid = composer.h(context) or composer.h(saveLauncher) or composer.h(scope) or
                  composer.h(finishedFile)
              var saveValue = composer.M()
              if (saveInvalid || saveValue === empty) {
                val save = app.news.SaveVideoAction(finishedFile, pendingSave, context, saveLauncher, scope, 0)
                composer.h0(save)
                saveValue = save
              }
              val onSave = saveValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val rerecordInvalid = composer.h(permissionLauncher)
              var rerecordValue = composer.M()
              if (rerecordInvalid || rerecordValue === empty) {
                rerecordValue = app.news.ResetAction(
                  recordedSegments, permissionLauncher, resultFile, recordedFile, activeRecording, videoCapture,
                  cameraProvider, lineIndex, recordingStartTime, recordingElapsed, errorMessage, isUploading,
                  isStopping, segmentStartTime, segmentElapsed, hasPermissions, phase, cameraBindKey, 1
                )
                composer.h0(rerecordValue)
              }
              val rerecordAction = rerecordValue as fe.f_2
              composer.p(false)
              val onRerecord = rerecordAction as zd.a_2
              composer.X(-1224400529)
              val onCompleteChanged = dirty and 0x70
              val deleteInvalid = composer.h(scope) or composer.h(application) or (onCompleteChanged == 32) or
                  composer.h(isScreenActive) or (onErrorChanged == 256)
              var deleteValue = composer.M()
              if (deleteInvalid || deleteValue === empty) {
                // Delete and close build the same action type and differ only in the last
                // argument.
                deleteValue = app.news.FinishAction(
                  scope, isUploading, script, resultFile, application, onComplete, isScreenActive, onError,
                  errorMessage, phase, 0
                )
                composer.h0(deleteValue)
              }
              val onDelete = deleteValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val closeInvalid = composer.h(scope) or composer.h(application) or (onCompleteChanged == 32) or
                  composer.h(isScreenActive) or (onErrorChanged == 256)
              var closeValue = composer.M()
              if (closeInvalid || closeValue === empty) {
                val close = app.news.FinishAction(
                  scope, isUploading, script, resultFile, application, onComplete, isScreenActive, onError,
                  errorMessage, phase, 1
                )
                composer.h0(close)
                closeValue = close
              }
              val onClose = closeValue as zd.a_2
              composer.p(false)
              RecordingResultScreen(finishedFile, uploading, onShare, onSave, onRerecord, onDelete, onClose, composer, 0)
            }
            composer.p(false)
          }
          5 -> {
            composer.X(-2038551003)
            val paddedModifier = c2.c_2.r(o1_2.c, 24f)
            val columnPolicy = c2.y_2.a(c2.i_2.h(14f), centerHorizontally, composer, 54)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r3.a_2.c(composer, paddedModifier)
            val constructor = r4.f_2.b
            composer.a0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e)
            b3.t_2.F(composer, localMap, r4.f_2.d)
            b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
            b3.t_2.B(composer, r4.f_2.g)
            b3.t_2.F(composer, materialized, r4.f_2.c)
            val message = errorMessage.value as String?
            val text = message ?: ""
            k4_2.b(text, null, app.ui.theme.AppColors.accent, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261114)
            composer.X(-1224400529)
            val retryInvalid = composer.h(permissionLauncher)
            var retryValue = composer.M()
            if (retryInvalid || retryValue === empty) {
              // Retry and rerecord build the same reset action and differ only in the last
              // argument.
              retryValue = app.news.ResetAction(
                recordedSegments, permissionLauncher, resultFile, recordedFile, activeRecording, videoCapture,
                cameraProvider, lineIndex, recordingStartTime, recordingElapsed, errorMessage, isUploading,
                isStopping, segmentStartTime, segmentElapsed, hasPermissions, phase, cameraBindKey, 0
              )
              composer.h0(retryValue)
            }
            val retryAction = retryValue as fe.f_2
            composer.p(false)
            l_2.b(
              retryAction as zd.a_2, null, false, null, null, null, null, null, CachedLambdas.keyTwo,
              composer, 805306368, 510
            )
            composer.p(true)
            composer.p(false)
          }
          6 -> {
            composer.X(-2038991203)
            val paddedModifier = c2.c_2.r(o1_2.c, 24f)
            val columnPolicy = c2.y_2.a(c2.i_2.h(16f), centerHorizontally, composer, 54)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r3.a_2.c(composer, paddedModifier)
            val constructor = r4.f_2.b
            composer.a0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e)
            b3.t_2.F(composer, localMap, r4.f_2.d)
            b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
            b3.t_2.B(composer, r4.f_2.g)
            b3.t_2.F(composer, materialized, r4.f_2.c)
            k4_2.b(
              "\u0412\u0441\u0435 \u0432\u044b\u043f\u0443\u0441\u043a\u0438 Morning Digest \u0443\u0436\u0435 \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u044b",
              null, app.ui.theme.AppColors.light, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261114
            )
            l_2.b(
              onComplete, null, false, null, null, null, null, null, CachedLambdas.keyOne, composer,
              ((dirty shr 3) and 0xe) or 0x30000000, 510
            )
            composer.p(true)
            composer.p(false)
          }
          else -> {
            composer.X(-1312701222)
            composer.p(false)
            // Any other ordinal closes the group and then throws.
            throw ja.c_2()
          }
        }
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.RecordScreenRestart(scripts, onComplete, onError, changed, 1)
      }
    }

    @JvmStatic
    fun StatusMessage(text: String, composer: m0_2, changed: Int) {
      composer.Y(437928681)
      if ((changed and 3) == 2 && composer.B()) {
        composer.S()
      } else {
        val fillMaxSize = o1_2.c
        val boxPolicy = q_2.d(r3.b_2.d0, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, fillMaxSize)
        val constructor = r4.f_2.b
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, boxPolicy, r4.f_2.e)
        b3.t_2.F(composer, localMap, r4.f_2.d)
        b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
        b3.t_2.B(composer, r4.f_2.g)
        b3.t_2.F(composer, materialized, r4.f_2.c)
        k4_2.b(text, null, app.ui.theme.AppColors.muted, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261114)
        composer.p(true)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.StatusMessageRestart(changed, 0, text)
      }
    }

    @JvmStatic
    fun CameraScreen(
      previewView: j,
      title: String,
      line: String,
      lineNumber: Int,
      lineCount: Int,
      isRecording: Boolean,
      canRecord: Boolean,
      onAction: zd.a_2,
      composer: m0_2,
      changed: Int
    ) {
      composer.Y(-112042468)
      if (((changed or (if (composer.h(previewView)) 4 else 2) or (if (composer.f(title)) 32 else 16) or
              (if (composer.f(line)) 256 else 128) or (if (composer.d(lineNumber)) 2048 else 1024) or
              (if (composer.d(lineCount)) 16384 else 8192) or (if (composer.g(isRecording)) 131072 else 65536) or
              (if (composer.g(canRecord)) 1048576 else 524288) or (if (composer.h(onAction)) 8388608 else 4194304))
              and 0x492493) == 4793490 && composer.B()
      ) {
        composer.S()
      } else {
        c2.c_2.a(
          n_2.g(o1_2.c, s_2.b, y3.y_2.b), null,
          l3.l_2.d(
            477740422,
            app.news.CameraScreenContent(previewView, isRecording, onAction, canRecord, title, line, lineNumber, lineCount),
            composer
          ),
          composer, 3078
        )
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.CameraScreenRestart(
          previewView, title, line, lineNumber, lineCount, isRecording, canRecord, onAction, changed
        )
      }
    }

    @JvmStatic
    fun VideoPlayer(file: File, modifier: p_2, composer: m0_2, changed: Int) {
      composer.Y(1839089025)
      if ((((if (composer.h(file)) 4 else 2) or changed) and 0x13) == 18 && composer.B()) {
        composer.S()
      } else {
        val context = composer.j(k0_2.b) as Context
        val absolutePath = file.absolutePath
        composer.X(5004770)
        val pathChanged = composer.f(absolutePath)
        var playerValue = composer.M()
        val empty = b3.m_2.a
        // A new player is created when the file's absolute path changes. A different File object
        // for the same path keeps the existing one.
        if (pathChanged || playerValue === empty) {
          val builder = l7.m_2(context)
          checkState(!builder.A)
          builder.z = false
          val exoPlayer = builder.a()
          exoPlayer.J(j0_2.a(Uri.fromFile(file)))
          exoPlayer.v0(0)
          exoPlayer.n0()
          exoPlayer.F0()
          exoPlayer.C0(1, true)
          composer.h0(exoPlayer)
          playerValue = exoPlayer
        }
        val player = playerValue as ExoPlayer
        composer.p(false)
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        composer.X(5004770)
        val playerChanged = composer.f(player)
        var observerValue = composer.M()
        // The lifecycle observer is recreated whenever the player instance changes.
        if (playerChanged || observerValue === empty) {
          observerValue = app.news.PlayerLifecycleObserver()
          composer.h0(observerValue)
        }
        val observer = observerValue as app.news.PlayerLifecycleObserver
        composer.p(false)
        composer.X(-1746271574)
        val effectInvalid = composer.h(observer) or composer.h(player) or composer.h(lifecycleOwner)
        var effectValue = composer.M()
        if (effectInvalid || effectValue === empty) {
          effectValue = app.compose.effects.ScreenEffects(lifecycleOwner, observer, player, 3)
          composer.h0(effectValue)
        }
        val lifecycleEffect = effectValue as zd.c_2
        composer.p(false)
        b3.t_2.c(player, lifecycleOwner, lifecycleEffect, composer)
        val playerModifier = n_2.g(modifier, s_2.b, y3.y_2.b)
        composer.X(5004770)
        val factoryInvalid = composer.h(player)
        var factoryValue = composer.M()
        if (factoryInvalid || factoryValue === empty) {
          factoryValue = app.capture.PlayerViewCallbacks(player, 2)
          composer.h0(factoryValue)
        }
        val factory = factoryValue as zd.c_2
        composer.p(false)
        composer.X(5004770)
        val updateInvalid = composer.h(player)
        var updateValue = composer.M()
        if (updateInvalid || updateValue === empty) {
          updateValue = app.capture.PlayerViewCallbacks(player, 3)
          composer.h0(updateValue)
        }
        val update = updateValue as zd.c_2
        composer.p(false)
        r5.j.b(factory, playerModifier, update, composer, 0, 0)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.alarm.store.ComposableRestarts(changed, file, modifier, 4)
      }
    }

    @JvmStatic
    fun IntroVideoScreen(onSkip: zd.a_2, composer: m0_2, changed: Int) {
      composer.Y(1839685536)
      val dirty = changed or (if (composer.h(onSkip)) 4 else 2)
      if ((dirty and 3) == 2 && composer.B()) {
        composer.S()
      } else {
        composer.X(1849434622)
        var backValue = composer.M()
        val empty = b3.m_2.a
        if (backValue === empty) {
          backValue = app.alarm.store.NoOpActions(5)
          composer.h0(backValue)
        }
        val onBackPressed = backValue as zd.a_2
        composer.p(false)
        gf.g_2.a(true, onBackPressed, composer, 54, 0)
        val context = composer.j(k0_2.b) as Context
        val view = composer.j(k0_2.f) as View
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        composer.X(5004770)
        val contextChanged = composer.f(context)
        var playerValue = composer.M()
        // The intro player is rebuilt only when the context changes.
        if (contextChanged || playerValue === empty) {
          val builder = l7.m_2(context)
          checkState(!builder.A)
          builder.z = false
          val exoPlayer = builder.a()
          playerValue = exoPlayer
          // Raw resource id of the intro video.
          val uriString = s9.b_2.g("android.resource://", context.packageName, "/2131755016")
          val clipping = d7.b0_2()
          val emptyList = Collections.EMPTY_LIST
          val emptyImmutableList = n1_2.d0
          val liveConfiguration = d7.e0_2()
          val requestMetadata = d7.h0_2.a
          val uri = if (uriString == null) null else Uri.parse(uriString)
          val localConfiguration = if (uri != null) {
            d7.g0_2(uri, null, null, emptyList, emptyImmutableList, -9223372036854775807L)
          } else {
            null
          }
          exoPlayer.J(
            j0_2("", d7.d0_2(clipping), localConfiguration, d7.f0_2(liveConfiguration), d7.m0_2.B, requestMetadata)
          )
          exoPlayer.v0(1)
          exoPlayer.F0()
          exoPlayer.C0(1, true)
          exoPlayer.n0()
          composer.h0(playerValue)
        }
        val player = playerValue as ExoPlayer
        composer.p(false)
        composer.X(5004770)
        val viewChanged = composer.h(view)
        var viewEffectValue = composer.M()
        if (viewChanged || viewEffectValue === empty) {
          viewEffectValue = app.camera.ViewEffects(11, view)
          composer.h0(viewEffectValue)
        }
        val viewEffect = viewEffectValue as zd.c_2
        composer.p(false)
        b3.t_2.d(view, viewEffect, composer)
        composer.X(-1633490746)
        val lifecycleInvalid = composer.h(player) or composer.h(lifecycleOwner)
        var lifecycleValue = composer.M()
        if (lifecycleInvalid || lifecycleValue === empty) {
          lifecycleValue = app.alarm.store.LifecycleEffects(lifecycleOwner, 9, player)
          composer.h0(lifecycleValue)
        }
        val lifecycleEffect = lifecycleValue as zd.c_2
        composer.p(false)
        b3.t_2.c(lifecycleOwner, player, lifecycleEffect, composer)
        val fillMaxSize = o1_2.c
        val black = s_2.b
        val rootModifier = n_2.g(fillMaxSize, black, y3.y_2.b)
        val boxPolicy = q_2.d(r3.b_2.X, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, rootModifier)
        val constructor = r4.f_2.b
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, boxPolicy, r4.f_2.e)
        b3.t_2.F(composer, localMap, r4.f_2.d)
        b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
        b3.t_2.B(composer, r4.f_2.g)
        b3.t_2.F(composer, materialized, r4.f_2.c)
        composer.X(5004770)
        val factoryInvalid = composer.h(player)
        var factoryValue = composer.M()
        if (factoryInvalid || factoryValue === empty) {
          factoryValue = app.capture.PlayerViewCallbacks(player, 4)
          composer.h0(factoryValue)
        }
        val factory = factoryValue as zd.c_2
        composer.p(false)
        composer.X(5004770)
        val updateInvalid = composer.h(player)
        var updateValue = composer.M()
        if (updateInvalid || updateValue === empty) {
          updateValue = app.capture.PlayerViewCallbacks(player, 5)
          composer.h0(updateValue)
        }
        val update = updateValue as zd.c_2
        composer.p(false)
        r5.j.b(factory, fillMaxSize, update, composer, 48, 0)
        val bottomEnd = r3.b_2.Z
        val skipModifier = c2.c_2.v(c2.c_2.w(v_2.a.a(bottomEnd)), 0.0f, 12f, 14f, 0.0f, 9)
        val shape = i2.e_2.a(100)
        l_2.b(
          onSkip, skipModifier, false, shape,
          y2.o_2.a(s_2.b(0.78f, black), app.ui.theme.AppColors.dark, 0L, 0L, composer, 12), null, null, null,
          eg.IntroSingletons.skipLabel, composer, (dirty and 0xe) or 0x30000000, 484
        )
        composer.p(true)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = eg.IntroRestart(onSkip, changed, 1)
      }
    }

    @JvmStatic
    fun ActionButton(
      changed: Int,
      defaults: Int,
      composer: m0_2,
      text: String,
      modifier: p_2,
      onClick: zd.a_2,
      highlighted: Boolean,
      enabled: Boolean
    ) {
      var highlightedValue = highlighted
      composer.Y(-1532207437)
      var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
      }
      val defaultHighlighted = defaults and 8
      // When bit 8 of defaults is set, highlighted is treated as omitted and becomes false.
      if (defaultHighlighted != 0) {
        dirty = dirty or 0xc00
      } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(highlightedValue)) 2048 else 1024)
      }
      if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
      }
      if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.S()
      } else {
        if (defaultHighlighted != 0) {
          highlightedValue = false
        }
        val buttonModifier = o1_2.e(modifier, 50f)
        val colors = y2.o_2.a(
          if (highlightedValue) app.ui.theme.AppColors.accent else s_2.b(0.1f, s_2.c), s_2.c, 0L, 0L, composer, 12
        )
        val shape = i2.e_2.a(16)
        val label = l3.l_2.d(-355607901, app.news.ButtonLabel(text, 0), composer)
        // Shifting by 6 moves onClick's 256/128 slot down to 4/2 for l_2.b's first parameter, and
        // moves enabled's 16384/8192 to 256/128.
        val shifted = dirty shr 6
        l_2.b(
          onClick, buttonModifier, enabled, shape, colors, null, null, null, label, composer,
          (shifted and 0xe) or 0x30000000 or (shifted and 0x380), 480
        )
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.ActionButtonRestart(text, modifier, onClick, highlightedValue, enabled, changed, defaults)
      }
    }
  }
}
