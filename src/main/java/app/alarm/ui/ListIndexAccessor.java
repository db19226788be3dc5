/*
 * Looks up the list element at a numeric index and discards it, returning null. Both kind branches
 * do the same, so the only effect is the IndexOutOfBoundsException for an index outside the list.
 */
package app.alarm.ui;

import functions.Function1;

import java.util.List;

public final class ListIndexAccessor implements Function1 {
    public final int kind;
    public final List items;

    public ListIndexAccessor(int i, List list) {
        this.kind = i;
        this.items = list;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
