/**
 * Compose foundation's selection-handle semantics (internal there: SelectionHandleInfoKey,
 * SelectionHandleInfo, SelectionHandleAnchor) under the names the decompiled code uses; the
 * smallest shape its callers compile and run against.
 */
package selection

import androidx.compose.ui.semantics.SemanticsPropertyKey
import app.ui.CursorKind

/** SelectionHandleAnchor */
enum class Anchor { Left, Middle, Right }

/** SelectionHandleInfo: which handle, its packed Offset position, its anchor, whether it shows. */
data class Request(val handle: CursorKind, val position: Long, val anchor: Anchor, val visible: Boolean)

object Selector {
    /** SelectionHandleInfoKey */
    @JvmField
    val handleKey: SemanticsPropertyKey<Request> = SemanticsPropertyKey("SelectionHandleInfo")
}
