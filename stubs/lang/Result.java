/** kotlin.Result under the made-up name lang.Result: another name of ld.n_2 (see there). */
package lang;

public class Result extends ld.Result {
    public Result(Object value) {
        super(value);
    }
}
