/*
 * Serializes and deserializes RequestCodeResult with three required elements (resend and expiry
 * seconds plus a masked email) and an optional nullable test code. Decoding reads sequentially or
 * by element index. Each element read sets a bit in a mask that is passed first to the
 * RequestCodeResult constructor together with the values. Encoding always writes the three
 * required elements and writes the test code only when it is non-null or the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RequestCodeResultSerializer2 : GeneratedSerializer<RequestCodeResult> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.RequestCodeResult", this, 4).apply {
      // The first three elements are marked required and only test_code is optional; their
      // positions give the indices and mask bits used below (1, 2, 4, 8).
      addElement("resend_after_seconds", isOptional = false)
      addElement("expires_in_seconds", isOptional = false)
      addElement("masked_email", isOptional = false)
      addElement("test_code", isOptional = true)
    }

  /**
   * Index 3 uses a nullable String serializer, matching the nullable element calls in deserialize
   * and serialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable)

  override fun deserialize(decoder: Decoder): RequestCodeResult {
    val desc = descriptor
    val composite = decoder.beginStructure(desc)
    var resendAfterSeconds: Int
    var maskedEmail: String? = null
    var testCode: String? = null
    // bit mask of the elements present in the input
    var seenMask: Int
    var expiresInSeconds: Int
    // Sequential mode reads all four elements, so the mask is 15, which is 1+2+4+8.
    if (composite.decodeSequentially()) {
      resendAfterSeconds = composite.decodeIntElement(desc, 0)
      expiresInSeconds = composite.decodeIntElement(desc, 1)
      maskedEmail = composite.decodeStringElement(desc, 2)
      testCode = composite.decodeNullableSerializableElement(desc, 3, String.serializer())
      seenMask = 15
    } else {
      var reading = true
      // Zero and null are placeholders for missing elements. For example, input without test_code
      // yields mask 1 or 2 or 4, which is 7, and testCode stays null.
      resendAfterSeconds = 0
      maskedEmail = null
      testCode = null
      seenMask = 0
      expiresInSeconds = 0
      while (reading) {
        val index = composite.decodeElementIndex(desc)
        when (index) {
          -1 -> {
            reading = false
          }
          0 -> {
            resendAfterSeconds = composite.decodeIntElement(desc, 0)
            seenMask = seenMask or 1
          }
          1 -> {
            expiresInSeconds = composite.decodeIntElement(desc, 1)
            seenMask = seenMask or 2
          }
          2 -> {
            maskedEmail = composite.decodeStringElement(desc, 2)
            seenMask = seenMask or 4
          }
          3 -> {
            // The current testCode is passed as the previous value, so it must be initialised
            // before the loop.
            testCode = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), testCode)
            seenMask = seenMask or 8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(desc)
    return RequestCodeResult(seenMask, resendAfterSeconds, expiresInSeconds, maskedEmail, testCode)
  }

  override fun serialize(encoder: Encoder, value: RequestCodeResult) {
    val desc = descriptor
    val composite = encoder.beginStructure(desc)
    val resendAfterSeconds = value.resendAfterSeconds
    val testCode = value.testCode
    // Required elements are written unconditionally and in descriptor order.
    composite.encodeIntElement(desc, 0, resendAfterSeconds)
    composite.encodeIntElement(desc, 1, value.expiresInSeconds)
    composite.encodeStringElement(desc, 2, value.maskedEmail)
    // a null test code is written only when the format asks for defaults
    if (composite.shouldEncodeElementDefault(desc, 3) || testCode != null) {
      val testCodeSerializer = String.serializer()
      composite.encodeNullableSerializableElement(desc, 3, testCodeSerializer, testCode)
    }
    composite.endStructure(desc)
  }
}
