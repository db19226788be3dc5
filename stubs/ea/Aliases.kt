/** androidx.sqlite.SQLiteConnection under its obfuscated name (ea.a_2), for the Kotlin code that uses it. */
package ea

typealias a_2 = androidx.sqlite.SQLiteConnection
