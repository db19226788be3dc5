/** kotlin.Result under its obfuscated name, as the compiled suspend frames build it (new n_2(value)); Java cannot make a real kotlin.Result box, so value holds what it would wrap. */
package ld;

public class n_2 {
    public final Object value;

    public n_2(Object value) {
        this.value = value;
    }
}
