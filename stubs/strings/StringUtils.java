// R8's outlined string-building helper under strings.StringUtils (concat(a, b, c) is a + b + c, as text.StringUtils.concat).
package strings;
public final class StringUtils {
    private StringUtils() {}
    public static String concat(String a, int b, String c) { return text.StringUtils.concat(a, b, c); }
}
