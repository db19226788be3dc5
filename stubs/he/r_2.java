/**
 * Declaration: a part of kotlin.text.StringsKt's facade chain under its R8 name he.r_2, the class
 * he.s_2 (StringNumberConversionsJVM's part) extends. The stdlib's own parts can't be extended from
 * outside kotlin.text; the chain adds no members here.
 */
package he;

public abstract class r_2 {
    protected r_2() {
    }
}
