// okio's BufferedSource under its obfuscated name mf.h_2 (GUIDE "Names" rule 2): what OkHttp's response bodies (app.core2.b0_2) read from.
package mf;

public interface h_2 extends okio.BufferedSource {
}
