/** kotlin.jvm.internal.Lambda under its obfuscated name (no type parameter: the code uses it only raw). */
package kotlin.jvm.internal;

public abstract class s_2 extends Lambda<Object> {
    protected s_2(int arity) {
        super(arity);
    }
}
