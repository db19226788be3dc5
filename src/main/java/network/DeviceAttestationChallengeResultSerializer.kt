/*
 * Converts DeviceAttestationChallengeResult to and from any kotlinx.serialization format through
 * one shared five-element descriptor. deserialize opens a structure and reads elements either in
 * fixed order or by index. It records each element it reads as a bit in seen1, closes the
 * structure, and hands the bitmask plus the values to the class constructor. serialize always
 * writes the required flag, and writes each of the four nullable fields only when it is non-null
 * or the encoder asks for defaults. The element indices 0 to 4 must stay identical across the
 * descriptor, childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object DeviceAttestationChallengeResultSerializer : GeneratedSerializer<DeviceAttestationChallengeResult> {
  /**
   * Element order here fixes every numeric index used below; the boolean after each name marks
   * whether the element is optional, so only "required" is mandatory.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.DeviceAttestationChallengeResult",
      this, 5).apply {
    addElement("required", false)
    addElement("challenge_id", true)
    addElement("challenge", true)
    addElement("verification_mode", true)
    addElement("expires_in", true)
  }

  /**
   * Returns one serializer per element in descriptor order; slots 1 to 3 share a single nullable
   * String serializer instance and slot 4 is a nullable Int.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringNullableSerializer = StringSerializer.nullable
    return arrayOf(BooleanSerializer, stringNullableSerializer, stringNullableSerializer,
        stringNullableSerializer, IntSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): DeviceAttestationChallengeResult {
    val dec = decoder.beginStructure(descriptor)
    var required: Boolean
    var challengeId: String?
    var challenge: String?
    var verificationMode: String?
    var expiresIn: Int?
    var seen1: Int
    // When the decoder reports that it delivers every element in declaration order, all five are
    // read directly and all five bits are set (0b11111 = 31).
    if (dec.decodeSequentially()) {
      required = dec.decodeBooleanElement(descriptor, 0)
      challengeId = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
      challenge = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
      verificationMode = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
          null)
      expiresIn = dec.decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
      seen1 = 0b11111
    } else {
      required = false
      challengeId = null
      challenge = null
      verificationMode = null
      expiresIn = null
      seen1 = 0
      // Otherwise the fields start at false or null and the loop asks for the next index until
      // DECODE_DONE clears the flag; for input holding only required and expires_in, seen1 ends as
      // 0b1 or 0b10000 = 0b10001 = 17.
      var done = true
      while (done) {
        when (val index = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = false
          0 -> {
            required = dec.decodeBooleanElement(descriptor, 0)
            seen1 = seen1 or 0b1
          }
          1 -> {
            challengeId = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer,
                challengeId)
            seen1 = seen1 or 0b10
          }
          2 -> {
            challenge = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
                challenge)
            seen1 = seen1 or 0b100
          }
          3 -> {
            verificationMode = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
                verificationMode)
            seen1 = seen1 or 0b1000
          }
          4 -> {
            expiresIn = dec.decodeNullableSerializableElement(descriptor, 4, IntSerializer,
                expiresIn)
            seen1 = seen1 or 0b10000
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The structure is closed before the object is built, so the decoder has finished reading
    // before the values and the seen1 mask reach the constructor.
    dec.endStructure(descriptor)
    return DeviceAttestationChallengeResult(seen1, required, challengeId, challenge,
        verificationMode, expiresIn)
  }

  override fun serialize(encoder: Encoder, `value`: DeviceAttestationChallengeResult) {
    val output = encoder.beginStructure(descriptor)
    val target = `value`
    output.encodeBooleanElement(descriptor, 0, target.required)
    // Nullable fields are skipped when null unless the encoder asks for defaults, so a result with
    // only required set writes a single element.
    if (output.shouldEncodeElementDefault(descriptor, 1) || target.challengeId != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, target.challengeId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || target.challenge != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, target.challenge)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || target.verificationMode != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer,
          target.verificationMode)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || target.expiresIn != null) {
      output.encodeNullableSerializableElement(descriptor, 4, IntSerializer, target.expiresIn)
    }
    output.endStructure(descriptor)
  }
}
