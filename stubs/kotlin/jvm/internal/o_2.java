/** kotlin.jvm.internal.FunctionReferenceImpl under its obfuscated name (R8 reordered the bound constructor's parameters); a KFunction, so also fe.f_2. */
package kotlin.jvm.internal;

public class o_2 extends FunctionReferenceImpl implements fe.f_2 {
    /** FunctionReferenceImpl(arity, owner, name, signature, flags) */
    public o_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), parameters in R8's order */
    public o_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
