/*
 * Maps RequestCodeBody to and from nine snake_case keys through kotlinx.serialization's composite
 * encoder and decoder. The keys cover email, installation and Android ids, the signing-certificate
 * hash, three consent flags, and the analytics consent flag and version. The descriptor,
 * childSerializers and both methods share element indices 0 to 8, and bitMask0 holds bit 1 shl n
 * for index n, so reordering one without the others breaks decoding. Deserialize starts optional
 * elements at their defaults, fills whatever the input supplies, then rejects input lacking a
 * required element. Serialize omits optional elements that hold their defaults unless the format
 * asks for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object RequestCodeBodySerializer : GeneratedSerializer<RequestCodeBody> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.RequestCodeBody", this, 9).apply {
        addElement("email", false)
        addElement("installation_id", false)
        // Only indices 2, 3, 7 and 8 are optional; indices 0, 1, 4, 5 and 6 form the required mask
        // 0x73 checked after decoding.
        addElement("android_id", true)
        addElement("app_signing_certificate_sha256", true)
        addElement("terms_accepted", false)
        addElement("privacy_acknowledged", false)
        addElement("marketing_email_consent", false)
        addElement("product_analytics_consent", true)
        addElement("product_analytics_consent_version", true)
      }

  /**
   * Order must match the descriptor: two non-null strings, two nullable strings, four booleans,
   * then a non-null string for the consent version.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      String.serializer())

  public override fun deserialize(decoder: Decoder): RequestCodeBody {
    val `descriptor`: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    var index: Int
    var bitMask0: Int
    lateinit var email: String
    lateinit var installationId: String
    var androidId: String? = null
    var signingCertificateSha256: String? = null
    // These starting values serve as defaults for absent optional elements. For the required flags
    // at indices 4 to 6 they never reach the result, because a missing flag fails the mask check.
    var termsAccepted: Boolean = false
    var privacyAcknowledged: Boolean = false
    var marketingEmailConsent: Boolean = false
    var productAnalyticsConsent: Boolean = false
    // Default consent version, kept when the key is absent and compared against in serialize to
    // decide whether to write it.
    var productAnalyticsConsentVersion: String = "2026-07-27"
    if (composite.decodeSequentially()) {
      email = composite.decodeStringElement(descriptor, 0)
      installationId = composite.decodeStringElement(descriptor, 1)
      androidId = composite.decodeNullableSerializableElement(descriptor, 2,
          String.serializer(), androidId)
      signingCertificateSha256 = composite.decodeNullableSerializableElement(descriptor, 3,
          String.serializer(), signingCertificateSha256)
      termsAccepted = composite.decodeBooleanElement(descriptor, 4)
      privacyAcknowledged = composite.decodeBooleanElement(descriptor, 5)
      marketingEmailConsent = composite.decodeBooleanElement(descriptor, 6)
      productAnalyticsConsent = composite.decodeBooleanElement(descriptor, 7)
      productAnalyticsConsentVersion = composite.decodeStringElement(descriptor, 8)
      // Sequential decoding reads all nine elements in order, so every bit is set: 0x1ff is bits 0
      // to 8.
      bitMask0 = 0x000001ff
    } else {
      var done: Boolean = false
      bitMask0 = 0
      while (!done) {
        // Keyed decoding accepts any order and lets a repeated key overwrite the earlier value. An
        // index outside 0 to 8 throws UnknownFieldException.
        index = composite.decodeElementIndex(descriptor)
        when(index) {
          CompositeDecoder.DECODE_DONE -> {
            done = true
          }

          0 -> {
            email = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x00000001
          }

          1 -> {
            installationId = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x00000002
          }

          2 -> {
            androidId = composite.decodeNullableSerializableElement(descriptor, 2,
                String.serializer(), androidId)
            bitMask0 = bitMask0 or 0x00000004
          }

          3 -> {
            signingCertificateSha256 = composite.decodeNullableSerializableElement(descriptor, 3,
                String.serializer(), signingCertificateSha256)
            bitMask0 = bitMask0 or 0x00000008
          }

          4 -> {
            termsAccepted = composite.decodeBooleanElement(descriptor, 4)
            bitMask0 = bitMask0 or 0x00000010
          }

          5 -> {
            privacyAcknowledged = composite.decodeBooleanElement(descriptor, 5)
            bitMask0 = bitMask0 or 0x00000020
          }

          6 -> {
            marketingEmailConsent = composite.decodeBooleanElement(descriptor, 6)
            bitMask0 = bitMask0 or 0x00000040
          }

          7 -> {
            productAnalyticsConsent = composite.decodeBooleanElement(descriptor, 7)
            bitMask0 = bitMask0 or 0x00000080
          }

          8 -> {
            productAnalyticsConsentVersion = composite.decodeStringElement(descriptor, 8)
            bitMask0 = bitMask0 or 0x00000100
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // Required elements: email, installation_id and the three consent flags
    if (0x00000073 != (bitMask0 and 0x00000073)) {
      throwMissingFieldException(bitMask0, 0x00000073, descriptor)
    }
    return RequestCodeBody(
      email = email,
      installationId = installationId,
      androidId = androidId,
      signingCertificateSha256 = signingCertificateSha256,
      termsAccepted = termsAccepted,
      privacyAcknowledged = privacyAcknowledged,
      marketingEmailConsent = marketingEmailConsent,
      productAnalyticsConsent = productAnalyticsConsent,
      productAnalyticsConsentVersion = productAnalyticsConsentVersion,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: RequestCodeBody) {
    val `descriptor`: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.email)
    composite.encodeStringElement(descriptor, 1, value.installationId)
    // Nullable ids are written only when non-null or when the format forces defaults; absent keys
    // decode back to null.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.androidId != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
          value.androidId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) ||
        value.signingCertificateSha256 != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(),
          value.signingCertificateSha256)
    }
    // The three consent flags are always written, matching their required status when decoding.
    composite.encodeBooleanElement(descriptor, 4, value.termsAccepted)
    composite.encodeBooleanElement(descriptor, 5, value.privacyAcknowledged)
    composite.encodeBooleanElement(descriptor, 6, value.marketingEmailConsent)
    // A false analytics flag equals its default, so it is skipped unless defaults are forced;
    // decoding then yields false again.
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.productAnalyticsConsent) {
      composite.encodeBooleanElement(descriptor, 7, value.productAnalyticsConsent)
    }
    // The version is compared with the default by string equality, and any other value is written.
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.productAnalyticsConsentVersion
        != "2026-07-27") {
      composite.encodeStringElement(descriptor, 8, value.productAnalyticsConsentVersion)
    }
    composite.endStructure(descriptor)
  }
}
