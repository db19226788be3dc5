/*
 * Converts RefreshBody to and from a structure with one required element, "refresh_token".
 * Decoding accepts both sequential and index-driven formats and fails if the token never appears.
 * Encoding always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RefreshBodySerializer : GeneratedSerializer<RefreshBody> {
    /**
     * There is one element, and false marks it as required, so formats cannot omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.RefreshBody", this, 1) .apply {
        addElement("refresh_token", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): RefreshBody {
        val dec = decoder.beginStructure(descriptor)
        var refreshToken: String? = null
        if (dec.decodeSequentially()) {
            refreshToken = dec.decodeStringElement(descriptor, 0)
        } else {
            loop@ while (true) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> refreshToken = dec.decodeStringElement(descriptor, 0)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // For example, an empty object ends the loop at -1 with refreshToken still null, so
        // MissingFieldException naming "refresh_token" is thrown.
        return RefreshBody(refreshToken ?: throw MissingFieldException("refresh_token", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: RefreshBody) {
        val enc = encoder.beginStructure(descriptor) 
        // Written unconditionally because the element has no default to skip.
        enc.encodeStringElement(descriptor, 0, value.refreshToken)
        enc.endStructure(descriptor)
    }

}
