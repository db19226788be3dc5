/** kotlin.collections.ArrayDeque (md.k_2) under its obfuscated name, for the Kotlin code that uses it. */
package md

typealias k_2 = ArrayDeque<Any?>
