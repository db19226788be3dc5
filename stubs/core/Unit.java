/** kotlin.Unit under the made-up name core.Unit: holder of the real Unit, another name of ld.e0_2 / ld.Unit. */
package core;

public class Unit extends ld.Unit {
    protected Unit() {
    }
}
