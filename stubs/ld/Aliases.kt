/** kotlin.Pair (ld.k_2) and kotlin.Result.Failure (ld.m_2) under their obfuscated names, for the Kotlin code that uses them. */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ld

typealias k_2 = Pair<Any?, Any?>

internal typealias m_2 = Result.Failure
