package app.ui.screens

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.billing.discardImports
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionReferenceImpl

// Variants 2 and 3 refer to the custom deck editor's close, the others to the step editor's closeEditor. Both have the
// step editor's signature and run its body, discardImports (the own-deck dialog of the first commit is missing).
class EditorCloseAction(
    val closing: AtomicBoolean,
    val steps: SnapshotStateList<*>,
    val onDismiss: () -> Unit,
    val context: Context,
    val variant: Int,
) : FunctionReferenceImpl(
    0,
    kotlin.jvm.internal.q_2::class.java,
    if (variant == 2 || variant == 3) "close" else "closeEditor",
    if (variant == 2 || variant == 3) {
        "CustomDeckEditorDialog\$close(Ljava/util/concurrent/atomic/AtomicBoolean;Landroidx/compose/runtime/snapshots/SnapshotStateList;Lkotlin/jvm/functions/Function0;Landroid/content/Context;)V"
    } else {
        "StepEditorDialog\$closeEditor(Ljava/util/concurrent/atomic/AtomicBoolean;Landroidx/compose/runtime/snapshots/SnapshotStateList;Lkotlin/jvm/functions/Function0;Landroid/content/Context;)V"
    },
    0
), () -> Any?, zd.a_2, fe.f_2 {
    override fun invoke() {
        // Variants 0 and 1 make the same call, as do 2, 3 and every other value. The superclass
        // name and signature are chosen separately, with close only for 2 and 3, so both places
        // need editing together.
        when (variant) {
            0 -> discardImports(closing, steps as SnapshotStateList<String>, onDismiss, context)
            1 -> discardImports(closing, steps as SnapshotStateList<String>, onDismiss, context)
            2 -> discardImports(closing, steps as SnapshotStateList<String>, onDismiss, context)
            else -> discardImports(closing, steps as SnapshotStateList<String>, onDismiss, context)
        }
    }
}
