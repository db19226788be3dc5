/*
 * Converts ReleaseInfoDto to and from a structured encoding, using snake_case element names such
 * as version_code and download_url. The descriptor fixes eight indexed elements, and
 * childSerializers, deserialize and serialize all address elements by those same indices, so
 * reordering one without the others sends values to the wrong fields. Decoding records which
 * indices arrived in a bitmask, rejects input missing a required one, and fills defaults for
 * changelog and mandatory. Encoding drops those two when they hold their defaults.
 */
package network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ReleaseInfoDtoSerializer : GeneratedSerializer<ReleaseInfoDto> {
    /**
     * Element order here defines indices 0 to 7; changelog and mandatory are marked optional, so
     * decoders accept input without them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName = "ru.milevik.core.data.network.ReleaseInfoDto", ) {
        element("version_code", Int.serializer().descriptor, )
        element("version_name", String.serializer().descriptor, )
        element("size_bytes", Long.serializer().descriptor, )
        // The changelog descriptor comes from the serializer at ReleaseInfoDto.serializers[3], the
        // same one the decode and encode paths cast to a List<String> strategy.
        element("changelog", ReleaseInfoDto.serializers[3].value.descriptor, isOptional = true, )
        element("download_url", String.serializer().descriptor, )
        element("sha256", String.serializer().descriptor, )
        element("signature_sha256", String.serializer().descriptor, )
        element("mandatory", Boolean.serializer().descriptor, isOptional = true, )
    }


    /**
     * Index i here must describe element i of the descriptor, so keep this array, the descriptor
     * and the when branches in step.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Long.serializer(),
        ReleaseInfoDto.serializers[3].value,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
    )


    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): ReleaseInfoDto = decoder.decodeStructure(descriptor) {
        var version_code: Int? = null
        var version_name: String? = null
        var size_bytes: Long? = null
        var changelog: List<String>? = null
        var download_url: String? = null
        var sha256: String? = null
        var signature_sha256: String? = null
        var mandatory: Boolean? = null
        // Bit i is set once element i has been read; for example, reading version_code and
        // download_url gives 0x1 or 0x10 = 0x11.
        var bitMask0_1: Int = 0
        if (decodeSequentially()) {
            // Every element comes in declaration order, so all of them count as present
            version_code = decodeIntElement(descriptor, 0)
            version_name = decodeStringElement(descriptor, 1)
            size_bytes = decodeLongElement(descriptor, 2)
            changelog = decodeSerializableElement(descriptor, 3, ReleaseInfoDto.serializers[3].value as DeserializationStrategy<List<String>>, null)
            download_url = decodeStringElement(descriptor, 4)
            sha256 = decodeStringElement(descriptor, 5)
            signature_sha256 = decodeStringElement(descriptor, 6)
            mandatory = decodeBooleanElement(descriptor, 7)
            bitMask0_1 = 0xff
        } else {
            // Reads elements in whatever order the input gives them, until the decoder reports
            // DECODE_DONE.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        version_code = decodeIntElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x1
                    }
                    1 -> {
                        version_name = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x2
                    }
                    2 -> {
                        size_bytes = decodeLongElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x4
                    }
                    3 -> {
                        // The current changelog is passed as the previous value, so a repeated
                        // changelog key is handed to the list serializer together with what was
                        // already read.
                        changelog = decodeSerializableElement(descriptor, index, ReleaseInfoDto.serializers[3].value as DeserializationStrategy<List<String>>, changelog)
                        bitMask0_1 = bitMask0_1 or 0x8
                    }
                    4 -> {
                        download_url = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x10
                    }
                    5 -> {
                        sha256 = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x20
                    }
                    6 -> {
                        signature_sha256 = decodeStringElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x40
                    }
                    7 -> {
                        mandatory = decodeBooleanElement(descriptor, index)
                        bitMask0_1 = bitMask0_1 or 0x80
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Everything except changelog and mandatory is required
        if (bitMask0_1 and 0b01110111 != 0b01110111) throw MissingFieldException(intArrayOf(0, 1, 2, 4, 5, 6, ).filter { bitMask0_1 and (1 shl it) == 0 }.map { descriptor.getElementName(it) }, descriptor.serialName)
        // The !! on required fields cannot fail after the mask check, because each required bit is
        // set only after its value was assigned; changelog falls back to an empty list and
        // mandatory to false when their bits are clear.
        ReleaseInfoDto(
            versionCode = version_code!!,
            versionName = version_name!!,
            sizeBytes = size_bytes!!,
            changelog = if (bitMask0_1 and 0x8 == 0) emptyList() else changelog!!,
            downloadUrl = download_url!!,
            sha256 = sha256!!,
            signatureSha256 = signature_sha256!!,
            mandatory = if (bitMask0_1 and 0x80 == 0) false else mandatory!!,
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, `value`: ReleaseInfoDto): Unit = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.versionCode)
        encodeStringElement(descriptor, 1, value.versionName)
        encodeLongElement(descriptor, 2, value.sizeBytes)
        // changelog is written only when it differs from an empty list or the encoder asks for
        // defaults, so an empty changelog is omitted and decodes back to an empty list.
        if (shouldEncodeElementDefault(descriptor, 3) || value.changelog != emptyList<String>()) {
            encodeSerializableElement(descriptor, 3, ReleaseInfoDto.serializers[3].value as SerializationStrategy<List<String>>, value.changelog)
        }
        encodeStringElement(descriptor, 4, value.downloadUrl)
        encodeStringElement(descriptor, 5, value.sha256)
        encodeStringElement(descriptor, 6, value.signatureSha256)
        // A false mandatory is omitted unless defaults are requested, and it decodes back to
        // false.
        if (shouldEncodeElementDefault(descriptor, 7) || value.mandatory) {
            encodeBooleanElement(descriptor, 7, value.mandatory)
        }
    }
}
