/*
 * Serves as a one-argument callback in two forms, each built by its own public constructor that
 * fixes kind. Kind 0 takes a position: without focus it calls w3.u_2.a on the focus requester, and
 * otherwise it calls b() on any input session. Then, if focused and selection is allowed, it
 * either sets an empty range at the character under the position or, when the handle state is
 * Selection, passes the position to the manager's g. Kind 1 sets two shared flags and passes the
 * event to its target.
 */
package app.ui

import kotlin.jvm.internal.Ref

class SelectionHandler private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val allowSelect: Boolean,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    constructor(
        state: FieldState,
        focusRequester: w3.u_2,
        allowSelect: Boolean,
        manager: u2.w0_2,
        mapping: h5.o_2,
    ) : this(0, state, focusRequester, allowSelect, manager, mapping)

    constructor(
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        target: p9.e_2,
        allowSelect: Boolean,
        entries: md.k_2,
    ) : this(1, firstFlag, secondFlag, allowSelect, target, entries)

    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val state = first as FieldState
                val focusRequester = second as w3.u_2
                val manager = third as u2.w0_2
                val mapping = fourth as h5.o_2
                val offset = event as x3.b_2
                if (!state.hasFocus()) {
                    w3.u_2.a(focusRequester)
                } else {
                    val session = state.inputSession
                    if (session != null) {
                        (session as s4.k1_2).b()
                    }
                }
                // Focus is read again rather than reusing the first check, since it may differ
                // after the call above.
                if (state.hasFocus() && allowSelect) {
                    if (state.handleState() != HandleState.Selection) {
                        val layout = state.layoutResult()
                        if (layout != null) {
                            val position = offset.a
                            val value = state.textValue
                            val onValueChange = state.onValueChange
                            // The layout offset is passed through mapping.a first, and the
                            // resulting index is used as both ends of the new range.
                            val index = mapping.a(layout.offsetForPosition(position, true))
                            onValueChange.invoke(h5.u_2.a(value.Y as h5.u_2, null, c5.f0_2.b(index, index), 5))
                            // Cursor is set only when the text is non-empty; empty text leaves the
                            // handle state unchanged.
                            if (state.textDelegate.a.Y.length > 0) {
                                state.handleStateHolder.value = HandleState.Cursor
                            }
                        }
                    } else {
                        manager.g(offset)
                    }
                }
                return Unit
            }
            else -> {
                val firstFlag = first as Ref.BooleanRef
                val secondFlag = second as Ref.BooleanRef
                val target = third as p9.e_2
                val entries = fourth as md.k_2
                val entry = event as m9.j
                // Both flags are set before target.o runs, so they are already true if o reads
                // them.
                firstFlag.element = true
                secondFlag.element = true
                target.o(entry, allowSelect, entries)
                return Unit
            }
        }
    }
}
