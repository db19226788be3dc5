/*
 * Converts AnalyticsEventBody to and from kotlinx.serialization's structured encoder and decoder
 * as five elements at fixed indices 0 to 4. The descriptor fixes the keys and their order, and
 * childSerializers gives one serializer per index. deserialize and serialize both address elements
 * through those same indices. Decoding records each element it reads in a bitmask and rejects
 * input that lacks any of the three required keys. Encoding leaves out device_id and properties
 * when they hold their start values, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object AnalyticsEventBodySerializer : GeneratedSerializer<AnalyticsEventBody> {
  /**
   * Element order here sets the indices that childSerializers, deserialize and serialize all rely
   * on; only indices 2 and 3 are optional, so only device_id and properties may be absent from
   * input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.AnalyticsEventBody", this, 5).apply {
    addElement("event_id", isOptional = false)
    addElement("event_name", isOptional = false)
    addElement("device_id", isOptional = true)
    addElement("properties", isOptional = true)
    addElement("occurred_at", isOptional = false)
  }
  /**
   * Index 3 takes whatever AnalyticsEventBody.serializers holds at that position, and the casts in
   * deserialize and serialize expect it to handle a map of strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer().nullable, AnalyticsEventBody.serializers[3].value, String.serializer())
  public override fun deserialize(decoder: Decoder): AnalyticsEventBody {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val typeParamsSerializers = AnalyticsEventBody.serializers
    // Required keys start as empty strings, but the missing-field check below throws before such a
    // value could reach the result.
    var eventId: String = ""
    var eventName: String = ""
    // The optional keys start at the same values that serialize compares against, so an omitted
    // device_id comes back null and an omitted properties comes back as an empty map.
    var deviceId: String? = null
    var properties: Map<String, String> = emptyMap()
    var occurredAt: String = ""
    // Bit n is set once element n has been read
    var seen = 0
    // When the format promises every element in declared order, each one is read by fixed index
    // with no key lookup, and seen is set to 31, all five bits, so the required check passes.
    if (compositeDecoder.decodeSequentially()) {
      eventId = compositeDecoder.decodeStringElement(descriptor, 0)
      eventName = compositeDecoder.decodeStringElement(descriptor, 1)
      deviceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
      properties = compositeDecoder.decodeSerializableElement<Map<String, String>>(descriptor, 3, typeParamsSerializers[3].value as DeserializationStrategy<Map<String, String>>, null)
      occurredAt = compositeDecoder.decodeStringElement(descriptor, 4)
      seen = 31
    } else {
      var done = false
      while (!done) {
        // decodeElementIndex maps the next key to its descriptor index or returns DECODE_DONE at
        // the end of the object, so keys may arrive in any order.
        val index = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          0 -> eventId = compositeDecoder.decodeStringElement(descriptor, 0)
          1 -> eventName = compositeDecoder.decodeStringElement(descriptor, 1)
          2 -> deviceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), deviceId)
          3 -> properties = compositeDecoder.decodeSerializableElement<Map<String, String>>(descriptor, 3, typeParamsSerializers[3].value as DeserializationStrategy<Map<String, String>>, properties)
          4 -> occurredAt = compositeDecoder.decodeStringElement(descriptor, 4)
          CompositeDecoder.DECODE_DONE -> done = true
          else -> throw UnknownFieldException(index)
        }
        // DECODE_DONE is negative, so this guard keeps it out of the mask; for example, reading
        // event_id and then occurred_at sets bits 0 and 4, giving 17.
        if (index >= 0) seen = seen or (1 shl index)
      }
    }
    // The decoder is finished with the object before the required-key check runs.
    compositeDecoder.endStructure(descriptor)
    // event_id, event_name and occurred_at are required
    if ((seen and 19) != 19) throwMissingFieldException(seen, 19, descriptor)
    return AnalyticsEventBody(eventId, eventName, deviceId, properties, occurredAt)
  }
  public override fun serialize(encoder: Encoder, `value`: AnalyticsEventBody) {
    val typeParamsSerializers = AnalyticsEventBody.serializers
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.eventId)
    compositeEncoder.encodeStringElement(descriptor, 1, value.eventName)
    // device_id is written when it is non-null, or when it is null only if the format encodes
    // defaults; otherwise the key is left out.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !(value.deviceId == null)) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.deviceId)
    // properties is left out when it is empty unless the format encodes defaults, which matches
    // the emptyMap start value in deserialize.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.properties != emptyMap<String, String>()) compositeEncoder.encodeSerializableElement<Map<String, String?>>(descriptor, 3, typeParamsSerializers[3].value as SerializationStrategy<Map<String, String?>>, value.properties)
    compositeEncoder.encodeStringElement(descriptor, 4, value.occurredAt)
    compositeEncoder.endStructure(descriptor)
  }
}
