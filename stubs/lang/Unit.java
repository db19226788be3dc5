/** kotlin.Unit under the made-up name lang.Unit: holder of the real Unit, another name of ld.e0_2 / ld.Unit. */
package lang;

public class Unit extends ld.Unit {
    protected Unit() {
    }
}
