/*
 * Comparator for two kinds of element, selected by classId: days of the week, or map entries with
 * String keys.
 */
package app.ui.screens;

import java.time.DayOfWeek;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int classId;

    public SortComparator(int i) {
        this.classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // ra.s_2.i gets the getValue() numbers, which run from 1 for Monday to 7 for
                // Sunday.
                return ra.s_2.i(((DayOfWeek) obj).getValue(), ((DayOfWeek) obj2).getValue());
            default:
                // A key that is not a String throws ClassCastException here.
                return ra.s_2.i((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
        }
    }
}
