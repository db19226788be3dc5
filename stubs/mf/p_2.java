// okio's BufferedSource under the second obfuscated name mf.p_2 (GUIDE "Names" rule 3: one declaration, mf.h_2; this name is a subtype of it):
// the source app.net.callback.RealResponseBody is made with.
package mf;

public interface p_2 extends h_2 {
}
