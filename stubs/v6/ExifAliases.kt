/** androidx.exifinterface's ExifInterface under its obfuscated name v6.g_2; d(default, tag) = getAttributeInt(tag, default) (callers import it). */
package v6

import androidx.exifinterface.media.ExifInterface

typealias g_2 = ExifInterface

fun ExifInterface.d(defaultValue: Int, tag: String): Int = getAttributeInt(tag, defaultValue)
