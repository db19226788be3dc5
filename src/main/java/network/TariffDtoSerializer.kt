/*
 * Converts TariffDto to and from six indexed elements: four required keys followed by the optional
 * enabled and early flags. Decoding sets one bit per element read and throws if any of the first
 * four bits is missing. The flags fall back to enabled true and early false. Encoding always
 * writes the four required elements and writes each flag only when it differs from its fallback or
 * when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object TariffDtoSerializer : GeneratedSerializer<TariffDto> {
  /**
   * Indices 0 to 3 are required and 4 to 5 are optional; the masks 15 and 63 in deserialize depend
   * on this order.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.TariffDto", this, 6).apply {
    addElement("id", isOptional = false)
    addElement("title", isOptional = false)
    addElement("amount_rub", isOptional = false)
    addElement("period", isOptional = false)
    addElement("enabled", isOptional = true)
    addElement("early", isOptional = true)
  }
  /**
   * amount_rub at index 2 is the only Int element; the rest are String or Boolean, in index order.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), Int.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer())
  public override fun deserialize(decoder: Decoder): TariffDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var id: String = ""
    var title: String = ""
    var amountRub: Int = 0
    var period: String = ""
    // The optional flags start at the same values serialize compares against, so an omitted
    // enabled reads as true and an omitted early reads as false.
    var enabled: Boolean = true
    var early: Boolean = false
    // Bit n is set once element n has been read
    var seen = 0
    if (compositeDecoder.decodeSequentially()) {
      id = compositeDecoder.decodeStringElement(descriptor, 0)
      title = compositeDecoder.decodeStringElement(descriptor, 1)
      amountRub = compositeDecoder.decodeIntElement(descriptor, 2)
      period = compositeDecoder.decodeStringElement(descriptor, 3)
      enabled = compositeDecoder.decodeBooleanElement(descriptor, 4)
      early = compositeDecoder.decodeBooleanElement(descriptor, 5)
      // 63 is binary 111111, one bit for each of the six elements read above.
      seen = 63
    } else {
      var done = false
      while (!done) {
        val index = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          0 -> id = compositeDecoder.decodeStringElement(descriptor, 0)
          1 -> title = compositeDecoder.decodeStringElement(descriptor, 1)
          2 -> amountRub = compositeDecoder.decodeIntElement(descriptor, 2)
          3 -> period = compositeDecoder.decodeStringElement(descriptor, 3)
          4 -> enabled = compositeDecoder.decodeBooleanElement(descriptor, 4)
          5 -> early = compositeDecoder.decodeBooleanElement(descriptor, 5)
          CompositeDecoder.DECODE_DONE -> done = true
          else -> throw UnknownFieldException(index)
        }
        // If period is absent, the bits set are 0, 1, 2, 4 and 5, so seen is 55.
        if (index >= 0) seen = seen or (1 shl index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // id, title, amount_rub and period are required
    if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
    return TariffDto(id, title, amountRub, period, enabled, early)
  }
  public override fun serialize(encoder: Encoder, `value`: TariffDto) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.id)
    compositeEncoder.encodeStringElement(descriptor, 1, value.title)
    compositeEncoder.encodeIntElement(descriptor, 2, value.amountRub)
    compositeEncoder.encodeStringElement(descriptor, 3, value.period)
    // enabled is written only when false, unless defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.enabled != true) compositeEncoder.encodeBooleanElement(descriptor, 4, value.enabled)
    // early is written only when true, unless defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.early != false) compositeEncoder.encodeBooleanElement(descriptor, 5, value.early)
    compositeEncoder.endStructure(descriptor)
  }
}
