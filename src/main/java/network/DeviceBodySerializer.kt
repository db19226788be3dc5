/*
 * Serializer for DeviceBody with twelve elements. Indices 0 to 4, 10 and 11 are required, and 5 to
 * 9 are optional. deserialize reads into locals either sequentially or through an index loop, and
 * records each element it reads as a bit in a mask. The mask must contain every required bit
 * before the object is built. An absent platform becomes "android". serialize skips null optional
 * strings, and skips a platform equal to "android", unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object DeviceBodySerializer : GeneratedSerializer<DeviceBody> {
    /**
     * Elements 5 to 9 are flagged optional; the rest must appear in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.milevik.core.data.network.DeviceBody", this, 12).apply {
        addElement("android_id", false)
        addElement("app_signing_certificate_sha256", false)
        addElement("installation_id", false)
        addElement("app_version", false)
        addElement("os_version", false)
        addElement("manufacturer", true)
        addElement("model", true)
        addElement("locale", true)
        addElement("timezone", true)
        addElement("platform", true)
        addElement("emulator", false)
        addElement("rooted", false)
    }

    /**
     * Indices 5 to 8 use nullable string serializers because those properties can be null.
     * platform at index 9 is a plain string.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer, BooleanSerializer, BooleanSerializer
    )

    override fun deserialize(decoder: Decoder): DeviceBody {
        val d = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read; a full read gives 0xFFF.
        var seen = 0
        var androidId: String? = null
        var cert: String? = null
        var instId: String? = null
        var appVer: String? = null
        var osVer: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var locale: String? = null
        var timezone: String? = null
        // Stays null when platform is absent, and the constructor call then substitutes "android".
        var platform: String? = null
        // Both booleans are required, so these initial values never reach the object once the mask
        // check passes.
        var emulator = false
        var rooted = false
        // Sequential decoding reads all twelve elements in order, so every bit is set.
        if (d.decodeSequentially()) {
            androidId = d.decodeStringElement(descriptor, 0)
            cert = d.decodeStringElement(descriptor, 1)
            instId = d.decodeStringElement(descriptor, 2)
            appVer = d.decodeStringElement(descriptor, 3)
            osVer = d.decodeStringElement(descriptor, 4)
            // null is passed as the previous value, since nothing was read before.
            manufacturer = d.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            model = d.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            locale = d.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            timezone = d.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            platform = d.decodeStringElement(descriptor, 9)
            emulator = d.decodeBooleanElement(descriptor, 10)
            rooted = d.decodeBooleanElement(descriptor, 11)
            seen = 0xFFF
        } else {
            var i: Int
            while (true) {
                i = d.decodeElementIndex(descriptor)
                if (i == CompositeDecoder.DECODE_DONE) break
                when (i) {
                    0 -> androidId = d.decodeStringElement(descriptor, 0)
                    1 -> cert = d.decodeStringElement(descriptor, 1)
                    2 -> instId = d.decodeStringElement(descriptor, 2)
                    3 -> appVer = d.decodeStringElement(descriptor, 3)
                    4 -> osVer = d.decodeStringElement(descriptor, 4)
                    // The value decoded so far is passed as the previous value for this element.
                    5 -> manufacturer = d.decodeNullableSerializableElement(descriptor, 5, StringSerializer, manufacturer)
                    6 -> model = d.decodeNullableSerializableElement(descriptor, 6, StringSerializer, model)
                    7 -> locale = d.decodeNullableSerializableElement(descriptor, 7, StringSerializer, locale)
                    8 -> timezone = d.decodeNullableSerializableElement(descriptor, 8, StringSerializer, timezone)
                    9 -> platform = d.decodeStringElement(descriptor, 9)
                    10 -> emulator = d.decodeBooleanElement(descriptor, 10)
                    11 -> rooted = d.decodeBooleanElement(descriptor, 11)
                    else -> throw UnknownFieldException(i)
                }
                // Unknown indices have already thrown, so only bits 0 to 11 can be set here.
                seen = seen or (1 shl i)
            }
        }
        d.endStructure(descriptor)
        // Every element not marked optional must have been read
        if ((seen and 0xC1F) != 0xC1F) {
            // 0xC1F covers bits 0 to 4, 10 and 11. If rooted is missing, seen is 0x7FF, and 0x7FF
            // and 0xC1F gives 0x41F, so this throws.
            throwMissingFieldException(seen, 0xC1F, descriptor)
        }
        // The non-null assertions hold after the mask check; optional strings stay null when
        // absent.
        return DeviceBody(
            androidId = androidId!!, signingCertificateSha256 = cert!!, installationId = instId!!,
            appVersion = appVer!!, osVersion = osVer!!, manufacturer = manufacturer, model = model,
            locale = locale, timezone = timezone, platform = platform ?: "android", emulator = emulator, rooted = rooted
        )
    }

    override fun serialize(encoder: Encoder, value: DeviceBody) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(descriptor, 0, value.androidId)
        e.encodeStringElement(descriptor, 1, value.signingCertificateSha256)
        e.encodeStringElement(descriptor, 2, value.installationId)
        e.encodeStringElement(descriptor, 3, value.appVersion)
        e.encodeStringElement(descriptor, 4, value.osVersion)
        // Optional strings are written only when non-null, unless the encoder requires defaults.
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.manufacturer != null) {
            e.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.manufacturer)
        }
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.model != null) {
            e.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.model)
        }
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.locale != null) {
            e.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.locale)
        }
        if (e.shouldEncodeElementDefault(descriptor, 8) || value.timezone != null) {
            e.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.timezone)
        }
        // "android" is omitted, and decoding then fills it back in, so the value survives a round
        // trip.
        if (e.shouldEncodeElementDefault(descriptor, 9) || value.platform != "android") {
            e.encodeStringElement(descriptor, 9, value.platform)
        }
        // The required booleans are always written.
        e.encodeBooleanElement(descriptor, 10, value.emulator)
        e.encodeBooleanElement(descriptor, 11, value.rooted)
        e.endStructure(descriptor)
    }
}
