/*
 * Reads and writes TokenPairDto by hand through the kotlinx.serialization structure API, as a
 * six-element structure. user_id, access_token, refresh_token and expires_in are required, while
 * is_new_user and acquisition_source_required are optional and default to false. Decoding records
 * each element seen in a bit mask, checks only the four required bits and fills absent flags with
 * false. Encoding mirrors this by omitting a false flag unless the format asks for defaults. The
 * descriptor order sets the indices shared by childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TokenPairDtoSerializer : GeneratedSerializer<TokenPairDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.TokenPairDto", this, 6).apply {
            // The second argument marks required (false) versus optional (true) elements, and
            // indices 0 to 5 follow call order.
            addElement("user_id", false)
            addElement("access_token", false)
            addElement("refresh_token", false)
            addElement("expires_in", false)
            addElement("is_new_user", true)
            addElement("acquisition_source_required", true)
        }

    /**
     * The serializers per index are three strings, an Int for expires_in and two Booleans.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): TokenPairDto = decoder.decodeStructure(descriptor) {
        var userId: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        var isNewUser: Boolean? = null
        var acquisitionSourceRequired: Boolean? = null
        var bitMask0 = 0
        // In declaration order every element is present, so all six bits are set together.
        if (decodeSequentially()) {
            userId = decodeStringElement(descriptor, 0)
            accessToken = decodeStringElement(descriptor, 1)
            refreshToken = decodeStringElement(descriptor, 2)
            expiresIn = decodeIntElement(descriptor, 3)
            isNewUser = decodeBooleanElement(descriptor, 4)
            acquisitionSourceRequired = decodeBooleanElement(descriptor, 5)
            bitMask0 = 0b11_1111
        } else {
            // For out-of-order input, each index sets its own bit, from 0b1 for user_id up to
            // 0b10_0000 for acquisition_source_required. An unknown index throws
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    userId = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    accessToken = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    refreshToken = decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    expiresIn = decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    isNewUser = decodeBooleanElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0b1_0000
                }
                5 -> {
                    acquisitionSourceRequired = decodeBooleanElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b10_0000
                }
                else -> throw UnknownFieldException(index)
            }
            }
        }
        // Первые четыре поля обязательны
        if ((bitMask0 and 0b1111) != 0b1111) {
            // Only the low four bits are required. For example, a payload with the first four keys
            // and no flags gives mask 0b1111 and passes, while one lacking expires_in gives 0b0111
            // and fails here.
            throwMissingFieldException(bitMask0, 0b1111, descriptor)
        }
        // After the check the four required variables are assigned, so the assertions hold. Flags
        // left null by absent keys become false.
        return@decodeStructure TokenPairDto(
            userId = userId!!,
            accessToken = accessToken!!,
            refreshToken = refreshToken!!,
            expiresIn = expiresIn!!,
            isNewUser = isNewUser ?: false,
            acquisitionSourceRequired = acquisitionSourceRequired ?: false
        )
    }

    override fun serialize(
        encoder: Encoder,
        `value`: TokenPairDto,
    ) {
        encoder.encodeStructure(descriptor) {
            // The four required fields are always written.
            encodeStringElement(descriptor, 0, value.userId)
            encodeStringElement(descriptor, 1, value.accessToken)
            encodeStringElement(descriptor, 2, value.refreshToken)
            encodeIntElement(descriptor, 3, value.expiresIn)
            // A false flag equals its default and is skipped unless defaults are requested.
            // Decoding turns the missing key back into false, so the value round-trips.
            if ((value.isNewUser != false) || (shouldEncodeElementDefault(descriptor, 4))) {
                encodeBooleanElement(descriptor, 4, value.isNewUser)
            }
            if ((value.acquisitionSourceRequired != false) || (shouldEncodeElementDefault(descriptor, 5))) {
                encodeBooleanElement(descriptor, 5, value.acquisitionSourceRequired)
            }
        }
    }
}
