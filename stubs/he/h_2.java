/** The List of a kotlin.text.MatchResult's groupValues under its obfuscated name. */
package he;

public interface h_2<E> extends java.util.List<E> {
}
