// okio's Source under its obfuscated name mf.u_2 (GUIDE "Names" rule 2): the response body source of app.net.callback.ExchangeCodec.
package mf;

public interface u_2 extends okio.Source {
}
