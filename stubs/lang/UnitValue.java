/** kotlin.Unit under the made-up name lang.UnitValue: holder of the real Unit, another name of ld.e0_2 / ld.Unit. */
package lang;

public class UnitValue extends ld.Unit {
    protected UnitValue() {
    }
}
