/*
 * Describes a node that holds a text style and min and max line counts. f creates a TextLinesNode
 * from these values, and g copies them into an existing node only when any of them differs, then
 * recomputes the resolved style and flags the change. equals and hashCode use exactly these three
 * fields, so they agree with each other.
 */
package app.ui

internal class TextElement(
    val textStyle: c5.o0_2,
    val minLines: Int,
    val maxLines: Int,
) : r4.x0_2<r3.o_2>() {
    override fun f(): r3.o_2 = TextLinesNode().apply {
        textStyle = this@TextElement.textStyle
        minLines = this@TextElement.minLines
        maxLines = this@TextElement.maxLines
        // New nodes start with both cached heights at -1; g leaves them untouched and sets
        // styleChanged instead.
        cachedMinHeight = -1
        cachedMaxHeight = -1
    }

    override fun g(node: r3.o_2) {
        val linesNode = node as TextLinesNode
        if (
            linesNode.textStyle != this.textStyle || linesNode.minLines != this.minLines || linesNode.maxLines != this.maxLines
        ) {
            linesNode.textStyle = this.textStyle
            linesNode.minLines = this.minLines
            linesNode.maxLines = this.maxLines
            // Recomputed whenever any of the three fields differs, even when only a line count
            // changed, by combining the new style with a value read from the node through
            // r4.k_2.v.
            linesNode.resolvedStyle = c5.f0_2.h(this.textStyle, r4.k_2.v(linesNode).y0)
            linesNode.styleChanged = true
            r4.k_2.m(linesNode)
        }
    }

    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = 31 * result + minLines
        result = 31 * result + maxLines
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TextElement &&
                this.textStyle == other.textStyle &&
                this.minLines == other.minLines &&
                this.maxLines == other.maxLines
    }
}
