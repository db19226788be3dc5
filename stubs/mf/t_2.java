// okio's Sink under its obfuscated name mf.t_2 (GUIDE "Names" rule 2): the request body sink of app.net.callback.ExchangeCodec.
package mf;

public interface t_2 extends okio.Sink {
}
