/*
 * Implements many factory and receiver interfaces at once, mostly with fixed answers. It matches
 * SSL sockets by class name and builds a reflective adapter from their OpenSSLSocketImpl
 * superclass, creates typefaces, reads the system clock, and refuses or throws for format,
 * subtitle and track calls. type matters only in provide. The companion holds a shared instance
 * slot and the stream helpers, where resolveStreamConfig maps an input size to a SizeTier and
 * builds the StreamSpec through createStreamConfig.
 */
package app.init

import android.graphics.Typeface
import android.util.Size
import app.camera.core.ConfigSet
import app.camera.core.ConfigSource
import app.camera.core.SizeTier
import app.camera.core.StreamSpec
import app.camera.core.StreamType
import app.camera.core.StreamUseCase
import app.camera.util.SizeUtil
import app.camera4.Format
import app.camera4.FormatSupport
import app.cast.CastConfig
import app.cast.CastDescriptor
import app.cast.CastFilter
import app.cast.CastHandler
import cast.CastFailure
import app.cast.session.CastResult
import app.extract.SeekTable
import app.extract.TrackReceiver
import app.extract.TrackWriter
import app.media.MediaComponent
import app.net.ReflectiveSocketAdapter
import app.font.SocketAdapter
import app.font.SocketAdapterFactory
import app.scroll.ScrollConnection
import app.service.ServiceFactory
import app.service.ServiceLocator
import app.subtitle.SubtitleParser
import app.subtitle.SubtitleParserFactory
import app.text.FontFamilyName
import androidx.compose.ui.text.font.FontWeight
import app.text.TypefaceFactory
import app.time.Clock
import javax.net.ssl.SSLSocket

open class MediaFactory(@JvmField val type: Int) :
  Clock,
  ServiceFactory,
  TypefaceFactory,
  SocketAdapterFactory,
  FormatSupport,
  MediaComponent,
  ScrollConnection,
  SubtitleParserFactory,
  TrackReceiver {

  /**
   * Matching is by class-name prefix only, so socket classes from any other package return false.
   */
  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
  }

  @Throws(NoSuchMethodException::class)
  override fun create(sslSocket: SSLSocket): SocketAdapter {
    var socketClass: Class<*> = sslSocket.javaClass
    val originalClass = socketClass
    // Walks up the superclass chain by simple name; reaching the top with a null superclass raises
    // AssertionError naming the starting class.
    while (socketClass.simpleName != "OpenSSLSocketImpl") {
      socketClass = socketClass.superclass
        ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
    }
    return ReflectiveSocketAdapter(socketClass)
  }

  override fun seekMap(seekTable: SeekTable) {
    throw UnsupportedOperationException()
  }

  override fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface {
    return createTypeface(null, fontWeight, fontStyle)
  }

  override fun endTracks() {
    throw UnsupportedOperationException()
  }

  override fun createNamed(name: FontFamilyName, fontWeight: FontWeight, fontStyle: Int): Typeface {
    return createTypeface("sans-serif", fontWeight, fontStyle)
  }

  override fun supportsFormat(format: Format): Boolean {
    return false
  }

  fun accepts(mimeType: CharSequence): Boolean {
    return false
  }

  override fun cueReplacementBehavior(host: Format): Int {
    return 1
  }

  override fun create(host: Format): SubtitleParser {
    throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
  }

  /**
   * A flag value of 7 maps to 6 and every other value to 3, e.g. 5 gives 3.
   */
  fun resolveLevel(supportFlags: Int): Int {
    return if (supportFlags == 7) 6 else 3
  }

  /**
   * @return a unix timestamp as a [Long] in milliseconds.
   */
  override fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
  }

  override fun track(input: Int, output: Int): TrackWriter {
    throw UnsupportedOperationException()
  }

  override fun provide(s: ServiceLocator): Any {
    // Type 3 fetches three services from the locator and yields CastResult(0); any other type
    // fetches CastConfig and yields CastHandler(0).
    return when (type) {
      3 -> {
        val extensionManager = s.get(CastFailure::class.java)
        val network = s.get(CastDescriptor::class.java)
        val sourceManager = s.get(CastFilter::class.java)

        CastResult(0)
      }

      else -> {
        val page = s.get(CastConfig::class.java)
        CastHandler(0)
      }
    }
  }

  companion object {
    /**
     * Null until a caller assigns it; the companion does not fill it.
     */
    @JvmField
    var instance: MediaFactory? = null

    /**
     * Creates a new stream configuration.
     *
     * @param streamType Type of the stream.
     * @param sizeTier Size of the stream.
     * @param streamUseCase Use case of the stream.
     */
    @JvmStatic
    @JvmOverloads
    fun createStreamConfig(
      streamType: StreamType?,
      sizeTier: SizeTier,
      streamUseCase: StreamUseCase = StreamSpec.DEFAULT_USE_CASE,
    ): StreamSpec {
      return StreamSpec(streamType, sizeTier, streamUseCase)
    }

    @JvmStatic
    fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
      // A null or empty family with style 0 and normal weight returns Typeface.DEFAULT without
      // creating a new typeface.
      if (fontStyle == 0 && fontWeight == FontWeight.Normal && (familyName == null || familyName.isEmpty())) {
        return Typeface.DEFAULT
      }
      // A named family is first resolved with style 0, then weight and italic are applied; only
      // fontStyle 1 means italic, e.g. null family, Bold, style 1 derives a bold italic from
      // Typeface.DEFAULT.
      return Typeface.create(
        if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
        fontWeight.weight,
        fontStyle == 1,
      )
    }

    @JvmStatic
    fun resolveStreamConfig(
      index: Int,
      inputSize: Size,
      supportedConfigSize: ConfigSet,
      fpsQuirksLevel: Int,
      sessionType: ConfigSource,
      streamUseCase: StreamUseCase,
    ): StreamSpec {
      // The tier comes from one of three rules: fpsQuirksLevel 1 compares area with this format's
      // 720p then 1440p sizes, the feature-combination source needs an exact size match, and
      // otherwise area is compared with VGA, preview, record, maximum and ultra-maximum in turn.
      // No match leaves NOT_SUPPORT.
      val maxResolutions = supportedConfigSize.maximumSizes
      // A null lookup for the index falls back to PRIV.
      val streamType = StreamSpec.TYPE_BY_FORMAT[index] ?: StreamType.PRIV
      var sizeTier = SizeTier.NOT_SUPPORT
      // Comparing areas lets another aspect ratio fit, e.g. 1000x500 (500000) fits under an
      // 800x800 bound (640000).
      val inputArea = inputSize.width * inputSize.height

      if (fpsQuirksLevel == 1) {
        if (inputArea <= SizeUtil.area(supportedConfigSize.s720pSizes[index])) {
          sizeTier = SizeTier.S720P_16_9
        } else if (inputArea <= SizeUtil.area(supportedConfigSize.s1440pSizes[index])) {
          sizeTier = SizeTier.S1440P_4_3
        }
      } else if (sessionType === ConfigSource.FEATURE_COMBINATION_TABLE) {
        val maximumSize = maxResolutions[index]
        for (tier in StreamSpec.TIERS) {
          // The first tier in TIERS with an equal size wins, and MAXIMUM applies only when no tier
          // matched.
          if (inputSize == tier.size) {
            sizeTier = tier
            break
          }
        }

        if (sizeTier == SizeTier.NOT_SUPPORT && inputSize == maximumSize) {
          sizeTier = SizeTier.MAXIMUM
        }

      } else {
        val previewSize = supportedConfigSize.previewSize
        val recordSize = supportedConfigSize.recordSize
        // E.g. with VGA 640x480 (307200) and preview 1920x1080 (2073600), an input of 1280x720
        // (921600) passes VGA and lands in PREVIEW.
        if (inputArea <= SizeUtil.area(supportedConfigSize.vgaSize)) {
          // Match preview/VGA size if size is smaller or equal to it.
          sizeTier = SizeTier.VGA
        } else if (inputArea <= previewSize.width * previewSize.height) {
          sizeTier = SizeTier.PREVIEW
        } else if (inputArea <= recordSize.width * recordSize.height) {
          sizeTier = SizeTier.RECORD
        } else {
          val maximumSize = maxResolutions[index]
          val ultraMaximumSize = supportedConfigSize.ultraMaximumSizes[index]
          // A null maximum size never counts as exceeded, so such inputs become MAXIMUM unless
          // fpsQuirksLevel is 2; level 2 or an exceeded maximum tries ultra-maximum, and an input
          // too large for it stays NOT_SUPPORT.
          val exceededMax =
            maximumSize != null && inputArea > maximumSize.width * maximumSize.height
          if (exceededMax || fpsQuirksLevel == 2) {
            if (ultraMaximumSize != null &&
              inputArea <= ultraMaximumSize.width * ultraMaximumSize.height
            ) {
              sizeTier = SizeTier.ULTRA_MAXIMUM
            }
          } else {
            sizeTier = SizeTier.MAXIMUM
          }
        }
      }

      return createStreamConfig(streamType, sizeTier, streamUseCase)
    }
  }
}
