// kotlin.text.StringsKt as R8 left part of it: p0(length, s) = s.padStart(length, '0') (R8 folded the constant pad char in).
package numeric;

public class l_2 {
    protected l_2() {}
    /** s.padStart(length, '0') */
    public static String p0(int length, String s) { return kotlin.text.StringsKt.padStart(s, length, '0'); }
}
