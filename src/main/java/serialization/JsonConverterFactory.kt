/*
 * Lets Retrofit encode request bodies and decode response bodies with kotlinx.serialization. For
 * each Java type Retrofit asks about, it looks up a serializer in the Json instance carried by
 * config. It then wraps that serializer in the library's strategy converters, with bodyCodec as
 * the outgoing media type. The suppressions let the file use declarations that Kotlin would
 * otherwise reject as not visible or as exposing hidden types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package serialization

import app.camera.SupplierProvider
import app.camera.format
import retrofit2.converter.kotlinx.serialization.DeserializationStrategyConverter
import java.lang.reflect.Type
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.SerializationStrategyConverter

@OptIn(ExperimentalSerializationApi::class)
class JsonConverterFactory(
    val bodyCodec: MediaType,
    val config: SupplierProvider,
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, okhttp3.RequestBody> {
        // config.format must be a Json instance or this cast throws. The serializer lookup throws
        // when the module has no serializer for type, so this factory never declines a type by
        // returning null.
        val serializer = (config.format as Json).serializersModule.serializer(type)
        return SerializationStrategyConverter(
            bodyCodec,
            serializer,
            config,
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<okhttp3.ResponseBody, *> {
        val serializer = (config.format as Json).serializersModule.serializer(type)
        return DeserializationStrategyConverter(
            serializer,
            config,
        )
    }
}
