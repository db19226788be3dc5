/*
 * Converts DeviceAttestationVerifyBody to and from the snake_case keys challenge_id,
 * certificate_chain and signature through kotlinx.serialization's composite encoder and decoder.
 * The descriptor fixes element indices 0 to 2. The child serializer array, both methods and the
 * bit positions in bitMask0 use those same indices, so they must stay in step. Decoding records
 * each element it reads as a bit and rejects input lacking a required element before building the
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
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

public object DeviceAttestationVerifyBodySerializer :
    GeneratedSerializer<DeviceAttestationVerifyBody> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.DeviceAttestationVerifyBody", this,
      3).apply {
        // The boolean marks optionality: only certificate_chain may be absent, so its bit is left
        // out of the required mask checked after decoding.
        addElement("challenge_id", false)
        addElement("certificate_chain", true)
        addElement("signature", false)
      }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // Entry 1 of lazySerializers supplies the list serializer, wrapped as nullable to match the
    // nullable certificateChain.
    val lazySerializers = DeviceAttestationVerifyBody.lazySerializers
    return arrayOf(String.serializer(),
        (lazySerializers[1].value as KSerializer<List<String>>).nullable, String.serializer())
  }

  public override fun deserialize(decoder: Decoder): DeviceAttestationVerifyBody {
    val `descriptor`: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val lazySerializers = DeviceAttestationVerifyBody.lazySerializers
    var index: Int
    var bitMask0: Int
    lateinit var challengeId: String
    var certificateChain: List<String>? = null
    lateinit var signature: String
    // Sequential mode reads all three elements in declaration order without keys, so every bit is
    // set at once: 0x7 is bits 0, 1 and 2.
    if (composite.decodeSequentially()) {
      challengeId = composite.decodeStringElement(descriptor, 0)
      certificateChain = composite.decodeNullableSerializableElement(descriptor, 1,
          lazySerializers[1].value as DeserializationStrategy<List<String>?>, certificateChain)
      signature = composite.decodeStringElement(descriptor, 2)
      bitMask0 = 0x00000007
    } else {
      var done: Boolean = false
      bitMask0 = 0
      while (!done) {
        // Keyed mode lets elements come in any order or be missing. A repeated key overwrites the
        // earlier value, and the current certificateChain is passed as the previous value.
        index = composite.decodeElementIndex(descriptor)
        when(index) {
          CompositeDecoder.DECODE_DONE -> {
            done = true
          }

          0 -> {
            challengeId = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x00000001
          }

          1 -> {
            certificateChain = composite.decodeNullableSerializableElement(descriptor, 1,
                lazySerializers[1].value as DeserializationStrategy<List<String>?>,
                certificateChain)
            bitMask0 = bitMask0 or 0x00000002
          }

          2 -> {
            signature = composite.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 0x00000004
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // Required elements: challenge_id and signature
    if (0x00000005 != (bitMask0 and 0x00000005)) {
      throwMissingFieldException(bitMask0, 0x00000005, descriptor)
    }
    return DeviceAttestationVerifyBody(
      challengeId = challengeId,
      certificateChain = certificateChain,
      signature = signature,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: DeviceAttestationVerifyBody) {
    val `descriptor`: SerialDescriptor = descriptor
    val lazySerializers = DeviceAttestationVerifyBody.lazySerializers
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.challengeId)
    // Unless the format forces defaults, a null chain writes no certificate_chain key at all.
    // Decoding then leaves it null because the element is optional.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.certificateChain != null) {
      composite.encodeNullableSerializableElement(descriptor, 1,
          lazySerializers[1].value as SerializationStrategy<List<String>>, value.certificateChain)
    }
    composite.encodeStringElement(descriptor, 2, value.signature)
    composite.endStructure(descriptor)
  }
}
