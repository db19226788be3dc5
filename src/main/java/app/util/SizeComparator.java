/*
 * Orders sizes by pixel area, ascending unless reverse is set.
 */
package app.util;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public final boolean reverse;

    public SizeComparator(boolean arg) {
        super();
        reverse = arg;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Size lhs = (Size) o1;
        Size rhs = (Size) o2;
        // Area is computed in long so that large sizes, such as 50000 by 50000, do not overflow
        // int.
        int areaDiff = Long.signum(((long) lhs.getWidth() * lhs.getHeight()) - ((long) rhs.getWidth() * rhs.getHeight()));
        return reverse ? areaDiff * -1 : areaDiff;
    }
}
