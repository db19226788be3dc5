// Guava's Strings.lenientFormat under the names the merged index checks (AppUtilsKt) call it: formatArgs, formatTemplate.
package strings;

import com.google.common.base.Strings;

public final class Templates {
    private Templates() {}
    public static String formatArgs(String template, Object... args) { return Strings.lenientFormat(template, args); }
    public static String formatTemplate(String template, Object... args) { return Strings.lenientFormat(template, args); }
}
