/*
 * Gathers static helpers in a companion object for camera flash checks, image conversion, string
 * escaping, packed-int math, preconditions, logging, thread checks, alarm mapping and an intro
 * video screen. Most helpers stand alone. Shared state is limited to the companion's mutable
 * fields: logLevel gates each log wrapper through isLoggable, expandMoreIcon memoizes a vector
 * icon, and dynamiteLoaderThread with dynamiteClassLoader cache a thread and its context class
 * loader behind a synchronized accessor. The image helpers rewind an n0 image's plane buffers
 * before reading them, then produce a Bitmap or JPEG bytes.
 */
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

/**
 * Declares four abstract hooks for subclasses; every shared helper lives in the companion object
 * and needs no instance.
 */
abstract class MediaUtils {

  abstract fun createOutputBuffer(context: Context, input: Any?): a0.k4_2
  abstract fun buildIntent(context: Context, input: Any?): Intent
  abstract fun parseActivityResult(intent: Intent?, resultCode: Int): Any
  abstract fun writeChunk(buffer: ByteArray, length: Int, encoding: Int)

  companion object {
    // Threshold that isLoggable compares with each requested level. At the default 3, which equals
    // Log.DEBUG, debug and higher always pass, and VERBOSE falls back to the per-tag device
    // setting.
    @JvmField
    var logLevel: Int = 3

    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    @JvmField
    var dynamiteLoaderThread: Thread? = null

    @JvmField
    var expandMoreIcon: e4.f_2? = null

    @JvmStatic
    public fun isFlashAvailable(cameraCharacteristics: k_2): Boolean {
      val flashAvailable: Boolean?
      try {
        flashAvailable =
            (cameraCharacteristics.b as a1_2).c(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            as Boolean?
      } catch (e: BufferUnderflowException) {
        // The quirk lookup only picks the log level. A device matched by t.b_2 for
        // FlashAvailabilityBufferUnderflowQuirk logs at debug, and any other device logs an error
        // with the stack trace; both paths report no flash.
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
      // A missing key only logs a warning and falls through to the false default below.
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
      // Reading javaClass dereferences the argument. Because the parameter type is non-null, a
      // null passed from Java already fails the parameter check on entry.
      value.javaClass
    }

    @JvmStatic
    fun escapeValue(value: String): String {
      // Backslashes must be escaped first; done later, they would double the backslashes the other
      // two replacements add. Example: a=b, newline, c becomes a\eb\nc.
      return value.replace("\\", "\\\\")
        .replace("\n", "\\n")
        .replace("=", "\\e")
    }

    @JvmStatic
    fun unescapeValue(value: String): String {
      // Makes one left-to-right pass over backslash pairs. An escaped backslash followed by n
      // therefore decodes to a backslash and a letter n, not a newline, and a backslash before any
      // other character is left as is.
      return Regex("""\\([\\ne])""").replace(value) {
        when (it.groupValues[1]) {
          "n" -> "\n"
          "e" -> "="
          else -> "\\"
        }
      }
    }

    // Halves both 32-bit values of a packed pair.
    @JvmStatic
    fun halvePackedInts(packed: Long): Long {
      // The low int is shifted to the top, then shifted right by 33 with sign extension, which
      // halves it. The high int is shifted right by 33 and back left by 32, which halves it and
      // zeroes the low half. Both round toward negative infinity: high 10, low -5 gives high 5,
      // low -3.
      return (((packed shl 32) shr 33) and 0xffffffffL) or ((packed shr 33) shl 32)
    }

    // Converts a packed pair of ints into a packed pair of floats.
    @JvmStatic
    fun intPairToFloatPair(packed: Long): Long {
      // Each int is converted by value, not reinterpreted, and the bit pattern of its float goes
      // into the same half. High 2 and low 3 become 0x40000000 and 0x40400000.
      val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
      // Masking the low half keeps the sign-extended bits of a negative float out of the high
      // half.
      return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
      // Tries the exact name first, then the same name wrapped in backticks.
      var index: Int = c.getColumnIndex(name)
      if (index < 0) {
        val separated = "`$name`"
        index = c.getColumnIndex(separated)
        if (index < 0) {
          index = -1
        }
      }
      if (index >= 0) {
        return index
      }
      // Column names are gathered only for the error message. If gathering them fails, the message
      // says unknown and the missing-column exception is still thrown.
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
      // s0_2.c is a shared registry. Locking it makes the get-or-create and the type check one
      // step, so callers passing the same name share one instance.
      val registry = s0_2.c
      return synchronized(registry) {
        var existing = registry[name]
        if (existing == null) {
          existing = s0_2(name, type)
          registry[name] = existing
        }
        val instance = existing as s0_2
        // A name first registered with one type cannot be reused with another; the second call
        // throws IllegalStateException instead of returning the instance.
        if (!instance.b.equals(type)) {
          throw IllegalStateException("Check failed.")
        }
        instance
      }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
      // A null closeable is a no-op. With no pending cause, a failure from close propagates to the
      // caller. With a cause, the close failure is caught and passed to i_2.c together with the
      // cause, so it does not replace the cause.
      if (closeable != null) {
        if (cause == null) {
          closeable.close()
          return
        }
        try {
          closeable.close()
        } catch (closeException: Throwable) {
          i_2.c(cause, closeException)
        }
      }
    }

    @JvmStatic
    fun imageProxyToBitmap(image: n0): Bitmap {
      // Picks a conversion by the image's format code. b() and a() fill the width and height slots
      // of Bitmap.createBitmap.
      when (image.format) {
        PixelFormat.RGBA_8888 -> {
          val bitmapDst = Bitmap.createBitmap(
            image.b(),
            image.a(),
            Bitmap.Config.ARGB_8888
          )
          (image.l()[0].n() as Buffer).rewind()
          // The rewind above makes the copy start at the plane's first byte even if the buffer was
          // read earlier; p() is passed as the row stride.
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
          // After the rewind, the whole buffer capacity is copied and decoded. A null decode
          // result becomes UnsupportedOperationException.
          val buffer = image.l()[0].n()
          val capacity = buffer.capacity()
          val bytes = ByteArray(capacity)
          (buffer as Buffer).rewind()
          buffer.get(bytes)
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
      // A maxSize of -1 skips downsampling and leaves the caller's options untouched; any other
      // value first runs a bounds-only decode to measure the image.
      if (maxSize != -1) {
        if (decodeOptions == null) {
          decodeOptions = BitmapFactory.Options()
        }
        decodeOptions.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, length, decodeOptions)
        var largestSide = Math.max(decodeOptions.outWidth, decodeOptions.outHeight)
        decodeOptions.inJustDecodeBounds = false
        decodeOptions.inSampleSize = 1
        // inSampleSize doubles while the halved side is still too large. Example: 4000 by 3000
        // with maxSize 1024 goes 4000, 2000, 1000, giving a sample size of 4.
        while (largestSide > maxSize) {
          decodeOptions.inSampleSize *= 2
          largestSide /= 2
        }
      }
      val bitmap = BitmapFactory.decodeByteArray(data, 0, length, decodeOptions)
      if (decodeOptions != null) {
        // Resetting to 1 stops a caller-supplied Options object from carrying this sample size
        // into its next decode.
        decodeOptions.inSampleSize = 1
      }
      if (bitmap == null) {
        throw r0_2.a(IllegalStateException(), "Could not decode image data")
      }
      val exif = ByteArrayInputStream(data).use { v6.g_2(it) }
      // Orientation maps to clockwise degrees: 3 and 4 give 180, 6 and 7 give 90, 5 and 8 give
      // 270. Any other value, including 1, keeps the bitmap as decoded.
      when (exif.d(1, "Orientation")) {
        3, 4 -> rotation = 180
        5, 8 -> rotation = 270
        6, 7 -> rotation = 90
        else -> {}
      }
      if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // Returns a new bitmap built from the full decoded area through the matrix; for 90 and 270
        // its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
      }
      return bitmap
    }

    @JvmStatic
    public fun toArgbColor(c: Long): Int {
      fun colorComponent(component: Float) = (component * 255f).toInt().coerceIn(0, 255)

      return Color.argb(
        colorComponent(s_2.d(c)),
        colorComponent(s_2.h(c)),
        colorComponent(s_2.g(c)),
        colorComponent(s_2.e(c)),
      )
    }

    @JvmStatic
    fun getExpandMoreIcon(): e4.f_2 {
      // The cached icon is returned when present. Otherwise the first call builds the path below
      // and stores the result in expandMoreIcon.
      val cached = expandMoreIcon
      if (cached != null) {
        return cached
      }
      val builder = e4.e_2("Rounded.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
      val fill = o0_2(s_2.b)
      val path = e4.g_2(0)
      // The path commands run in the order given on the g_2 builder, and j() closes the outline
      // before e4.e_2.a adds it with the fill.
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
      // Codes 7 and 8 match on every SDK, 26 and 27 only from SDK 31, and 30 only from SDK 33.
      // Example: code 30 on SDK 32 returns false.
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
      // Accepts only codes 256 and 4101. The JPEG branch of imageProxyToBitmap checks the format
      // again with this method.
      return format == 256 || format == 4101
    }

    @JvmStatic
    fun isLoggable(level: Int, tag: String): Boolean =
        logLevel <= level || Log.isLoggable(tag, level)

    @JvmStatic
    fun isGalaxyM55(): Boolean {
      // The manufacturer or the brand must match, ignoring case, and then the device code must
      // match too.
      if (!Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
        if (!Build.BRAND.equals("Samsung", ignoreCase = true)) {
          return false
        }
      }
      return Build.DEVICE.equals("m55xq", ignoreCase = true)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
      // Compares thread identities, so it is true only on the thread that runs the main looper.
      return Looper.getMainLooper().thread == Thread.currentThread()
    }

    @JvmStatic
    fun checkMainThread() {
      // Passes the message and whether the caller is on the main thread to gd.a_2.j.
      gd.a_2.j("Not in application's main thread", isMainThread())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
      // On the main thread the runnable runs before this call returns. Elsewhere it is posted to
      // run later, and the boolean returned by post goes to gd.a_2.j with the message.
      if (isMainThread()) {
        runnable.run()
        return
      }
      gd.a_2.j("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
    }

    @JvmStatic
    fun runOnIoDispatcher(block: zd.e_2): Any? {
      // Clears the calling thread's interrupt flag, wraps the block as a0.f0_2, and returns
      // whatever d0_2.D gives for pd.i_2.X and that wrapper.
      Thread.interrupted()
      val wrapped = a0.f0_2(block, null)
      return d0_2.D(pd.i_2.X, wrapped)
    }

    // Finds or creates a "dynamiteLoader" group under the main thread's group, and a "GmsDynamite"
    // thread inside it, so callers in the process reuse one thread.
    private fun newDynamiteLoaderThread(): Thread? {
      val threadGroup: ThreadGroup =
          Looper.getMainLooper().thread.threadGroup ?: return null
      // Locking the Void class object serialises the lookup and creation across all callers, so
      // two callers cannot each create the group or the thread.
      synchronized(Void::class.java) {
        var loaderThread: Thread? = null
        try {
          // activeGroupCount and activeCount are read just before enumerate fills the arrays of
          // that size.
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
            // The new thread starts with a null context class loader, and getDynamiteClassLoader
            // reads that value unless d_2 or other code sets one.
            loaderThread.contextClassLoader = null
            loaderThread.start()
          }
        } catch (e: SecurityException) {
          // A SecurityException during enumeration is logged, and the thread found so far is
          // returned; it may be null.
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
      // The class-level lock and this null check make the lookup repeat until a non-null loader is
      // cached. A null result is stored but tried again on the next call.
      if (dynamiteClassLoader == null) {
        var thread = dynamiteLoaderThread
        var loader: ClassLoader? = null
        if (thread == null) {
          thread = newDynamiteLoaderThread()
          dynamiteLoaderThread = thread
        }
        if (thread != null) {
          // Reads the loader while holding the thread's monitor; a SecurityException leaves loader
          // null.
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
      // With no source: null keys give null, and a single key returns the map's value itself,
      // possibly null. Several keys merge every value into a new h_2 through a(), and an empty
      // keys array falls through to return null.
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
        // With a source, values are merged into it in place and the same object is returned; null
        // or empty keys return it unchanged. Example: keys x and y call source.a(map[x]), then
        // source.a(map[y]).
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
      // ascent is negative, so this average is the offset from the baseline to the glyph center.
      // Ascent -20 and descent 6 give -7, and drawing at y + 7 centers the text vertically on y. x
      // is used as given, so horizontal alignment comes from the paint.
      val textHeight = (paint.descent() + paint.ascent()) / 2f
      // The platform canvas is obtained from the draw scope through y3.c_2.a.
      val canvas = y3.c_2.a(drawScope.b0().x())
      canvas.drawText(text, x, y - textHeight, paint)
    }

    @JvmStatic
    public fun checkArgument(expression: Boolean) {
      if (!expression) {
        throw IllegalArgumentException()
      }
    }

    @JvmStatic
    public fun checkArgument(message: Any?, expression: Boolean) {
      // message.toString() runs only on failure, and a null message gives the text null.
      if (!expression) {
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
    public fun checkState(message: Any?, expression: Boolean) {
      // Follows the same pattern as checkArgument but throws IllegalStateException.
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
      // The valid range is 0 to size minus one. A negative index is reported first. A non-negative
      // out-of-range index with a negative size throws IllegalArgumentException instead. Example:
      // index 5 with size 3 throws IndexOutOfBoundsException from the "must be less than size"
      // template.
      if (index >= 0 && index < size) {
        return
      }
      val message: String
      if (index >= 0) {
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
      // Unlike an element index, a position may equal size: index 3 with size 3 passes.
      if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(formatPosition(index, size, "index"))
      }
    }

    @JvmStatic
    public fun checkPositionIndexes(start: Int, end: Int, size: Int) {
      // The message is chosen in this order: a start outside 0..size, then an end outside 0..size,
      // else end before start. Example: start 2, end 1, size 5 gets the end-before-start message.
      if (start < 0 || end < start || end > size) {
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
      // Bounds are checked before order, so out-of-range input always gives
      // IndexOutOfBoundsException. Only in-range but inverted input, such as 4 to 2 with size 10,
      // gives IllegalArgumentException. Equal indexes pass as an empty range.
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
      // Runs the same checks in the same order as checkRangeIndexes, with start and end names in
      // the messages.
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
      // A negative index is reported without looking at size. Only a non-negative index with a
      // negative size throws here instead of returning a message.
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
      // Throws NullPointerException with the given message and returns nothing, so callers keep
      // using their own reference.
      if (value == null) {
        throw NullPointerException(errorMessage)
      }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
      // Each log wrapper checks isLoggable with its level and tag first. Nothing is written below
      // logLevel unless the tag is enabled on the device.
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
      // Only format code 35 is accepted; any other format throws before a buffer is read.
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
      // With all three buffers rewound, reads start at each plane's beginning. ySize counts the
      // luma bytes, row padding included.
      val ySize = yBuffer.remaining()
      val width = image.b()
      // Sized as the luma bytes plus half a frame for chroma. Example: 640 by 480 with a 640-byte
      // stride gives 307200 + 153600 = 460800.
      val nv21 = ByteArray(image.a() * width / 2 + ySize)
      var position = 0
      // Copy the luma rows, skipping any row padding.
      for (row in 0 until image.a()) {
        yBuffer.get(nv21, position, image.b())
        position += image.b()
        // The jump to the next row is capped at ySize because the last row may be shorter than a
        // full stride. Example: width 630 with stride 640 moves the position from 630 to 640 after
        // row 0.
        val rowStart = yBuffer.position() - image.b()
        (yBuffer as Buffer).position(Math.min(ySize, yPlane.p() + rowStart))
      }
      val chromaHeight = image.a() / 2
      val chromaWidth = image.b() / 2
      val vRowStride = vPlane.p()
      val uRowStride = uPlane.p()
      val vPixelStride = vPlane.o()
      val uPixelStride = uPlane.o()
      // Each row buffer holds one full stride, so a chroma row is read with one get.
      val vRow = ByteArray(vRowStride)
      val uRow = ByteArray(uRowStride)
      // Interleave V and U samples in NV21 order.
      for (row in 0 until chromaHeight) {
        // Each read advances the buffer by one stride, or by what remains on the last row, so the
        // next read starts at the next chroma row.
        vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()))
        uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()))
        var vIndex = 0
        var uIndex = 0
        for (column in 0 until chromaWidth) {
          nv21[position++] = vRow[vIndex]
          nv21[position++] = uRow[uIndex]
          // Stepping by the pixel stride picks one sample per column whether the plane is packed
          // (stride 1) or interleaved (stride 2).
          vIndex += vPixelStride
          uIndex += uPixelStride
        }
      }
      val yuvImage = YuvImage(nv21, 17, image.b(), image.a(), null)
      val stream = ByteArrayOutputStream()
      // Baseline tags are set first. k0() is then applied to the builder when not null, followed
      // by the rotation and finally the width and length.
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
      exifBuilder.d(rotationDegrees)
      exifBuilder.c("ImageWidth", image.b().toString(), tags)
      exifBuilder.c("ImageLength", image.a().toString(), tags)
      // The directories from p0.k_2 are used by position. Defaults go into the one at index 1, and
      // GPS-named defaults into the one at index 2, each only when that directory already has a
      // tag.
      val directories = Collections.list(p0.k_2(exifBuilder))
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
      // A null crop rect encodes the full frame.
      val rect = cropRect ?: Rect(0, 0, image.b(), image.a())
      // compressToJpeg writes through exifStream into stream; a false result throws v0.a_2 instead
      // of returning partial bytes.
      if (!yuvImage.compressToJpeg(rect, jpegQuality, exifStream)) {
        throw v0.a_2("YuvImage failed to encode jpeg.")
      }
      return stream.toByteArray()
    }

    @JvmStatic
    fun awaitCameraProvider(context: Context, continuation: app.news.CameraBindingTask): Any? {
      // Wraps the continuation through q0.f_2.E in an le.m_2 and calls r(). The
      // CameraProviderListener gets that object, the context and the future from ra.s_2.r, and
      // runs on the executor from u_2.W. FutureCancelHandler is registered before q() is called,
      // and its value is returned.
      val cancellable = le.m_2(1, q0.f_2.E(continuation))
      cancellable.r()
      val future = ra.s_2.r(context)
      future.a(r0.CameraProviderListener(cancellable, context, future), u_2.W(context))
      cancellable.u(FutureCancelHandler(future, 0))
      return cancellable.q()
    }

    @JvmStatic
    fun toAlarm(entity: app.alarm.db.AlarmEntity, tasks: List<*>, sounds: List<*>): ah.Alarm {
      // Maps stored rows to an ah.Alarm. A sound row whose construction throws, such as an unknown
      // type passed to valueOf, is dropped: any result that is an ld.m_2 becomes null and is
      // skipped.
      val parsedSounds = ArrayList<ah.AlarmSound>()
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
      // The fallback is used only when no sound row parsed. A non-blank voiceUri wins over
      // musicUri, and if neither is set the list is empty.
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
      // Days are split on commas and mapped by DayTokenMapper. Tokens kept by DayTokenFilter are
      // then mapped by ValueMappers(3) and collected by ge.n_2.S.
      val dayTokens = ge.n_2.O(md.n_2.F0(he.l_2.v0(entity.days, charArrayOf(','))), ah.DayTokenMapper.INSTANCE)
      val repeatDays = ge.n_2.S(ge.n_2.P(ge.i_2(dayTokens, true, ah.DayTokenFilter.INSTANCE), app.camera.ValueMappers(3)))
      val soundSequence = md.n_2.F0(if (!parsedSounds.isEmpty()) parsedSounds else fallbackSounds)
      // The chosen sound list goes through ge.n_2.Q with 20 before ge.n_2.R collects it.
      val alarmSounds = ge.n_2.R(ge.n_2.Q(ge.c_2(soundSequence), 20))
      // Shuffle counts only parsed rows. With one parsed sound, or only the fallback, it stays off
      // even when the entity asks for it.
      val shuffle = entity.shuffle && parsedSounds.size >= 2
      val alarmTasks = ArrayList<ah.AlarmTask>(md.o_2.z0(tasks, 10))
      for (task in tasks as List<app.alarm.db.AlarmTaskEntity>) {
        // he.l_2.n0 splits the params text, and LineMappers(3) turns the pieces into ld.k_2 pairs.
        // A repeated key keeps its first position in the LinkedHashMap but takes the later value.
        val pairs = ge.n_2.P(he.l_2.n0(task.params), app.crash.LineMappers(3))
        val params = LinkedHashMap<Any?, Any?>()
        val iterator = ge.h_2(pairs)
        while (iterator.hasNext()) {
          val pair = iterator.next() as ld.k_2
          params[pair.first] = pair.second
        }
        // Unlike sound rows, an unknown task type here, or an unknown mode below, makes valueOf
        // throw IllegalArgumentException out of toAlarm.
        alarmTasks.add(
          ah.AlarmTask(
            task.id, task.alarmId, task.position, ah.TaskType.valueOf(task.type), task.title,
            md.y_2.V(params), task.required
          )
        )
      }
      val lastFired = entity.lastFiredAt
      // lastFiredAt is read as epoch milliseconds; null stays null.
      val lastFiredInstant = if (lastFired != null) Instant.ofEpochMilli(lastFired.toLong()) else null
      return ah.Alarm(
        entity.id, entity.title, entity.label, ah.AlarmMode.valueOf(entity.mode), entity.hour, entity.minute,
        repeatDays, entity.enabled, entity.musicUri, entity.voiceUri, entity.volume, entity.speechRate,
        entity.snoozeMinutes, alarmSounds, shuffle, entity.vibrate, entity.gradualVolume, entity.requireTasks,
        alarmTasks, lastFiredInstant
      )
    }

    @JvmStatic
    fun IntroVideoScreen(onSkip: zd.a_2, composer: m0_2, changed: Int) {
      composer.Y(1839685536)
      // 4 marks onSkip as changed and 2 as unchanged. When the low two bits are exactly 2 and B()
      // is true, the body is skipped through S().
      val dirty = changed or (if (composer.h(onSkip)) 4 else 2)
      if ((dirty and 3) == 2 && composer.B()) {
        composer.S()
      } else {
        // Each remembered value follows the same steps: X with a key, a read with M(), a rebuild
        // stored with h0 when the read equals the b3.m_2.a sentinel or a keyed input changed, then
        // p(false).
        composer.X(1849434622)
        var backValue = composer.M()
        val empty = b3.m_2.a
        if (backValue === empty) {
          backValue = app.alarm.store.NoOpActions(5)
          composer.h0(backValue)
        }
        val onBackPressed = backValue as zd.a_2
        composer.p(false)
        // NoOpActions(5) is created once and passed to gf.g_2.a together with true.
        gf.g_2.a(true, onBackPressed, composer, 54, 0)
        val context = composer.j(k0_2.b) as Context
        val view = composer.j(k0_2.f) as View
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        composer.X(5004770)
        val contextChanged = composer.f(context)
        var playerValue = composer.M()
        // The player is rebuilt only when context changes. builder.A must be false or check
        // throws, and z is set to false before a() builds the player.
        if (contextChanged || playerValue === empty) {
          val builder = l7.m_2(context)
          check(!builder.A)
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
          // A null uriString leaves the local configuration null.
          val uri = if (uriString == null) null else Uri.parse(uriString)
          val localConfiguration = if (uri != null) {
            d7.g0_2(uri, null, null, emptyList, emptyImmutableList, -9223372036854775807L)
          } else {
            null
          }
          exoPlayer.J(
            j0_2("", d7.d0_2(clipping), localConfiguration, d7.f0_2(liveConfiguration), d7.m0_2.B, requestMetadata)
          )
          // After J sets the media item, v0(1), F0(), C0(1, true) and n0() run on the new player
          // in that order.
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
          // The view effect is keyed on view alone. The lifecycle effect below is keyed on player
          // and lifecycleOwner, so a new player registers it again.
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
        // a0() is followed by k(constructor) when S is true, else by k0(). The next five b3.t_2
        // calls pass the box policy, local map, key hash and modifier with their r4.f_2 keys.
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
        // Both view callbacks are keyed on player, so a rebuilt player gives r5.j.b a new factory
        // and a new update callback.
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
        // The skip button is aligned to the bottom end, with 12 and 14 passed as padding values to
        // c2.c_2.v.
        val skipModifier = c2.c_2.v(c2.c_2.w(v_2.a.a(bottomEnd)), 0.0f, 12f, 14f, 0.0f, 9)
        val shape = i2.e_2.a(100)
        // (dirty and 0xe) forwards onSkip's change bits to l_2.b. The colors come from y2.o_2.a
        // with s_2.b(0.78f, black) and AppColors.dark.
        l_2.b(
          onSkip, skipModifier, false, shape,
          y2.o_2.a(s_2.b(0.78f, black), app.ui.theme.AppColors.dark, 0L, 0L, composer, 12), null, null, null,
          eg.IntroSingletons.skipLabel, composer, (dirty and 0xe) or 0x30000000, 484
        )
        composer.p(true)
      }
      // When s() returns a scope, IntroRestart captures onSkip and changed so the screen can run
      // again with the same arguments.
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = eg.IntroRestart(onSkip, changed, 1)
      }
    }
  }
}
