/** Compose runtime's SnapshotStateList under its obfuscated name p3.q_2 (the code uses it raw: a list of Any?). */
package p3

typealias q_2 = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
