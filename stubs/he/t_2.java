/** kotlin.text.StringsKt (StringNumberConversions) statics under their obfuscated names. */
package he;

public final class t_2 {
    private t_2() {
    }

    /** String.toLongOrNull() */
    public static Long Y(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
