// Compose runtime's MutableVector under the R8 name c3.e_2: MutableVector is final, so Java can't declare this name as
// it; the smallest holder with its content array X and size Z, as app.core.CompositeDisposable reads them.
package c3;

public final class e_2 {
    public Object[] X;
    public int Z;

    public e_2(Object[] content) {
        this.X = content;
    }
}
