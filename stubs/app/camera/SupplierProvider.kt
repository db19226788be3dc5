// Declaration: retrofit2's kotlinx-serialization converter Serializer (its format and body codec)
// under the made-up name app.camera.SupplierProvider; `format` reads its protected format.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.camera

import kotlinx.serialization.SerialFormat

typealias SupplierProvider = retrofit2.converter.kotlinx.serialization.Serializer

private val formatGetter = SupplierProvider::class.java.getDeclaredMethod("getFormat").apply { isAccessible = true }

/** The converter's SerialFormat (Json for the app's). */
val SupplierProvider.format: SerialFormat
    get() = formatGetter.invoke(this) as SerialFormat
