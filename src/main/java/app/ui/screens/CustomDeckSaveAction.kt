/*
 * Packs every argument of the imported save call into one object, so that call can be passed
 * around as a no-argument function. Invoking it forwards all fourteen captured values in
 * constructor order and returns Unit.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cards.TextPairConfig
import editor.save
import java.util.concurrent.atomic.AtomicBoolean
import ah.DeckType as StepType

/**
 * Extends FunctionReferenceImpl with arity 0 and the name save, so it behaves as a reference to a
 * parameterless save function. switchId is kept but never forwarded.
 */
class CustomDeckSaveAction(
    private val type: StepType,
    private val steps: SnapshotStateList<*>,
    private val config: Map<String, String>,
    private val fields: SnapshotStateList<*>,
    private val sizes: SnapshotStateList<*>,
    private val options: SnapshotStateList<*>,
    private val tags: SnapshotStateList<*>,
    private val labels: SnapshotStateList<*>,
    private val onResult: (Map<String, Any?>) -> Any?,
    private val keys: Set<String>,
    private val errors: SnapshotStateList<*>,
    private val saving: AtomicBoolean,
    private val dialogState: MutableState<*>,
    private val context: Context,
    val switchId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, CustomDeckSaveAction::class.java, "save", "save()V", 0), zd.a_2, fe.f_2 {

    override fun invoke(): Any? {
        save(type, steps, config, fields, sizes, options, tags, labels, onResult, keys, errors, saving, dialogState, context)
        return Unit
    }
}
