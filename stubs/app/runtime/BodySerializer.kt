// Declaration: retrofit2's kotlinx-serialization SerializationStrategyConverter (request bodies)
// under the made-up name app.runtime.BodySerializer.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.runtime

typealias BodySerializer<T> = retrofit2.converter.kotlinx.serialization.SerializationStrategyConverter<T>
