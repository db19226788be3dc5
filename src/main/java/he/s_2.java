/*
 * Tests whether a string, after trimming, matches a floating-point literal grammar. The grammar
 * allows an optional sign, then either a hex mantissa starting 0x with a required p exponent, or a
 * decimal mantissa, NaN or Infinity. A decimal literal may carry an e exponent and a single
 * trailing f or d. A forward index pos and an inclusive end index narrow the string as each part
 * is consumed. pos is set to -1 to signal rejection.
 */
package he;

public abstract class s_2 extends r_2 {
    // Reports whether the string, ignoring surrounding whitespace, is a decimal or hexadecimal floating-point literal.
    public static final boolean N(String str) {
        // Inclusive last index; an empty string gives -1, so the first check below returns false.
        int end = str.length() - 1;
        int pos;
        // Skips leading characters with codes at or below space; an all-blank string returns
        // false.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {}
        if (pos > end) {
            return false;
        }
        // Trims from the right but never past pos, so at least one character remains.
        for (; end > pos && str.charAt(end) <= ' '; end--) {}
        // Only one sign is taken: "+" alone returns false, and "+-1" fails later because '-' is
        // not a digit.
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean hex;
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A lone "0", possibly signed, is accepted at once.
            if (next > end) {
                return true;
            }
            // OR with 0x20 folds 'X' to 'x' (120), so "0X" also starts the hex form.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int intEnd;
                for (intEnd = pos; intEnd <= end; intEnd++) {
                    char c = str.charAt(intEnd);
                    // Subtracting and masking to 16 bits makes characters below '0' wrap to large
                    // values. The loop therefore stops at the first character that is neither 0-9
                    // nor a-f/A-F.
                    if (((c - 48) & 0xffff) >= 10 && (((c | 0x20) - 97) & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasInteger = pos != intEnd;
                // A hex mantissa that reaches the end is rejected because a p exponent must
                // follow: "0x1F" returns false.
                if (intEnd <= end) {
                    boolean hasFraction;
                    if (str.charAt(intEnd) == '.') {
                        intEnd++;
                        int fracEnd;
                        for (fracEnd = intEnd; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if (((c - 48) & 0xffff) >= 10 && (((c | 0x20) - 97) & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFraction = intEnd != fracEnd;
                        intEnd = fracEnd;
                    } else {
                        hasFraction = false;
                    }
                    // Needs at least one hex digit before or after the point, so "0x.p1" is
                    // rejected.
                    if (hasInteger || hasFraction) {
                        pos = intEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int digitEnd;
            // Collects decimal digits with the same unsigned range check.
            for (digitEnd = pos; digitEnd <= end && ((str.charAt(digitEnd) - 48) & 0xffff) < 10; digitEnd++) {}
            boolean hasInteger = pos != digitEnd;
            if (digitEnd > end) {
                pos = digitEnd;
            } else {
                boolean hasFraction;
                if (str.charAt(digitEnd) == '.') {
                    digitEnd++;
                    for (pos = digitEnd; pos <= end && ((str.charAt(pos) - 48) & 0xffff) < 10; pos++) {}
                    hasFraction = digitEnd != pos;
                } else {
                    pos = digitEnd;
                    hasFraction = false;
                }
                // Without any digit, only NaN or Infinity can match. The remaining length picks
                // which: end == pos+2 leaves 3 characters, end == pos+7 leaves 8. For example, in
                // "-Infinity" pos is 1 and end is 8.
                if (!hasInteger && !hasFraction) {
                    String special;
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    // The chosen word must be found by l_2.f0 exactly at pos; otherwise the string
                    // is rejected.
                    if (special == null || l_2.f0(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        // end+1 marks the whole string as consumed, so the check below returns
                        // true.
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        int expPos = pos + 1;
        // The character after the mantissa is lowercased: hex needs 'p' (112), decimal needs 'e'
        // (101).
        int marker = str.charAt(pos) | 0x20;
        if (marker != (hex ? 112 : 101)) {
            // Without an exponent, only a decimal literal ending in a single f or d (102 or 100)
            // passes, so "2.5F" is true and "2.5fx" is false.
            return !hex && (marker == 102 || marker == 100) && expPos > end;
        }
        if (expPos > end) {
            return false;
        }
        // An exponent sign must be followed by more characters: "1e+" returns false.
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        int expDigits = expPos;
        for (; expPos <= end && ((str.charAt(expPos) - 48) & 0xffff) < 10; expPos++) {}
        // At least one exponent digit is required, so "1ex" fails here.
        if (expPos == expDigits) {
            return false;
        }
        if (expPos > end) {
            return true;
        }
        // Exactly one f or d may follow the exponent digits: "1e5d" is true, "1e5dd" is false.
        if (expPos == end) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }
}
