/** A Compose snapshot state and its policy under the names app/alarm/ObjectWrapper.kt (kind 11) uses: StateCell holds mutableStateOf(value, policy), Policy.DEFAULT is structural equality. */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object Policy {
    val DEFAULT: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

class StateCell(policy: SnapshotMutationPolicy<Any?>, value: Any?) {
    val state: MutableState<Any?> = mutableStateOf(value, policy)
}
