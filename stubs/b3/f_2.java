// Compose join: b3.f_2 = the type of Composer.Empty as decompiled code sees it (a sentinel; b3.m0_2.M()/h0() translate it to the real Empty); R8 merged the structural equality policy into it (f0, a = equivalent).
package b3;
public final class f_2 {
    /** structuralEqualityPolicy() as R8's RecomposeScopeImpl (b3.d2_2) falls back to it */
    public static final f_2 f0 = new f_2();
    f_2() {}
    /** SnapshotMutationPolicy.equivalent of the structural policy: a == b */
    public boolean a(Object a, Object b) { return java.util.Objects.equals(a, b); }
    @Override public String toString() { return "Empty"; }
}
