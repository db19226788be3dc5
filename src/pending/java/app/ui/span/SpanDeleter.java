/*
 * Deletes, as one batch edit, the text around a collapsed cursor widened to cover every w_2 span
 * found there. deleteSpansAroundSelection turns the two offsets into a range, counted in UTF-16
 * units or whole code points, grows it to the union of the w_2 spans it meets, and deletes it. On
 * the instance side kind affects only s(); the other overrides build a g_2, return their argument
 * or do nothing.
 */
package app.ui.span;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;

import fa.d_2;
import fa.e_2;
import fa.f_2;

import ga.g_2;

import k1.h_2;
import k1.l_2;

import k7.p0_2;

import s1.g0_2;
import s1.o0_2;
import s1.r_2;

import s6.w_2;

import sc.c_2;
import sc.s_2;

import u6.b_2;

import app.core2.e0_2;

public final class SpanDeleter implements e0_2, c_2, e_2, l_2, p0_2, p.a_2 {
    public final int kind;

    public SpanDeleter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only when a deletion happened, which needs a non-null editable, non-negative
     * offsets, a set selection whose start equals its end, and at least one w_2 span in the range.
     */
    public static boolean deleteSpansAroundSelection(b_2 spannableOut,
                                                     Editable editable,
                                                     int offsetBefore,
                                                     int offsetAfter,
                                                     boolean inCodePoints) {
        if (editable == null || offsetBefore < 0 || offsetAfter < 0) return false;
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1) return false;
        if (selectionStart != selectionEnd) return false;
        int end;
        int start;
        if (inCodePoints) {
            // Step back over code points without splitting a surrogate pair.
            int remainingBefore = Math.max(offsetBefore, 0);
            int length = editable.length();
            start = selectionStart;
            backward:
            {
                // A cursor outside 0..length skips the walk and ends at start = -1, so the method
                // returns false.
                if (start >= 0 && length >= start && remainingBefore >= 0) {
                    malformedBefore:
                    while (true) {
                        // Set after a low surrogate: the next char back must be its high half, and
                        // the pair counts as one code point. For "a" plus an emoji pair with the
                        // cursor at 3 and offsetBefore 1, start ends at 1 and both halves are
                        // covered.
                        boolean expectHigh = false;
                        while (true) {
                            if (remainingBefore == 0) {
                                break backward;
                            }
                            if (--start < 0) {
                                if (expectHigh) {
                                    break malformedBefore;
                                }
                                // Running off the front with code points still owed clamps to 0:
                                // cursor 2 in "ab" with offsetBefore 5 gives start 0.
                                start = 0;
                                break backward;
                            }
                            char charAt = editable.charAt(start);
                            if (expectHigh) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break malformedBefore;
                                }
                                remainingBefore--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remainingBefore--;
                                continue;
                            }
                            // A high surrogate met first going back, as with a cursor between the
                            // two halves of a pair, is treated as malformed.
                            if (Character.isHighSurrogate(charAt)) {
                                break malformedBefore;
                            }
                            expectHigh = true;
                        }
                    }
                }
                // Reached only on malformed text or a bad cursor; -1 makes the method return
                // false.
                start = -1;
            }
            // Step forward over code points without splitting a surrogate pair.
            int remainingAfter = Math.max(offsetAfter, 0);
            int position = selectionEnd;
            end = editable.length();
            forward:
            {
                if (position >= 0 && end >= position && remainingAfter >= 0) {
                    malformedAfter:
                    while (true) {
                        // Set after a high surrogate so the next char must be its low half; the
                        // code point is counted only once that half is confirmed.
                        boolean expectLow = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                end = position;
                                break forward;
                            }
                            // Reaching the end with code points still owed leaves end at
                            // editable.length(), mirroring the clamp to 0 going back; a pending
                            // high surrogate there is malformed.
                            if (position >= end) {
                                if (expectLow) {
                                    break malformedAfter;
                                }
                                break forward;
                            }
                            char charAt = editable.charAt(position);
                            if (expectLow) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    break malformedAfter;
                                }
                                remainingAfter--;
                                position++;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                position++;
                                continue;
                            }
                            if (Character.isLowSurrogate(charAt)) {
                                break malformedAfter;
                            }
                            position++;
                            expectLow = true;
                        }
                    }
                }
                end = -1;
            }
            if (start == -1 || end == -1) return false;
        } else {
            // UTF-16 units are clamped instead: cursor 3, offsetBefore 5 and offsetAfter 2 on
            // length 4 give the range 0 to 4.
            start = Math.max(selectionStart - offsetBefore, 0);
            end = Math.min(selectionEnd + offsetAfter, editable.length());
        }
        // With no w_2 span in the range nothing is deleted and false is returned, even when the
        // range itself is non-empty.
        w_2[] spans = editable.getSpans(start, end, w_2.class);
        if (spans != null && spans.length > 0) {
            int currentStart = start;
            int currentEnd = end;
            for (w_2 span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // The range only widens: a span from 2 to 9 over the range 4 to 6 turns it into 2
                // to 9, so no span is cut in half.
                currentStart = Math.min(spanStart, currentStart);
                currentEnd = Math.max(spanEnd, currentEnd);
            }
            start = Math.max(currentStart, 0);
            end = Math.min(currentEnd, editable.length());
            // The single delete is wrapped by beginBatchEdit and endBatchEdit on spannableOut,
            // with no return in between.
            spannableOut.beginBatchEdit();
            editable.delete(start, end);
            spannableOut.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Fixes kind to 4, which s() treats like any code other than 2.
     */
    public SpanDeleter() {
        kind = 4;
        new r_2(16);
        long[] emptyMetadata = o0_2.a;
        new g0_2();
    }

    /**
     * Casts configuration.c to Context, d to String and e to fa.c_2 before building the g_2; a
     * field of another type throws ClassCastException.
     */
    public f_2 a(d_2 configuration) {
        return new g_2((Context) configuration.c, (String) configuration.d, (fa.c_2) configuration.e,
                configuration.a, configuration.b);
    }

    public Object apply_2(Object obj) {
        return obj;
    }

    public void h() {
    }

    public void i(a1.d_2 printer) {
    }

    public void k(k1.g_2 target) {
    }

    public void n(h_2 source) {
    }

    /**
     * Only kind 2 returns a cd.h_2 built from the Context that it.S gives; every other kind calls
     * it.X with cd.g_2.class and returns a new cd.d_2.
     */
    public Object s(s_2 it) {
        switch (kind) {
            case 2:
                return new cd.h_2((Context) it.S(Context.class));
            default:
                it.X(cd.g_2.class);
                return new cd.d_2();
        }
    }

}
