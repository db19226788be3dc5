/** kotlin.Unit under the made-up name ld.Unit: holder of the real Unit, another name of ld.e0_2. */
package ld;

public class Unit extends e0_2 {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    protected Unit() {
    }
}
