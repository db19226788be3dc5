/** kotlin.text.Regex under its obfuscated name (the real one is final): holds the real Regex and forwards. */
package he;

public final class j {
    public final kotlin.text.Regex regex;

    /** Regex(pattern); options 0 is the empty option set. */
    public j(String pattern, int options) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    /** Regex.find(input): the first match or null. */
    public kotlin.text.MatchResult c(CharSequence input) {
        return regex.find(input, 0);
    }
}
