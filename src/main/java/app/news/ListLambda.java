package app.news;

import app.alarm.store.m0_2;

import java.util.List;

import ac.MediaUtilsNews;

/**
 * Both kinds call RecordingScreen with the same arguments, so kind never changes behavior.
 */
public final class ListLambda implements zd.e_2 {
    public final List items;
    public final zd.a_2 actionA;
    public final zd.a_2 actionB;
    public final int index;

    public final int kind;

    public ListLambda(List items, zd.a_2 actionA, zd.a_2 actionB, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.actionA = actionA;
        this.actionB = actionB;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        int changed;
        switch (this.kind) {
            case 0:
                m0_2 composer = (m0_2) obj;
                ((Integer) obj2).getClass();
                changed = this.index;
                // index | 1 forces the low bit on; index 2 becomes 3 before G.
                flags = b3.t_2.G(changed | 1);
                List list = this.items;
                MediaUtilsNews.RecordEpisodeScreen(list, this.actionA, this.actionB, composer, flags);
                return ld.e0_2.a;

            default:
                m0_2 composer2 = (m0_2) obj;
                ((Integer) obj2).getClass();
                changed = this.index;
                flags = b3.t_2.G(changed | 1);
                List list2 = this.items;
                MediaUtilsNews.RecordEpisodeScreen(list2, this.actionA, this.actionB, composer2, flags);
                return ld.e0_2.a;
        }
    }
}
