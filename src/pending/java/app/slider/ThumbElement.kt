/*
 * Carries a thumb node's settings as a value. f builds a new n4 from type, label and
 * contentDescription, with t0 and u0 set to NaN. g copies the same three values onto an existing
 * node. equals and hashCode use only these three properties.
 */
package app.slider

internal class ThumbElement(
    val type: a2.i_2,
    val label: Boolean,
    val contentDescription: v1.u0,
) : r4.x0_2() {

    override fun f(): r3.o_2 = n4().also {
        it.n0 = type
        it.o0 = label
        it.p0 = contentDescription
        it.t0 = Float.NaN
        it.u0 = Float.NaN
    }

    override fun g(element: r3.o_2) {
        val node = element as n4
        node.n0 = type
        // r4.k_2.m runs only when label really changes, and it must run before o0 is overwritten
        // because the comparison needs the old value.
        if (node.o0 != label) {
            r4.k_2.m(node)
        }
        node.o0 = label
        node.p0 = contentDescription

        // s0 and r0 are each created once, and only after u0 or t0 holds a number; a node fresh
        // from f still has NaN there, so nothing is created.
        if (node.s0 == null && !java.lang.Float.isNaN(node.u0)) {
            node.s0 = v1.c_2.a(node.u0)
        }
        if (node.r0 == null && !java.lang.Float.isNaN(node.t0)) {
            node.r0 = v1.c_2.a(node.t0)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
        other is ThumbElement &&
        type          == other.type          &&
        label         == other.label         &&
        contentDescription == other.contentDescription

    override fun hashCode(): Int =
        k3.c_2.d(type.hashCode() * 31, 31, label) + contentDescription.hashCode()

    override fun toString(): String =
        "ThumbElement(interactionSource=$type, checked=$label, animationSpec=$contentDescription)"
}
