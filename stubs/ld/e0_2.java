/** kotlin.Unit under its obfuscated name: a holder of the real Unit (kotlin.Unit is final; ld.Unit, base.Unit, core.Unit extend this). */
package ld;

public class e0_2 {
    /** kotlin.Unit.INSTANCE */
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    protected e0_2() {
    }
}
