/** Room's RoomOpenDelegate.ValidationResult under its obfuscated name (tb.a0_2), for the Kotlin code that uses it. */
package tb

typealias a0_2 = androidx.room.RoomOpenDelegate.ValidationResult
