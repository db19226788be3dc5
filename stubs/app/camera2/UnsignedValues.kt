// Kotlin's UInt and ULong boxes under the names the merged unsigned parsers (AppUtilsKt) give them.
package app.camera2

typealias IntValue = UInt
typealias LongValue = ULong
