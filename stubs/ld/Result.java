/** kotlin.Result under the made-up name ld.Result: another name of ld.n_2. */
package ld;

public class Result extends n_2 {
    public Result(Object value) {
        super(value);
    }
}
