/** Declaration: a part of kotlin.text.StringsKt under the made-up name numeric.AnswerParser; each member forwards to the real function. */
package numeric;

public final class AnswerParser {
    private AnswerParser() {
    }

    /** CharSequence.repeat(n) */
    public static String repeat(int n, CharSequence text) {
        return kotlin.text.StringsKt.repeat(text, n);
    }

    /** String.toIntOrNull() */
    public static Integer parseInt(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
